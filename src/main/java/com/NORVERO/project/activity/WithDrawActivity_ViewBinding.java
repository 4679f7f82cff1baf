/*
 * Looks up the six views of the withdrawal screen in the given root view and stores them in the
 * activity's fields. Each lookup is checked against its expected type, TextView or EditText.
 * unbind sets all six fields back to null and detaches the binding from the activity.
 */
package com.NORVERO.project.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  public WithDrawActivity_ViewBinding(WithDrawActivity target, View source) {
    // target is the only state of the binding. While it is non-null the bindings count as live,
    // and unbind uses it to reach the activity's fields.
    this.target = target;

    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.tv_bank_title = Utils.findRequiredViewAsType(source, R.id.tv_bank_title, "field 'tv_bank_title'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.et_pay_pwd = Utils.findRequiredViewAsType(source, R.id.et_pay_pwd, "field 'et_pay_pwd'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    WithDrawActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null before it clears the
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bank = null;
    target.tv_bank_title = null;
    target.tv_balance = null;
    target.et_money = null;
    target.et_pay_pwd = null;
    target.tv_submit = null;
  }
}
