/*
 * Connects CreditorFragment's list, error panel and error text fields to the views with matching
 * ids under the given root, and sets them to null on unbind. A second unbind throws
 * IllegalStateException.
 */
package com.NORVERO.project.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CreditorFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it before nulling the fields.
   */
  private CreditorFragment target;

  public CreditorFragment_ViewBinding(CreditorFragment target, View source) {
    this.target = target;

    // Fails with the quoted field name if a view is absent or of the wrong type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'listView'", PullToRefreshListView.class);
    target.rl_disconnect = Utils.findRequiredViewAsType(source, R.id.rl_disconnect, "field 'rl_disconnect'", RelativeLayout.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
  }

  @Override
  public void unbind() {
    CreditorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.rl_disconnect = null;
    target.tv_error = null;
  }
}
