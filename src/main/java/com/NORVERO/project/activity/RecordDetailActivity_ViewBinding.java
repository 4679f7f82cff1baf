/*
 * Connects RecordDetailActivity's eight text view fields to its layout and clears them again. The
 * constructor looks each one up by id in the source view and unbind nulls the same eight, so a
 * field added to one list must be added to the other.
 */
package com.NORVERO.project.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;

public class RecordDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private RecordDetailActivity target;

    public RecordDetailActivity_ViewBinding(RecordDetailActivity target, View source) {
        this.target = target;

        // Each description string names the target field, so a view missing from the layout or of
        // another type is reported by field name.
        target.tv_yesterday_interest = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_interest, "field 'tv_yesterday_interest'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_total_interest = Utils.findRequiredViewAsType(source, R.id.tv_total_interest, "field 'tv_total_interest'", TextView.class);
        target.tv_buy_time = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tv_buy_time'", TextView.class);
        target.tv_money1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tv_money1'", TextView.class);
        target.tv_interest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'tv_interest'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_contract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tv_contract'", TextView.class);
    }

    @Override
    public void unbind() {
        RecordDetailActivity target = this.target;
        // Calling unbind twice throws instead of nulling the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_yesterday_interest = null;
        target.tv_money = null;
        target.tv_total_interest = null;
        target.tv_buy_time = null;
        target.tv_money1 = null;
        target.tv_interest = null;
        target.tv_status = null;
        target.tv_contract = null;
    }
}
