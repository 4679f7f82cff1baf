/*
 * Assigns MyIntegralActivity's five view fields from views found by id in the source view. unbind
 * sets each one back to null and drops the activity reference.
 */
package com.NORVERO.project.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;
import com.NORVERO.project.widget.ExpandTabView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyIntegralActivity_ViewBinding implements Unbinder {
    private MyIntegralActivity target;

    public MyIntegralActivity_ViewBinding(MyIntegralActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view has another type,
        // and the error names the field.
        target.rl_disconnect = Utils.findRequiredViewAsType(source, R.id.rl_disconnect, "field 'rl_disconnect'", RelativeLayout.class);
        target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'listView'", PullToRefreshListView.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
        target.expandTabView = Utils.findRequiredViewAsType(source, R.id.expand_title, "field 'expandTabView'", ExpandTabView.class);
    }

    @Override
    public void unbind() {
        MyIntegralActivity target = this.target;
        // The reference is cleared before the fields, so a repeated unbind fails here instead of
        // nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_disconnect = null;
        target.tv_error = null;
        target.listView = null;
        target.tv_total = null;
        target.expandTabView = null;
    }
}
