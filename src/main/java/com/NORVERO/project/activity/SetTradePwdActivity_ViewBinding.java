/*
 * Fills each @BindView field of SetTradePwdActivity from the given root view, and unbind later
 * clears them all. The constructor looks up every view by id and expected type. unbind nulls the
 * stored target before the fields, so a second call throws instead of running twice.
 */
package com.NORVERO.project.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;

public class SetTradePwdActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private SetTradePwdActivity target;

  public SetTradePwdActivity_ViewBinding(SetTradePwdActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the quoted field when the id is absent under
    // source or the view has another type, rather than assigning null.
    target.ll_one = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'll_one'", LinearLayout.class);
    target.et_id_num = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'et_id_num'", EditText.class);
    target.et_trade_pwd = Utils.findRequiredViewAsType(source, R.id.et_trade_pwd, "field 'et_trade_pwd'", EditText.class);
    target.et_trade_pwd_again = Utils.findRequiredViewAsType(source, R.id.et_trade_pwd_again, "field 'et_trade_pwd_again'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.btn_send_code = Utils.findRequiredViewAsType(source, R.id.btn_send_code, "field 'btn_send_code'", Button.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.ll_two = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'll_two'", LinearLayout.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_pwd_again = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'et_pwd_again'", EditText.class);
    target.tv_complete_two = Utils.findRequiredViewAsType(source, R.id.tv_complete_two, "field 'tv_complete_two'", TextView.class);
  }

  @Override
  public void unbind() {
    SetTradePwdActivity target = this.target;
    // A second unbind call stops here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the view hierarchy be collected while the activity object
    // still exists.
    target.ll_one = null;
    target.et_id_num = null;
    target.et_trade_pwd = null;
    target.et_trade_pwd_again = null;
    target.et_code = null;
    target.btn_send_code = null;
    target.tv_complete = null;
    target.ll_two = null;
    target.et_pwd = null;
    target.et_pwd_again = null;
    target.tv_complete_two = null;
  }
}
