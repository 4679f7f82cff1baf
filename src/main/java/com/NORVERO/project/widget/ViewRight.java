/*
 * Shows a list of option texts inflated from view_right, with the first row marked as chosen from
 * the start. Tapping a row reports the value and the text at that row's position to the
 * OnSelectListener.
 */
package com.NORVERO.project.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.NORVERO.project.R;
import com.NORVERO.project.adapter.OptionListAdapter;

/**
 * 类名：单列筛选列表
 * 功能：显示 items，选中后回调对应位置的 value 和显示文字
 */
public class ViewRight extends RelativeLayout {

    private String[] items;
    /**
     * Parallel to items: values[i] is reported for the row showing items[i], so it needs at least
     * as many entries as there are rows.
     */
    private String[] values;
    private OptionListAdapter adapter;
    private OnSelectListener onSelectListener;

    public ViewRight(Context context, String[] items, String[] values) {
        super(context);
        this.items = items;
        this.values = values;
        LayoutInflater.from(context).inflate(R.layout.view_right, this, true);
        ListView listView = (ListView) findViewById(R.id.listView);
        adapter = new OptionListAdapter(context, R.layout.item_option, items,
                R.drawable.icon_option_checked, R.color.white);
        adapter.setTextSize(14);
        // Row 0 counts as chosen before any tap.
        adapter.selectItem(0);
        listView.setAdapter(adapter);
        adapter.setItemClickListener(new OptionListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The listener is read at tap time, so it may be set after construction; taps made
                // before then are ignored.
                if (onSelectListener != null) {
                    onSelectListener.onSelect(ViewRight.this.values[position], ViewRight.this.items[position]);
                }
            }
        });
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * 选中回调
     */
    public interface OnSelectListener {
        /**
         * value is values[position] and showText is items[position] for the tapped row.
         */
        void onSelect(String value, String showText);
    }
}
