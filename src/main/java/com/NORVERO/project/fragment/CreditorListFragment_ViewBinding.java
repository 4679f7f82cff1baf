/*
 * Fills CreditorListFragment's three view fields from the inflated layout by id and type, and sets
 * them back to null in unbind. The quoted field names are the labels the lookup helper uses when
 * it reports a problem.
 */
package com.NORVERO.project.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CreditorListFragment_ViewBinding implements Unbinder {
  private CreditorListFragment target;

  public CreditorListFragment_ViewBinding(CreditorListFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'listView'", PullToRefreshListView.class);
    target.rl_disconnect = Utils.findRequiredViewAsType(source, R.id.rl_disconnect, "field 'rl_disconnect'", RelativeLayout.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
  }

  @Override
  public void unbind() {
    CreditorListFragment target = this.target;
    // unbind can run once. The first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.rl_disconnect = null;
    target.tv_error = null;
  }
}
