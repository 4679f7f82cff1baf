/*
 * Binds the account screen's four amount text views and its pull-to-refresh scroll view to the
 * activity's fields, and clears all five on unbind.
 */
package com.NORVERO.project.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class MyAccountActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; after that, a second unbind throws IllegalStateException instead of
   * clearing again.
   */
  private MyAccountActivity target;

  public MyAccountActivity_ViewBinding(MyAccountActivity target, View source) {
    this.target = target;

    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.tv_hold_money = Utils.findRequiredViewAsType(source, R.id.tv_hold_money, "field 'tv_hold_money'", TextView.class);
    target.tv_use_money = Utils.findRequiredViewAsType(source, R.id.tv_use_money, "field 'tv_use_money'", TextView.class);
    target.tv_freeze_money = Utils.findRequiredViewAsType(source, R.id.tv_freeze_money, "field 'tv_freeze_money'", TextView.class);
    // The scroll view is found by the id sv. Like the other lookups, it throws if the view is
    // missing or is not a PullToRefreshScrollView.
    target.pullScrollView = Utils.findRequiredViewAsType(source, R.id.sv, "field 'pullScrollView'", PullToRefreshScrollView.class);
  }

  @Override
  public void unbind() {
    MyAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_total_money = null;
    target.tv_hold_money = null;
    target.tv_use_money = null;
    target.tv_freeze_money = null;
    target.pullScrollView = null;
  }
}
