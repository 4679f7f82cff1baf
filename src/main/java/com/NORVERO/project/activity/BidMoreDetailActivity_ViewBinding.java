/*
 * Binds BidMoreDetailActivity's eight TextView fields to the views with the same ids under the
 * given root, then nulls them on unbind.
 */
package com.NORVERO.project.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;

public class BidMoreDetailActivity_ViewBinding implements Unbinder {
  private BidMoreDetailActivity target;

  public BidMoreDetailActivity_ViewBinding(BidMoreDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed, so the layout must contain every one of these ids as a
    // TextView or binding fails.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_sold = Utils.findRequiredViewAsType(source, R.id.tv_sold, "field 'tv_sold'", TextView.class);
    target.tv_surplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tv_surplus'", TextView.class);
  }

  @Override
  public void unbind() {
    BidMoreDetailActivity target = this.target;
    // The target is saved locally and the field cleared before the views, so calling unbind a
    // second time throws instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are released in the order they were bound; a field added to the constructor needs a
    // matching line here.
    target.tv_title = null;
    target.tv_money = null;
    target.tv_rate = null;
    target.tv_date = null;
    target.tv_unit = null;
    target.tv_type = null;
    target.tv_sold = null;
    target.tv_surplus = null;
  }
}
