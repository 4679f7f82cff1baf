/*
 * Connects AboutUsActivity's tv_version field to the view with id tv_version inside the given
 * root, and clears it again on unbind.
 */
package com.NORVERO.project.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
  private AboutUsActivity target;

  public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
    this.target = target;

    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutUsActivity target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version = null;
  }
}
