/*
 * Fills coupon rows with the amount, title and expiry date, reusing row views through a holder
 * kept in each row's tag. setCoupons replaces the whole list and triggers a redraw. couponType is
 * fixed when the adapter is built and decides the colors of every row: 1 draws the amount and
 * title in highlight colors, and any other value draws both in gray.
 */
package com.NORVERO.project.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.NORVERO.project.R;
import com.NORVERO.project.bean.CouponListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: CouponListAdapter
 * @Description:我的优惠券列表adapter，类型 1 为可用券，其它类型灰色显示
 *
 */
public class CouponListAdapter extends BaseAdapter {

  /**
   * Starts empty so that getCount returns 0 before setCoupons is first called.
   */
  private List<CouponListBean.CouponBean> coupons = new ArrayList<CouponListBean.CouponBean>();
  private Context context;
  private int couponType;

  public CouponListAdapter(Context context, int couponType) {
    this.context = context;
    this.couponType = couponType;
  }

  /**
   * @Title: setCoupons @Description:赋值
   */
  public void setCoupons(List<CouponListBean.CouponBean> coupons) {
    // The list is stored as given, not copied, so later changes the caller makes to it show up on
    // the next redraw.
    this.coupons = coupons;
    notifyDataSetChanged();
  }

  @Override public int getCount() {
    return coupons.size();
  }

  @Override public Object getItem(int position) {
    return coupons.get(position);
  }

  @Override public long getItemId(int position) {
    // The position doubles as the id, so an id names a slot, not a particular coupon, once the
    // list is replaced.
    return position;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    CouponHolder holder = null;
    CouponListBean.CouponBean bean = coupons.get(position);
    // A new row inflates the layout and caches its three text views in a holder set as the tag; a
    // recycled row reads that holder back instead of searching its views again.
    if (convertView == null) {
      holder = new CouponHolder();
      convertView = View.inflate(context, R.layout.item_coupon_list, null);
      holder.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
      holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
      holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
      convertView.setTag(holder);
    } else {
      holder = (CouponHolder) convertView.getTag();
    }
    holder.moneyView.setText("￥ " + bean.getGoldAmt());
    holder.titleView.setText(bean.getTitle());
    holder.dateView.setText("有效期至 " + bean.getEnddate());
    // The type belongs to the adapter, not to the row, so every row in one list gets the same
    // colors.
    if (couponType == 1) {
      holder.moneyView.setTextColor(ContextCompat.getColor(context, R.color.title_color));
      holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.text_dark_black));
    } else {
      holder.moneyView.setTextColor(ContextCompat.getColor(context, R.color.text_gray_black));
      holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.text_gray_black));
    }
    return convertView;
  }

  class CouponHolder {
    TextView moneyView;
    TextView titleView;
    TextView dateView;
  }
}
