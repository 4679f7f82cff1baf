/*
 * Binds the LinearLayout that holds the panel buttons into a PanelToolActivity, and nulls it on
 * unbind.
 */
package com.NORVERO.project.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;

public class PanelToolActivity_ViewBinding implements Unbinder {
  private PanelToolActivity target;

  public PanelToolActivity_ViewBinding(PanelToolActivity target, View source) {
    this.target = target;

    target.mPanelContainerView = Utils.findRequiredViewAsType(source, R.id.panel_container_view, "field 'mPanelContainerView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PanelToolActivity target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPanelContainerView = null;
  }
}
