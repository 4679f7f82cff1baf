/*
 * Binds the guide ViewPager into GuideActivity.vp and clears it on unbind, which throws if called
 * a second time. initGuidePages sets the adapter on vp, so it needs this binding in place.
 */
package com.NORVERO.project.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
  }
}
