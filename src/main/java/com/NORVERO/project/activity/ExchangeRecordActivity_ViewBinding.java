/*
 * Links ExchangeRecordActivity's retry panel, error label and pull-to-refresh list to their views
 * under the given root, and releases them in unbind.
 */
package com.NORVERO.project.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ExchangeRecordActivity_ViewBinding implements Unbinder {
  private ExchangeRecordActivity target;

  public ExchangeRecordActivity_ViewBinding(ExchangeRecordActivity target, View source) {
    // Kept for unbind; null once bindings are cleared.
    this.target = target;

    target.rl_disconnect = Utils.findRequiredViewAsType(source, R.id.rl_disconnect, "field 'rl_disconnect'", RelativeLayout.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    // The list field is named listView, but it is looked up by the id pull_listview.
    target.listView = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'listView'", PullToRefreshListView.class);
  }

  /**
   * A second call throws. The three fields are nulled so the activity stops referencing the views.
   */
  @Override
  public void unbind() {
    ExchangeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_disconnect = null;
    target.tv_error = null;
    target.listView = null;
  }
}
