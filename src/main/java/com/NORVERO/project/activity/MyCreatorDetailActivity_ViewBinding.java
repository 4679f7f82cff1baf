/*
 * Looks up the six views of the transfer screen in the given root view and stores them in the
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

public class MyCreatorDetailActivity_ViewBinding implements Unbinder {
  private MyCreatorDetailActivity target;

  public MyCreatorDetailActivity_ViewBinding(MyCreatorDetailActivity target, View source) {
    // target is the only state of the binding. While it is non-null the bindings count as live,
    // and unbind uses it to reach the activity's fields.
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.tv_days = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tv_days'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.et_pay_pwd = Utils.findRequiredViewAsType(source, R.id.et_pay_pwd, "field 'et_pay_pwd'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCreatorDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null before it clears the
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_rate = null;
    target.tv_days = null;
    target.tv_money = null;
    target.et_pay_pwd = null;
    target.tv_submit = null;
  }
}
