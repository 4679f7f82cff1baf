/*
 * Binds a list of BidBean items to list rows, one inflated item_project_fragment row per bid.
 * setBids replaces the held list and asks the attached view to redraw, after which getCount,
 * getItem and getView all read that same list by position. getView reuses recycled rows through a
 * BidViewHolder kept in the row's tag, so each row's views are looked up once and then overwritten
 * on every bind.
 */
package com.NORVERO.project.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.NORVERO.project.R;
import com.NORVERO.project.bean.BidBean;
import com.NORVERO.project.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class BidAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount returns 0 before setBids is called.
     */
    private List<BidBean> bids = new ArrayList<>();

    private Context context;

    public BidAdapter(Context context) {
        this.context = context;
    }

    /**
     * The adapter keeps the caller's list itself, so it must not be null; getCount calls size on
     * it.
     */
    public void setBids(List<BidBean> bids) {
        this.bids = bids;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bids.size();
    }

    @Override
    public Object getItem(int position) {
        return bids.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not follow a bid when the list is reordered or
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BidViewHolder holder;
        BidBean bid = bids.get(position);

        if (convertView == null) {
            holder = new BidViewHolder();

            convertView = View.inflate(context, R.layout.item_project_fragment, null);

            holder.title = convertView.findViewById(R.id.tv_project_title);

            holder.hint = convertView.findViewById(R.id.tv_project_hint);
            holder.rightTitle = convertView.findViewById(R.id.tv_right_title);
            holder.rate = convertView.findViewById(R.id.tv_project_rate);
            holder.date = convertView.findViewById(R.id.tv_project_date);
            holder.content = convertView.findViewById(R.id.tv_data_content);
            holder.buyButton = convertView.findViewById(R.id.tv_buy);
            holder.sell = convertView.findViewById(R.id.tv_project_sell);
            holder.exprateRate = convertView.findViewById(R.id.tv_exprate_project_rate);

            convertView.setTag(holder);

        } else {
            holder = (BidViewHolder) convertView.getTag();
        }

        holder.title.setText(bid.getBorrowtitle());

        holder.rightTitle.setText(bid.getBorrowtypename());

        holder.rate.setText(bid.getRateofyear());

        // The value must hold at least one character. For "30天" the date view gets "30" and the
        // unit view gets "天"; an empty string makes the substring calls throw.
        String showdateline = bid.getShowdateline();

        // 最后一个字符为单位，其余为数值
        String date = showdateline.substring(0, showdateline.length() - 1);
        String content = showdateline.substring(showdateline.length() - 1, showdateline.length());

        holder.date.setText(date);

        holder.content.setText(content);

        String surplusText = "" + bid.getSurplusnum();

        holder.sell.setText(surplusText);

        // A zero extra rate hides the badge, and any other value shows it as "+" plus the
        // AppUtils.formatRate result. Both branches set visibility, so a recycled row never keeps
        // an earlier bid's badge.
        if (bid.getExprateofyear() == 0) {
            holder.exprateRate.setVisibility(View.GONE);
        } else {
            holder.exprateRate.setVisibility(View.VISIBLE);
            holder.exprateRate.setText("+" + AppUtils.formatRate("" + bid.getExprateofyear()));
        }

        // Only the status name "销售中" gets the "我要投标" label, the red-shaped background and white
        // text. Any other status shows its own name on the gray background. Both branches set all
        // three properties, so recycled rows are fully restyled. The status name must not be null
        // here.
        if (bid.getBorrowstatusName().equals("销售中")) {
            holder.buyButton.setText("我要投标");
            holder.buyButton.setBackgroundResource(R.drawable.shape_e84c3d_8);
            holder.buyButton.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.buyButton.setText(bid.getBorrowstatusName());
            holder.buyButton.setBackgroundResource(R.drawable.shape_f2f2f0_8);
            holder.buyButton.setTextColor(ContextCompat.getColor(context, R.color.text_gray_black));
        }


        return convertView;
    }

    class BidViewHolder {
        TextView title;
        TextView hint;
        TextView rate;
        TextView rightTitle;
        TextView date;
        TextView content;
        TextView buyButton;
        TextView sell;
        TextView exprateRate;
    }
}
