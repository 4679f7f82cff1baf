/*
 * Lists exchange records, with each row showing the product title with its status, the trade time
 * and the points spent. setRecords swaps in a new list and redraws. getView reuses rows through
 * the tagged ExchangeRecordViewHolder and works out the points total for each record on every
 * bind.
 */
package com.NORVERO.project.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.NORVERO.project.R;
import com.NORVERO.project.bean.ExchangeRecordListBean;

import java.util.ArrayList;
import java.util.List;

public class ExchangeRecordAdapter extends BaseAdapter {

    private List<ExchangeRecordListBean.ExchangeRecordBean> records = new ArrayList<>();

    private Context context;

    public ExchangeRecordAdapter(Context context) {
        this.context = context;
    }

    public void setRecords(List<ExchangeRecordListBean.ExchangeRecordBean> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions and are not stable across a new list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ExchangeRecordListBean.ExchangeRecordBean record = records.get(position);

        ExchangeRecordViewHolder holder;
        if (convertView == null) {
            holder = new ExchangeRecordViewHolder();
            convertView = View.inflate(context, R.layout.item_exchange_detail, null);

            holder.name = convertView.findViewById(R.id.tv_name);
            holder.time = convertView.findViewById(R.id.tv_time);
            holder.integral = convertView.findViewById(R.id.tv_integral);

            convertView.setTag(holder);
        } else {
            holder = (ExchangeRecordViewHolder) convertView.getTag();
        }

        // Title and status are joined on one line, so title "Cup" with status 1 gives "Cup ( 状态:1
        // )".
        String productName = record.getTitle() + " ( 状态:" + record.getStatus() + " )";
        holder.name.setText(productName);

        holder.time.setText(record.getTradetime());

        // A zero buy count is treated as one unit. Integral 50 with buycount 3 shows "-150", and
        // with buycount 0 it shows "-50". The product uses int arithmetic, so results past the int
        // range wrap around.
        int totalIntegral;
        if (record.getBuycount() != 0) {
            totalIntegral = record.getIntegral() * record.getBuycount();
        } else {
            totalIntegral = record.getIntegral();
        }

        holder.integral.setText("-" + totalIntegral);

        return convertView;
    }


    class ExchangeRecordViewHolder {
        TextView name;

        TextView time;

        TextView integral;
    }
}
