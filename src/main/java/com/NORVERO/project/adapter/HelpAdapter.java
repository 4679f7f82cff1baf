/*
 * Shows a foldable help list. Each row has a clickable title bar, a check box marking the folded
 * state, and an answer area with a divider. The fold state lives in each HelpBean's select flag,
 * not in the row. getView therefore rebuilds the row from the bean on every bind, and a title
 * click flips both the views and the flag. setHelps swaps in a new list and redraws, so every
 * visible row is rebuilt from the beans' current flags.
 */
package com.NORVERO.project.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.NORVERO.project.R;
import com.NORVERO.project.bean.HelpBean;

import java.util.ArrayList;
import java.util.List;

public class HelpAdapter extends BaseAdapter {

    private List<HelpBean> helps = new ArrayList<>();

    private Context context;


    public HelpAdapter(Context context) {
        this.context = context;
    }

    /**
     * The caller's list is kept as is. Select flags changed by clicks are written into these same
     * bean objects, so the caller sees them too.
     */
    public void setHelps(List<HelpBean> helps) {
        this.helps = helps;
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        return helps.size();
    }

    @Override
    public Object getItem(int position) {
        return helps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        HelpViewHolder holder;
        if (convertView == null) {
            holder = new HelpViewHolder();
            convertView = View.inflate(context, R.layout.item_help_list, null);
            holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.ll_title);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.value = (TextView) convertView.findViewById(R.id.tv_item);

            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_item);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.divider = convertView.findViewById(R.id.line);

            convertView.setTag(holder);
        } else {
            holder = (HelpViewHolder) convertView.getTag();
        }

        final HelpBean help = helps.get(position);
        holder.title.setText(help.getName());
        holder.value.setText(help.getValue());
        holder.checkBox.setChecked(help.isSelect());
        // The box only mirrors the flag. Because its own clicks are off, the title bar listener is
        // the one place where the fold state changes.
        holder.checkBox.setClickable(false);
        // The answer area and its divider follow the bean's select state (selected is folded), so
        // a recycled row never keeps another entry's open or folded answer.
        holder.divider.setVisibility(help.isSelect() ? View.GONE : View.VISIBLE);
        holder.itemLayout.setVisibility(help.isSelect() ? View.GONE : View.VISIBLE);
        // The listener is replaced on each bind and captures this bind's holder and bean, so a
        // recycled row toggles the entry it now shows. For example, a bean with select false: a
        // click checks the box, hides the answer and divider, and then sets select to true.
        final HelpViewHolder finalHolder = holder;
        holder.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks use the value from before the flip: an open (unselected) entry is
                // checked, which shows the folded mark, and its answer is hidden; a folded one
                // opens. The flag is inverted only at the end.
                finalHolder.checkBox.setChecked(!help.isSelect());
                if (!help.isSelect()) {
                    finalHolder.divider.setVisibility(View.GONE);
                    finalHolder.itemLayout.setVisibility(View.GONE);
                } else {
                    finalHolder.divider.setVisibility(View.VISIBLE);
                    finalHolder.itemLayout.setVisibility(View.VISIBLE);
                }
                help.setSelect(help.isSelect() ? false : true);
            }
        });
        return convertView;
    }

    class HelpViewHolder {
        LinearLayout titleLayout;

        TextView title;

        TextView value;

        CheckBox checkBox;

        LinearLayout itemLayout;

        View divider;
    }


}
