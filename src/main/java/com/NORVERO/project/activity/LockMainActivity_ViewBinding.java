/*
 * Connects the lock screen's layout views to fields of a LockMainActivity and later releases them.
 * The constructor looks up each view by id in the given root and assigns it to the matching
 * activity field. unbind sets the same eight fields to null and works only once per binding.
 */
package com.NORVERO.project.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;
import com.NORVERO.project.widget.LockPatternView;

public class LockMainActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null so that a second unbind call can be detected.
   */
  private LockMainActivity target;

  public LockMainActivity_ViewBinding(LockMainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not the requested class,
    // so the layout must contain all eight ids.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_lock_name, "field 'tv_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_goback = Utils.findRequiredViewAsType(source, R.id.iv_goback, "field 'iv_goback'", ImageView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.lockPatternView = Utils.findRequiredViewAsType(source, R.id.lpv_lock, "field 'lockPatternView'", LockPatternView.class);
    target.tv_lock_wj = Utils.findRequiredViewAsType(source, R.id.tv_lock_wj, "field 'tv_lock_wj'", TextView.class);
    target.tv_qt_zh = Utils.findRequiredViewAsType(source, R.id.tv_qt_zh, "field 'tv_qt_zh'", TextView.class);
  }

  @Override
  public void unbind() {
    LockMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_title = null;
    target.iv_goback = null;
    target.rl_title = null;
    target.ll_bottom = null;
    target.lockPatternView = null;
    target.tv_lock_wj = null;
    target.tv_qt_zh = null;
  }
}
