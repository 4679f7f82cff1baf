/*
 * Shows transaction details as rows of type, amount, date and the balance after the transaction.
 * setDetails replaces the list and redraws, and getView reuses recycled rows through a holder kept
 * in the view's tag.
 */
package com.NORVERO.project.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.NORVERO.project.R;
import com.NORVERO.project.bean.TradeDetailListBean;
import com.NORVERO.project.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: TradeDetailAdapter
 * @Description: 交易明细列表的adapter
 *
 */
public class TradeDetailAdapter extends BaseAdapter {

  private Context context;
  /**
   * Starts empty so getCount returns 0 before setDetails is called.
   */
  private List<TradeDetailListBean.TradeDetailBean> details = new ArrayList<TradeDetailListBean.TradeDetailBean>();

  public TradeDetailAdapter(Context context) {
    this.context = context;
  }

  public void setDetails(List<TradeDetailListBean.TradeDetailBean> details) {
    // The list must not be null, because getCount calls size on it.
    this.details = details;
    notifyDataSetChanged();
  }

  @Override public int getCount() {
    return details.size();
  }

  @Override public Object getItem(int position) {
    return details.get(position);
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    TradeDetailHolder holder = null;
    TradeDetailListBean.TradeDetailBean bean = details.get(position);
    if (convertView == null) {
      holder = new TradeDetailHolder();
      convertView = View.inflate(context, R.layout.item_trade_detail, null);
      holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
      holder.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
      holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
      holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
      convertView.setTag(holder);
    } else {
      holder = (TradeDetailHolder) convertView.getTag();
    }

    holder.titleView.setText(bean.getTradetype());
    // The amount is formatted and followed by 元.
    holder.moneyView.setText(AppUtils.formatMoney(bean.getTrademoney()) + "元");
    holder.dateView.setText(bean.getTradedate());
    // The status slot shows the remaining balance rather than a status, as 余额： followed by the
    // formatted amount and 元.
    holder.statusView.setText("余额：" +AppUtils.formatMoney(bean.getLeftmoney()) + "元"  );
    return convertView;
  }

  class TradeDetailHolder {
    TextView titleView;
    TextView moneyView;
    TextView dateView;
    TextView statusView;
  }
}
