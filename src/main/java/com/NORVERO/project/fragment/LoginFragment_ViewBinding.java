/*
 * Binds LoginFragment's two input fields and wires three clickable views to its forgetPwd,
 * register and login methods. Each view is kept in a field so that unbind can remove its listener.
 * unbind then drops those references along with the fragment's EditText fields.
 */
package com.NORVERO.project.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.NORVERO.project.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View viewForgetPwd;

  private View viewFreeRes;

  private View viewLogin;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'forgetPwd'");
    viewForgetPwd = view;
    // The debouncing listener ignores repeat taps made in quick succession, so a fast double tap
    // calls the fragment method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgetPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_free_res, "method 'register'");
    viewFreeRes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_pwd = null;

    // Removing the listeners stops clicks from calling into a fragment whose view fields are now
    // null.
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
    viewFreeRes.setOnClickListener(null);
    viewFreeRes = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
