/*
 * Assigns MyCreditorActivity's menu and pager fields from views looked up by id in the source
 * view, and nulls them again on unbind. The target reference is cleared on the first unbind, so a
 * second call throws IllegalStateException.
 */
package com.NORVERO.project.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;
import com.NORVERO.project.widget.CheckMenu;

public class MyCreditorActivity_ViewBinding implements Unbinder {
    private MyCreditorActivity target;

    public MyCreditorActivity_ViewBinding(MyCreditorActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in the message.
        target.checkMenu = Utils.findRequiredViewAsType(source, R.id.addmenu, "field 'checkMenu'", CheckMenu.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'vp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyCreditorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkMenu = null;
        target.vp = null;
    }
}
