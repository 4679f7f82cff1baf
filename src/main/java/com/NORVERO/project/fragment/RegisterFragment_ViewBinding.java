/*
 * Binds six input views of RegisterFragment's layout into its fields and wires two click handlers:
 * the register button calls register and the agreement text calls agree. The two clickable views
 * are kept so unbind can detach their listeners along with clearing the fields. Unbinding clears
 * the target first, so it can run only once.
 */
package com.NORVERO.project.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.NORVERO.project.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * Held only so unbind can remove the click listener it set.
   */
  private View registerView;

  private View agreementView;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.btn_code = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btn_code'", Button.class);
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    target.et_invite_phone = Utils.findRequiredViewAsType(source, R.id.et_invite_phone, "field 'et_invite_phone'", EditText.class);
    // The quoted text names the method in the error thrown if the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'register'");
    registerView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap cannot start two
    // registrations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'agree'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_code = null;
    target.et_pwd = null;
    target.btn_code = null;
    target.cb_agree = null;
    target.et_invite_phone = null;

    // Removing the listeners stops the views from calling into the fragment after unbinding.
    registerView.setOnClickListener(null);
    registerView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
