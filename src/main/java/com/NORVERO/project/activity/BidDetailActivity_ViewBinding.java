/*
 * Binds the twenty-six view fields of BidDetailActivity to views found by id under a given root,
 * and releases them on unbind. Each assignment checks both presence and type, so the layout must
 * supply every id with a matching widget class, including the custom MSeekBar and a
 * PullToRefreshScrollView. unbind can run only once: it forgets the activity and then nulls every
 * field it set, in the same order as the constructor.
 */
package com.NORVERO.project.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;
import com.NORVERO.project.widget.MSeekBar;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class BidDetailActivity_ViewBinding implements Unbinder {
    private BidDetailActivity target;

    public BidDetailActivity_ViewBinding(BidDetailActivity target, View source) {
        this.target = target;

        // The text fields are all bound as TextView; any of these ids declared as a non-TextView
        // in the layout fails the type check.
        target.tv_project_title = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'tv_project_title'", TextView.class);
        target.tv_project_rate = Utils.findRequiredViewAsType(source, R.id.tv_project_rate, "field 'tv_project_rate'", TextView.class);
        target.tv_exprate_project_rate = Utils.findRequiredViewAsType(source, R.id.tv_exprate_project_rate, "field 'tv_exprate_project_rate'", TextView.class);
        target.tv_surplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tv_surplus'", TextView.class);
        target.tv_finance_money = Utils.findRequiredViewAsType(source, R.id.tv_finance_money, "field 'tv_finance_money'", TextView.class);
        target.tv_sell_num = Utils.findRequiredViewAsType(source, R.id.tv_sell_num, "field 'tv_sell_num'", TextView.class);
        target.tv_start_money = Utils.findRequiredViewAsType(source, R.id.tv_start_money, "field 'tv_start_money'", TextView.class);
        // The seek bar must be the project's MSeekBar widget or a subclass of it, not a plain
        // SeekBar, or the typed lookup fails.
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", MSeekBar.class);
        target.tv_surplus_percent = Utils.findRequiredViewAsType(source, R.id.tv_surplus_percent, "field 'tv_surplus_percent'", TextView.class);
        // ll_bottom, and later ll_buy, are bound as LinearLayout, so the layout must declare them
        // as LinearLayout or a subclass.
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        // Field name and id differ here: scrollView is bound from id sv, so renaming that layout
        // id must be mirrored in this lookup.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv, "field 'scrollView'", PullToRefreshScrollView.class);
        // The three rl_ containers must be RelativeLayout instances for their casts to succeed.
        target.rl_disconnect = Utils.findRequiredViewAsType(source, R.id.rl_disconnect, "field 'rl_disconnect'", RelativeLayout.class);
        target.rl_contain = Utils.findRequiredViewAsType(source, R.id.rl_contain, "field 'rl_contain'", RelativeLayout.class);
        target.rl_calculation = Utils.findRequiredViewAsType(source, R.id.rl_calculation, "field 'rl_calculation'", RelativeLayout.class);
        target.tv_ensure = Utils.findRequiredViewAsType(source, R.id.tv_ensure, "field 'tv_ensure'", TextView.class);
        target.tv_start_num = Utils.findRequiredViewAsType(source, R.id.tv_start_num, "field 'tv_start_num'", TextView.class);
        target.ll_buy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'll_buy'", LinearLayout.class);
        target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
        target.tv_project_more = Utils.findRequiredViewAsType(source, R.id.tv_project_more, "field 'tv_project_more'", TextView.class);
        target.tv_project_desc = Utils.findRequiredViewAsType(source, R.id.tv_project_desc, "field 'tv_project_desc'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_data_content = Utils.findRequiredViewAsType(source, R.id.tv_data_content, "field 'tv_data_content'", TextView.class);
        target.tv_activity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tv_activity'", TextView.class);
        target.tv_contract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tv_contract'", TextView.class);
        target.tv_end_date = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
        // Likewise webView is bound from the all-lowercase id webview.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local first lets the field be cleared before the views are
        // released, so a repeat call sees null and throws.
        BidDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here, so the activity keeps no view
        // references after unbinding; a new field needs a line in both places.
        target.tv_project_title = null;
        target.tv_project_rate = null;
        target.tv_exprate_project_rate = null;
        target.tv_surplus = null;
        target.tv_finance_money = null;
        target.tv_sell_num = null;
        target.tv_start_money = null;
        target.seekBar = null;
        target.tv_surplus_percent = null;
        target.ll_bottom = null;
        target.scrollView = null;
        target.rl_disconnect = null;
        target.rl_contain = null;
        target.rl_calculation = null;
        target.tv_ensure = null;
        target.tv_start_num = null;
        target.ll_buy = null;
        target.tv_error = null;
        target.tv_project_more = null;
        target.tv_project_desc = null;
        target.tv_date = null;
        target.tv_data_content = null;
        target.tv_activity = null;
        target.tv_contract = null;
        target.tv_end_date = null;
        target.webView = null;
    }
}
