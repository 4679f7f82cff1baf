/*
 * Binds the tab menu, the ViewPager and the header view of ProjectListFragment's layout into its
 * fields, and sets them back to null on unbind.
 */
package com.NORVERO.project.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;
import com.NORVERO.project.widget.CheckMenu;

public class ProjectListFragment_ViewBinding implements Unbinder {
  private ProjectListFragment target;

  public ProjectListFragment_ViewBinding(ProjectListFragment target, View source) {
    this.target = target;

    target.checkMenu = Utils.findRequiredViewAsType(source, R.id.addmenu, "field 'checkMenu'", CheckMenu.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'vp'", ViewPager.class);
    // view_heads is a plain View field, so it is looked up without a type check.
    target.view_heads = Utils.findRequiredView(source, R.id.view_heads, "field 'view_heads'");
  }

  @Override
  public void unbind() {
    ProjectListFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkMenu = null;
    target.vp = null;
    target.view_heads = null;
  }
}
