/*
 * Shows a list of string options and marks the chosen one with an icon. The selection is
 * remembered as text, so getView marks every row whose string equals it. One shared click listener
 * turns a tapped row back into its position through the holder stored in the view's tag. It then
 * updates the selection and redraws before passing the position to an optional ItemClickListener.
 * Row count comes from the array given to ArrayAdapter.
 */
package com.NORVERO.project.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.NORVERO.project.R;

import java.util.List;

/**
 * @ClassName: OptionListAdapter
 * @Description:选项列表的adapter
 *
 */
public class OptionListAdapter extends ArrayAdapter<String>  {

    private List<String> items;
    private int layoutRes;
    private Context context;
    private int checkedIconRes;
    private int backgroundRes;
    private String[] data;
    private View.OnClickListener clickListener;
    private float textSize;

    /**
     * -1 means nothing is chosen; getView compares rows against selectedItem, not this index.
     */
    private int selectedPosition = -1;
    private String selectedItem = "";

    private ItemClickListener itemClickListener;

    public OptionListAdapter(Context context, int resource, String[] objects,
                             int checkedIconRes, int backgroundRes) {
        // ArrayAdapter keeps this array, so the row count is its length; data holds the same array
        // for lookups by position.
        super(context, resource, objects);
        this.context = context;
        data = objects;
        this.checkedIconRes = checkedIconRes;
        this.backgroundRes = backgroundRes;
        this.layoutRes = resource;

        initClickListener();
    }

    /**
     *
     * @Title: initClickListener
     * @Description: 给点击事件赋值
     */
    private void initClickListener() {
        // The selection is applied and the list redrawn before the external callback runs, so the
        // callback sees the new state.
        clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                OptionHolder holder = (OptionHolder) view.getTag();
                selectedPosition = holder.position;
                selectItem(selectedPosition);
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(view, selectedPosition);
                }
            }
        };
    }

    /**
     *
     * @Title: setTextSize
     * @Description: 设置item字体大小
     */
    public void setTextSize(float textSize) {
        // Given in sp and applied to every row at its next bind; it stays 0 until this is called.
        this.textSize = textSize;
    }

    /**
     *
     * @Title: selectItem
     * @Description: 选中某项
     */
    public void selectItem(int position) {
        // A position past the end of the options leaves the current selection unchanged and does
        // not redraw.
        if ((null != items) && position < items.size()) {
            selectedPosition = position;
            selectedItem = items.get(position);
            notifyDataSetChanged();
        }else if (null != data && position < data.length) {
            selectedPosition = position;
            selectedItem = data[position];
            notifyDataSetChanged();
        }
    }

    /**
     *
     * @Title: setItemClickListener
     * @Description: 设置选择监听器
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = "";
        OptionHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
            holder = new OptionHolder();
            holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_selector);
            convertView.setTag(holder);
        } else {
            holder = (OptionHolder) convertView.getTag();
        }

        if (null != items) {
            if (position < items.size()) {
                item = items.get(position);
            }
        }else if (null != data && position < data.length) {
            item = data[position];
        }
        // Any item containing 不限 is shown as just that label, while the check below still matches
        // the full text.
        if (item.contains("不限")){
            holder.nameView.setText("不限");
        }else{
            holder.nameView.setText(item);
        }

        holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        // Matching is by text, so with options A, B, A and selectItem(2), rows 0 and 2 both show
        // the icon.
        if (!(null == selectedItem) && selectedItem.equals(item)) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.checkIcon.setImageResource(checkedIconRes);
            holder.container.setBackgroundResource(backgroundRes);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
            holder.container.setBackgroundResource(backgroundRes);
        }

        // Refreshed on every bind so that a recycled row reports its current position to the
        // shared listener.
        holder.position = position;
        holder.container.setOnClickListener(clickListener);
        return convertView;
    }

    class OptionHolder {
        TextView nameView;
        RelativeLayout container;
        ImageView checkIcon;
        int position;
    }

    /**
     *
     * @ClassName: ItemClickListener
     * @Description: 选择某项的回调
     *
     */
    public interface ItemClickListener {
        /**
         *
         * @Title: onItemClick
         * @Description: 点击事件回调方法
         */
        public void onItemClick(View view, int position);

    }
}
