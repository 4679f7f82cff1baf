/*
 * Fills InvestRecordFragment's list, retry area and error text from the inflated layout by id, and
 * clears them on unbind. The list field is bound to pull_listview, and each lookup throws if its
 * view is missing or of the wrong type.
 */
package com.NORVERO.project.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class InvestRecordFragment_ViewBinding implements Unbinder {
  private InvestRecordFragment target;

  public InvestRecordFragment_ViewBinding(InvestRecordFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'listView'", PullToRefreshListView.class);
    target.rl_disconnect = Utils.findRequiredViewAsType(source, R.id.rl_disconnect, "field 'rl_disconnect'", RelativeLayout.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
  }

  @Override
  public void unbind() {
    InvestRecordFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.rl_disconnect = null;
    target.tv_error = null;
  }
}
