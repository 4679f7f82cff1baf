/*
 * Looks up the two text views of the bank screen in the given root view, checking each against
 * TextView, and stores them in the activity's fields; unbind sets them to null again.
 */
package com.NORVERO.project.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;

public class MyBankActivity_ViewBinding implements Unbinder {
  private MyBankActivity target;

  public MyBankActivity_ViewBinding(MyBankActivity target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_card = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tv_card'", TextView.class);
  }

  @Override
  public void unbind() {
    MyBankActivity target = this.target;
    // Because target is set to null on the first call, a second unbind throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_card = null;
  }
}
