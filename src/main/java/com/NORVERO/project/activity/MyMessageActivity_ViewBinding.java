/*
 * Assigns MyMessageActivity's thirteen view fields from views found by id in the source view, and
 * nulls them all on unbind. Once unbound, the binding keeps no reference to the activity, and a
 * second unbind throws IllegalStateException.
 */
package com.NORVERO.project.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;

public class MyMessageActivity_ViewBinding implements Unbinder {
    private MyMessageActivity target;

    public MyMessageActivity_ViewBinding(MyMessageActivity target, View source) {
        this.target = target;

        // The field is a plain View, so the lookup needs no type check and only fails if the id is
        // missing.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        // Typed lookups throw if the id is missing or the view is not of the requested class, and
        // the message names the field.
        target.ll_identification = Utils.findRequiredViewAsType(source, R.id.ll_identification, "field 'll_identification'", LinearLayout.class);
        target.ll_already_identification = Utils.findRequiredViewAsType(source, R.id.ll_already_identification, "field 'll_already_identification'", LinearLayout.class);
        target.tv_modify_pwd = Utils.findRequiredViewAsType(source, R.id.tv_modify_pwd, "field 'tv_modify_pwd'", TextView.class);
        target.tv_set_pwd = Utils.findRequiredViewAsType(source, R.id.tv_set_pwd, "field 'tv_set_pwd'", TextView.class);
        target.tv_modify_sign = Utils.findRequiredViewAsType(source, R.id.tv_modify_sign, "field 'tv_modify_sign'", TextView.class);
        target.tbtn_sign = Utils.findRequiredViewAsType(source, R.id.tbtn_sign, "field 'tbtn_sign'", ToggleButton.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_fact_name = Utils.findRequiredViewAsType(source, R.id.tv_fact_name, "field 'tv_fact_name'", TextView.class);
        target.tv_id_card = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tv_id_card'", TextView.class);
        target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
        target.tv_my_bank = Utils.findRequiredViewAsType(source, R.id.tv_my_bank, "field 'tv_my_bank'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    }

    @Override
    public void unbind() {
        MyMessageActivity target = this.target;
        // Checking the cleared reference first makes a repeated unbind fail loudly instead of
        // quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's hold on its views once bindings are released.
        target.line = null;
        target.ll_identification = null;
        target.ll_already_identification = null;
        target.tv_modify_pwd = null;
        target.tv_set_pwd = null;
        target.tv_modify_sign = null;
        target.tbtn_sign = null;
        target.tv_phone = null;
        target.tv_fact_name = null;
        target.tv_id_card = null;
        target.tv_sign = null;
        target.tv_my_bank = null;
        target.tv_address = null;
    }
}
