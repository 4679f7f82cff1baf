/*
 * Connects the view fields of RechargeDetailActivity to the views of its layout and clears them
 * again. The constructor stores the activity and fills its fourteen view fields from the source
 * view by id; unbind nulls the same fourteen, so a field added to one list must be added to the
 * other.
 */
package com.NORVERO.project.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;

public class RechargeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards, which is how unbind detects a second
   * call.
   */
  private RechargeDetailActivity target;

  public RechargeDetailActivity_ViewBinding(RechargeDetailActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the description string, so a view missing from the layout or
    // of another type is reported by field name and stops binding with an exception.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.tv_bank_num = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tv_bank_num'", TextView.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_id_num = Utils.findRequiredViewAsType(source, R.id.tv_id_num, "field 'tv_id_num'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.iv_bank_title = Utils.findRequiredViewAsType(source, R.id.iv_bank_title, "field 'iv_bank_title'", ImageView.class);
    target.iv_user_title = Utils.findRequiredViewAsType(source, R.id.iv_user_title, "field 'iv_user_title'", ImageView.class);
    target.iv_id_title = Utils.findRequiredViewAsType(source, R.id.iv_id_title, "field 'iv_id_title'", ImageView.class);
  }

  @Override
  public void unbind() {
    RechargeDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_money = null;
    target.tv_bank = null;
    target.tv_bank_num = null;
    target.tv_bank_name = null;
    target.tv_user_name = null;
    target.tv_id_num = null;
    target.tv_code = null;
    target.tv_agreement = null;
    target.tv_next = null;
    target.et_phone = null;
    target.et_code = null;
    target.iv_bank_title = null;
    target.iv_user_title = null;
    target.iv_id_title = null;
  }
}
