/*
 * Binds AppLoadingActivity's logo view: the constructor looks up R.id.logo_bg in the given root
 * view as a required ImageView and stores it in loadingIv, and unbind clears that reference.
 */
package com.NORVERO.project.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;

public class AppLoadingActivity_ViewBinding implements Unbinder {
  private AppLoadingActivity target;

  public AppLoadingActivity_ViewBinding(AppLoadingActivity target, View source) {
    this.target = target;

    target.loadingIv = Utils.findRequiredViewAsType(source, R.id.logo_bg, "field 'loadingIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    AppLoadingActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingIv = null;
  }
}
