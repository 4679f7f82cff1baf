/*
 * Shows creditor entries from CreditorListBean, one item_creditor_fragment row each. setCreditors
 * replaces the held list and triggers a redraw. getView recycles rows through a CreditorViewHolder
 * kept in the row's tag and writes only the title, the formatted yearly rate and the remaining
 * days, with a fixed day unit beside them.
 */
package com.NORVERO.project.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.NORVERO.project.R;
import com.NORVERO.project.bean.CreditorListBean;
import com.NORVERO.project.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CreditorAdapter extends BaseAdapter {

    private List<CreditorListBean.CreditorBean> creditors = new ArrayList<>();

    private Context context;


    private Handler handler = new Handler();

    public CreditorAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list rather than a copy, and notifyDataSetChanged makes the list view
     * requery getCount and rebind the visible rows. A null list would make getCount throw.
     */
    public void setCreditors(List<CreditorListBean.CreditorBean> requestCreditors) {
        this.creditors = requestCreditors;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return creditors.size();
    }

    @Override
    public Object getItem(int i) {
        return creditors.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay with an entry once a new list is set.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final CreditorListBean.CreditorBean creditorBean = creditors.get(position);

        final CreditorViewHolder holder;
        if (convertView == null) {
            holder = new CreditorViewHolder();
            convertView = View.inflate(context, R.layout.item_creditor_fragment, null);

            holder.title = convertView.findViewById(R.id.tv_project_title);

            holder.hint = convertView.findViewById(R.id.tv_project_hint);
            holder.rightTitle = convertView.findViewById(R.id.tv_right_title);
            holder.rate = convertView.findViewById(R.id.tv_project_rate);
            holder.date = convertView.findViewById(R.id.tv_project_date);
            holder.content = convertView.findViewById(R.id.tv_data_content);
            holder.buy = convertView.findViewById(R.id.tv_buy);
            holder.sell = convertView.findViewById(R.id.tv_project_sell);
            holder.exprateRate = convertView.findViewById(R.id.tv_exprate_project_rate);


            convertView.setTag(holder);
        } else {
            holder = (CreditorViewHolder) convertView.getTag();
        }

        // Only these four views are written on each bind, and the other views in the holder show
        // what the layout defines. The left-day count becomes text by appending an empty string,
        // and the unit view always gets "天".
        holder.title.setText(creditorBean.getBorrowTitle());
        holder.rate.setText(AppUtils.formatRate(creditorBean.getRateOfYear()));
        holder.date.setText(creditorBean.getLeftDays() + "");
        holder.content.setText("天");

        return convertView;
    }


    class CreditorViewHolder {
        TextView title;
        TextView hint;
        TextView rate;
        TextView rightTitle;
        TextView date;
        TextView content;
        TextView buy;
        TextView sell;
        TextView exprateRate;
    }


}
