/*
 * Lists the user's own creditor entries and reports row button clicks to a Handler supplied by the
 * owner. One adapter-wide status picks the row layout: 7 shows only the detail block, 6 shows the
 * buttons with a progress label on the transfer button, and 5 shows the buttons and the money
 * block. The detail button sends message 1 with the lend id, the formatted rate and the position.
 * The transfer button sends message 2 with the whole bean unless the status is 6. setStatus only
 * stores the value, so rows pick it up on their next bind, such as after setCreditors.
 */
package com.NORVERO.project.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.NORVERO.project.R;
import com.NORVERO.project.bean.CreditorListBean;
import com.NORVERO.project.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCreditorAdapter extends BaseAdapter {

    /**
     * Defaults to 0, which matches none of the branches in getView. It is read at bind time for
     * the layout and at click time inside the transfer listener.
     */
    int status;
    private List<CreditorListBean.CreditorBean> creditors = new ArrayList<>();
    /**
     * Receives every click message, so it must be non-null before any button is pressed because
     * obtainMessage is called on it.
     */
    private Handler handler;

    private Context context;

    public MyCreditorAdapter(Context context, Handler handler) {
        this.context = context;

        this.handler = handler;
    }

    /**
     * The new status does not trigger a redraw; visible rows change only when they are next bound.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreditors(List<CreditorListBean.CreditorBean> creditors) {
        this.creditors = creditors;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return creditors.size();
    }

    @Override
    public Object getItem(int position) {
        return creditors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 复用
        final MyCreditorViewHolder holder;
        final CreditorListBean.CreditorBean bean = creditors.get(position);
        if (convertView == null) {
            holder = new MyCreditorViewHolder();
            convertView = View.inflate(context, R.layout.item_my_creditor, null);


            holder.title = (TextView) convertView.findViewById(R.id.mycreditor_item_title);
            holder.rate = (TextView) convertView.findViewById(R.id.mycreditor_item_1);
            holder.days = (TextView) convertView.findViewById(R.id.mycreditor_item_2);
            holder.lendMoney = (TextView) convertView.findViewById(R.id.mycreditor_item_3);
            holder.lendMoneyDetail = (TextView) convertView.findViewById(R.id.mycreditor_item_3_1);
            holder.detailLayout = convertView.findViewById(R.id.mycreditor_item_3_1_layout);
            holder.moneyLayout = convertView.findViewById(R.id.mycreditor_item_3_layout);
            holder.divider = convertView.findViewById(R.id.line);
            holder.detailButton = (TextView) convertView.findViewById(R.id.mycreditor_item_4);
            holder.transferButton = (TextView) convertView.findViewById(R.id.mycreditor_item_5);
            convertView.setTag(holder);

        } else {
            holder = (MyCreditorViewHolder) convertView.getTag();
        }

        // The label is reset on every bind because status 6 overwrites it. Without the reset, a
        // recycled row could keep the progress text after the status changes.
        holder.transferButton.setText("转让");
        // Each of the three branches sets all five visibilities, so switching among 5, 6 and 7
        // fully restyles recycled rows. Any other status leaves these visibilities as they were.
        if (status == 7) {
            holder.detailButton.setVisibility(View.GONE);
            holder.transferButton.setVisibility(View.GONE);
            holder.moneyLayout.setVisibility(View.GONE);
            holder.detailLayout.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);
        }
        else if (status == 6) {
            holder.detailButton.setVisibility(View.VISIBLE);
            holder.transferButton.setVisibility(View.VISIBLE);
            holder.transferButton.setText("进度(0.00%)");
            holder.moneyLayout.setVisibility(View.VISIBLE);
            holder.detailLayout.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }else if (status == 5) {
            holder.detailButton.setVisibility(View.VISIBLE);
            holder.transferButton.setVisibility(View.VISIBLE);
            holder.moneyLayout.setVisibility(View.VISIBLE);
            holder.detailLayout.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }
        // The lend money goes into both the detail view and the money view, so it appears in
        // whichever block the status made visible.
        holder.lendMoneyDetail.setText(bean.getLendMoney());
        holder.title.setText(bean.getBorrowTitle());
        // The row adds "%" after AppUtils.formatRate, while the detail message carries the
        // formatted rate without it.
        holder.rate.setText(AppUtils.formatRate(bean.getRateOfYear()) + "%");
        holder.days.setText(bean.getLeftDays() + "天");
        holder.lendMoney.setText(bean.getLendMoney());
        // Listeners are reassigned on every bind and capture this bind's bean and position, so a
        // recycled row reports the entry it now shows. sendToTarget delivers the message on the
        // handler's looper thread.
        holder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg = handler.obtainMessage();
                msg.what = 1;
                Bundle bundle = new Bundle();
                bundle.putInt("borrowId", bean.getLendId());
                bundle.putString("rate", AppUtils.formatRate(bean.getRateOfYear()));
                bundle.putInt("pos", position);
                msg.setData(bundle);
                msg.sendToTarget();
            }
        });

        holder.transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The status is checked when the click happens, not when the row was bound.
                if (status == 6) { // 显示进度时不可转让
                    return;
                }

                Message msg = handler.obtainMessage();
                msg.what = 2;
                Bundle bundle = new Bundle();
                // The bean travels under the key "CreditorBean" and must be Serializable for
                // putSerializable to accept it.
                bundle.putSerializable("CreditorBean", bean);
                msg.setData(bundle);
                msg.sendToTarget();
            }
        });
        return convertView;
    }


    class MyCreditorViewHolder {
        TextView title;

        TextView rate;

        TextView days;

        TextView lendMoney;

        TextView lendMoneyDetail;

        View detailLayout;

        View moneyLayout;

        View divider;

        TextView detailButton;

        TextView transferButton;
    }
}
