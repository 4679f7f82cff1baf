/*
 * Links InvestRecordActivity's CheckMenu and ViewPager fields to the views with ids addmenu and
 * viewPager under the given root, and releases both in unbind.
 */
package com.NORVERO.project.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;
import com.NORVERO.project.widget.CheckMenu;

public class InvestRecordActivity_ViewBinding implements Unbinder {
    private InvestRecordActivity target;

    public InvestRecordActivity_ViewBinding(InvestRecordActivity target, View source) {
        // Kept for unbind; cleared there so a second unbind is detected.
        this.target = target;

        target.checkMenu = Utils.findRequiredViewAsType(source, R.id.addmenu, "field 'checkMenu'", CheckMenu.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'vp'", ViewPager.class);
    }

    /**
     * A second call finds target null and throws. Both fields are nulled so the activity drops its
     * views.
     */
    @Override
    public void unbind() {
        InvestRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkMenu = null;
        target.vp = null;
    }
}
