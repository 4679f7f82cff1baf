/*
 * Lists gold entries as rows of status name, creation time and an amount marked with "+". setGolds
 * replaces the held list and redraws. getView inflates item_gold_list only for fresh rows;
 * otherwise it takes the GoldListViewHolder from the row's tag and then writes the three texts.
 */
package com.NORVERO.project.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.NORVERO.project.R;
import com.NORVERO.project.bean.GoldListBean;

import java.util.ArrayList;
import java.util.List;

public class GoldListAdapter extends BaseAdapter {

    private List<GoldListBean.GoldBean> golds = new ArrayList<>();

    private Context context;


    public GoldListAdapter(Context context) {
        this.context = context;
    }

    public void setGolds(List<GoldListBean.GoldBean> golds) {
        this.golds = golds;
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        return golds.size();
    }

    @Override
    public Object getItem(int position) {
        return golds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GoldListBean.GoldBean gold = golds.get(position);

        GoldListViewHolder holder;
        if (convertView == null) {
            holder = new GoldListViewHolder();
            convertView = View.inflate(context, R.layout.item_gold_list, null);

            holder.title = (TextView) convertView.findViewById(R.id.tv_title);

            holder.time = (TextView) convertView.findViewById(R.id.tv_time);

            holder.money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            convertView.setTag(holder);
        } else {
            holder = (GoldListViewHolder) convertView.getTag();
        }

        holder.title.setText(gold.getStatusname());
        holder.time.setText(gold.getCreatetime());
        // The amount text is "+" followed by getLeftamt exactly as returned, with no number
        // formatting.
        holder.money.setText("+" + gold.getLeftamt());


        return convertView;
    }

    class GoldListViewHolder {
        TextView title;

        TextView time;

        TextView money;
        RelativeLayout layout;
    }
}
