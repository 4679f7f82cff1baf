/*
 * Connects the activity's twelve view fields to the views in a given root, then releases them. The
 * constructor looks up each id in source, checks its type and assigns it to the matching field on
 * the target. unbind nulls the target reference and every field, so the binding can be cleared
 * only once.
 */
package com.NORVERO.project.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;

public class BindCardActivity_ViewBinding implements Unbinder {
  private BindCardActivity target;

  public BindCardActivity_ViewBinding(BindCardActivity target, View source) {
    this.target = target;

    // If an id is missing or the view has the wrong type, ButterKnife throws, using the quoted
    // field description in its message.
    target.ll_one = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'll_one'", LinearLayout.class);
    target.ll_two = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'll_two'", LinearLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_id_card = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'et_id_card'", EditText.class);
    target.et_bankcard_num = Utils.findRequiredViewAsType(source, R.id.et_bankcard_num, "field 'et_bankcard_num'", EditText.class);
    target.et_bank_phone = Utils.findRequiredViewAsType(source, R.id.et_bank_phone, "field 'et_bank_phone'", EditText.class);
    target.tv_bank_branch = Utils.findRequiredViewAsType(source, R.id.tv_bank_branch, "field 'tv_bank_branch'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    BindCardActivity target = this.target;
    // The target is cleared before the fields, so a second call finds null and throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds references to these views after
    // unbind.
    target.ll_one = null;
    target.ll_two = null;
    target.et_name = null;
    target.et_id_card = null;
    target.et_bankcard_num = null;
    target.et_bank_phone = null;
    target.tv_bank_branch = null;
    target.tv_name = null;
    target.tv_bank = null;
    target.tv_province = null;
    target.tv_city = null;
    target.tv_submit = null;
  }
}
