/*
 * Assigns SettingActivity's eight @BindView fields from the root view by id and expected type, and
 * unbind sets them back to null. unbind clears the stored target before the fields, so a repeated
 * call throws IllegalStateException.
 */
package com.NORVERO.project.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the view is missing or has
    // another type.
    target.tv_login_out = Utils.findRequiredViewAsType(source, R.id.tv_login_out, "field 'tv_login_out'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.ll_item5 = Utils.findRequiredViewAsType(source, R.id.ll_item5, "field 'll_item5'", LinearLayout.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view reference so the views can be collected while the activity object lives on.
    target.tv_login_out = null;
    target.tv_version = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.ll_item5 = null;
    target.tv6 = null;
  }
}
