/*
 * Links IntegralStoreActivity's retry panel, error label, list, total row and total label to their
 * views under the given root, and releases all five in unbind.
 */
package com.NORVERO.project.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class IntegralStoreActivity_ViewBinding implements Unbinder {
  private IntegralStoreActivity target;

  public IntegralStoreActivity_ViewBinding(IntegralStoreActivity target, View source) {
    // Kept for unbind, which sets it back to null.
    this.target = target;

    target.rl_disconnect = Utils.findRequiredViewAsType(source, R.id.rl_disconnect, "field 'rl_disconnect'", RelativeLayout.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    // The field is called listView but is found by the id pull_listview; ll_total and tv_total are
    // looked up the same way.
    target.listView = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'listView'", PullToRefreshListView.class);
    target.ll_total = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'll_total'", LinearLayout.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  /**
   * Calling this twice throws, because target is already null. Each of the five fields is nulled
   * so the activity no longer holds its views.
   */
  @Override
  public void unbind() {
    IntegralStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_disconnect = null;
    target.tv_error = null;
    target.listView = null;
    target.ll_total = null;
    target.tv_total = null;
  }
}
