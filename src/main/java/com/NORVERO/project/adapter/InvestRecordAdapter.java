/*
 * Lists investment records with a title, a status line, the amount put in and the total income.
 * setRecords replaces the list and redraws. getView reuses rows through the tagged
 * InvestRecordViewHolder and formats both money values with AppUtils.formatMoney.
 */
package com.NORVERO.project.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.NORVERO.project.R;
import com.NORVERO.project.bean.RecordBean;
import com.NORVERO.project.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class InvestRecordAdapter extends BaseAdapter {

    private List<RecordBean> records = new ArrayList<>();

    private Context context;

    public InvestRecordAdapter(Context context) {
        this.context = context;
    }

    public void setRecords(List<RecordBean> records) {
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
        // The position is used as the id, so it is not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InvestRecordViewHolder holder;
        RecordBean record = records.get(position);
        if (convertView == null) {
            holder = new InvestRecordViewHolder();
            convertView = View.inflate(context, R.layout.item_invest_record, null);

            holder.title = convertView.findViewById(R.id.tv_title);
            holder.status = convertView.findViewById(R.id.tv_status);
            holder.money = convertView.findViewById(R.id.tv_money);
            holder.income = convertView.findViewById(R.id.tv_income);
            convertView.setTag(holder);
        } else {
            holder = (InvestRecordViewHolder) convertView.getTag();
        }

        holder.title.setText(record.getBorrowTitle());

        // A status name containing "正在还款" is replaced by a remaining-days line, so 12 left days
        // gives "剩余12天". Any other status is shown unchanged. getStatusName must not be null.
        if (record.getStatusName().contains("正在还款")) {
            holder.status.setText("剩余" + record.getLeftDays() + "天");
        } else {
            holder.status.setText(record.getStatusName());
        }

        holder.money.setText("加入金额: " + AppUtils.formatMoney(record.getLendMoney()) + "元");

        // The income is turned into a string by concatenation before it goes to formatMoney.
        holder.income.setText(AppUtils.formatMoney("" + record.getTotalIncome()));
        return convertView;
    }

    class InvestRecordViewHolder {
        TextView title;
        TextView status;
        TextView money;
        TextView income;
    }
}
