/*
 * Binds the bank icon, bank name, card-tail label, amount field and submit label of a
 * RechargeActivity, and nulls all five on unbind. Every lookup is required, so the layout must
 * contain each id with the expected view class.
 */
package com.NORVERO.project.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    target.iv_bank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'iv_bank'", ImageView.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.tv_bank_title = Utils.findRequiredViewAsType(source, R.id.tv_bank_title, "field 'tv_bank_title'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // target is nulled first, so a repeated unbind throws rather than clearing the activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bank = null;
    target.tv_bank = null;
    target.et_money = null;
    target.tv_submit = null;
    target.tv_bank_title = null;
  }
}
