/*
 * Looks up AddressActivity's list view, three text inputs and add button by id in the given root
 * and assigns them to its fields; unbind nulls the same five fields.
 */
package com.NORVERO.project.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  public AddressActivity_ViewBinding(AddressActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a layout missing any of these ids, or declaring one as
    // another widget class, fails at bind time.
    target.lv_address = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'lv_address'", ListView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws rather than running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_address = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_address = null;
    target.btn_add = null;
  }
}
