/*
 * Shows a list of coupons, each row with a title, a whole-unit amount and a check box. Check-box
 * taps are sent to the Handler given at construction; the adapter never changes the beans itself.
 * setCoupons swaps in a new list and redraws, and getView binds each row from the bean's checked
 * and selected flags, reusing recycled rows through a CouponHolder kept in the view's tag.
 */
package com.NORVERO.project.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.NORVERO.project.R;
import com.NORVERO.project.bean.BidDetailBean;
import com.NORVERO.project.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: CouponAdapter
 * @Description:使用优惠券的列表adapter
 *
 */
public class CouponAdapter extends BaseAdapter {

  /**
   * Starts empty so getCount works before setCoupons is called; setCoupons replaces the reference
   * rather than copying the list.
   */
  private List<BidDetailBean.UseCouponBean> coupons = new ArrayList<BidDetailBean.UseCouponBean>();
  private Context context;
  private Handler handler;

  public CouponAdapter(Context context, Handler handler) {
    this.context = context;
    this.handler = handler;
  }

  /**
   * @Title: setCoupons @Description:赋值
   */
  public void setCoupons(List<BidDetailBean.UseCouponBean> coupons) {
    // The list must not be null, because getCount calls size on it.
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
    return position;
  }

  @Override public View getView(final int position, View convertView, ViewGroup parent) {
    CouponHolder holder = null;
    BidDetailBean.UseCouponBean bean = coupons.get(position);
    if (convertView == null) {
      holder = new CouponHolder();
      convertView = View.inflate(context, R.layout.item_use_coupon, null);
      holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
      holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
      holder.moneyView = (TextView) convertView.findViewById(R.id.tv_money); //元
      holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
      holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_use);
      convertView.setTag(holder);
    } else {
      holder = (CouponHolder) convertView.getTag();
    }
    // The checked state is set before the new listener is attached, so the listener left from this
    // row's previous position can fire here; the isPressed check below keeps that from sending a
    // message.
    if (bean.isChecked()) {
      holder.checkBox.setChecked(true);
    } else {
      holder.checkBox.setChecked(false);
    }
    // A selectable coupon gets a clickable box, dark text and a highlighted amount; otherwise the
    // box ignores taps and all text is grey.
    if (bean.isSelected()) {//是否可用
      holder.checkBox.setClickable(true);
      holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.text_dark_black));
      holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.text_dark_black));
      holder.moneyView.setTextColor(ContextCompat.getColor(context, R.color.home_item_round_4));
    } else {
      holder.checkBox.setClickable(false);
      holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.text_gray_black));
      holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.text_gray_black));
      holder.moneyView.setTextColor(ContextCompat.getColor(context, R.color.text_gray_black));
    }
    // The amount is cut to whole units before formatting, so 12.9 is shown as 12.
    float money = Float.valueOf(bean.getGoldAmt());
    holder.titleView.setText(bean.getTitle());
    holder.moneyView.setText("￥ " + AppUtils.formatMoney((int) money + ""));
    holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a change made by the user's touch is reported, as message what 1 with the row under
        // pos and the new state under isChecked.
        if (buttonView.isPressed()) {
          Message msg = handler.obtainMessage();
          msg.what = 1;
          Bundle data = new Bundle();
          data.putInt("pos", position);
          data.putBoolean("isChecked", isChecked);
          msg.setData(data);
          msg.sendToTarget();
        }
      }
    });
    return convertView;
  }

  class CouponHolder {
    TextView nameView;
    TextView titleView;
    TextView moneyView;
    TextView dateView;
    CheckBox checkBox;
  }
}
