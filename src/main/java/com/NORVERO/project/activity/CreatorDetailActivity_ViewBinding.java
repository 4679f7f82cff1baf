/*
 * Connects the six @BindView TextView fields of CreatorDetailActivity to the views with matching
 * ids under a given root view, and drops those references again in unbind.
 */
package com.NORVERO.project.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;

public class CreatorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fields; set to null once unbinding is done.
   */
  private CreatorDetailActivity target;

  /**
   * findRequiredViewAsType throws if an id is missing or the view has another type; the quoted
   * field name goes into that error message.
   */
  public CreatorDetailActivity_ViewBinding(CreatorDetailActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.tv_days = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tv_days'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_lend_time = Utils.findRequiredViewAsType(source, R.id.tv_lend_time, "field 'tv_lend_time'", TextView.class);
    target.tv_end_date = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
  }

  /**
   * May run only once: a second call finds target null and throws. Each field is nulled so the
   * activity no longer holds the views.
   */
  @Override
  public void unbind() {
    CreatorDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_rate = null;
    target.tv_days = null;
    target.tv_money = null;
    target.tv_lend_time = null;
    target.tv_end_date = null;
  }
}
