/*
 * Binds the twelve view fields of BuyBidActivity, found by id under the given root: the product
 * texts, the share-count and password inputs, the coupon row and the submit view. unbind releases
 * all twelve.
 */
package com.NORVERO.project.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;

public class BuyBidActivity_ViewBinding implements Unbinder {
  private BuyBidActivity target;

  public BuyBidActivity_ViewBinding(BuyBidActivity target, View source) {
    this.target = target;

    // Every id uses a required, typed lookup, so a layout missing one of them, or declaring it as
    // another widget class, fails when binding rather than later.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_surplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tv_surplus'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_recharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
    // et_num must be an EditText, as must et_pay_pwd below, since the activity reads their text
    // when submitting.
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    // rl_coupon must be a RelativeLayout for its cast to succeed.
    target.rl_coupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rl_coupon'", RelativeLayout.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.et_pay_pwd = Utils.findRequiredViewAsType(source, R.id.et_pay_pwd, "field 'et_pay_pwd'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    BuyBidActivity target = this.target;
    // Clearing the saved target first means a repeated unbind throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulling order mirrors the binding order, so a new field needs a line both in the
    // constructor and here.
    target.tv_title = null;
    target.tv_rate = null;
    target.tv_unit = null;
    target.tv_surplus = null;
    target.tv_balance = null;
    target.tv_recharge = null;
    target.et_num = null;
    target.tv_amount = null;
    target.rl_coupon = null;
    target.tv_coupon = null;
    target.et_pay_pwd = null;
    target.tv_submit = null;
  }
}
