/*
 * Lets a signed-in user change the login password. loadData wires the submit button to a chain of
 * checks on the three trimmed inputs. Only input that passes every check reaches changePassword,
 * which sends the user name, the old password and both copies of the new one to the server. On
 * result code 000 the server's message is shown, the user is sent to StartActivity with the stored
 * mobile number, and this screen closes.
 */
package com.NORVERO.project.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.bean.BaseBean;
import com.NORVERO.project.config.ApiConfig;
import com.NORVERO.project.util.UserSession;
import com.NORVERO.project.net.ApiRequest;
import com.NORVERO.project.net.ResponseCallback;
import com.NORVERO.project.net.VolleyTaskError;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class ModifyPwdActivity extends BaseActivity {

  @BindView(R.id.et_current_pwd) EditText et_current_pwd;
  @BindView(R.id.et_new_pwd) EditText et_new_pwd;
  @BindView(R.id.et_pwd_again) EditText et_pwd_again;
  @BindView(R.id.tv_submit) TextView tv_submit;

  @Override protected void initArgs() {
    setContentView(R.layout.activity_modify_pwd);
  }

  @Override protected void initViews() {
    helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
    showTitle(R.string.activity_modify_pwd);
    setDefaultBackButton();
  }

  @Override public void initListeners() {

  }

  @Override public void loadData() {
    tv_submit.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        String oldPwd = et_current_pwd.getText().toString().trim();
        String newPwd = et_new_pwd.getText().toString().trim();
        String againNewPwd = et_pwd_again.getText().toString().trim();
        // Checks run in order and only the first failure is shown: empty fields first, then
        // length, then mismatch. A new password must be 6 to 12 characters after trimming; for
        // example, "abc12" (5 characters) and any 13-character value are both rejected.
        if (TextUtils.isEmpty(oldPwd)) {
          showToast("请输入当前密码");
        } else if (TextUtils.isEmpty(newPwd)) {
          showToast("请输入新密码");
        } else if (TextUtils.isEmpty(againNewPwd)) {
          showToast("请重复输入新密码");
        } else if (newPwd.length() < 6) {
          showToast("新密码长度应大于6位");
        } else if (newPwd.length() > 12) {
          showToast("新密码长度应小于12位");
        } else if (!againNewPwd.equals(newPwd)) {
          showToast("两次输入的密码不一致");
        } else {
          changePassword(oldPwd, newPwd, againNewPwd);
        }
      }
    });
  }

  @Override protected void initEvents() {

  }

  /**
   * 修改登录密码
   */
  private void changePassword(String oldPwd, String newPwd, String againNewPwd) {
    // Fills the params map from the base class; these four keys are overwritten on each call.
    String loginName = UserSession.getUsername();
    params.put("username", loginName);
    params.put("oldpassword", oldPwd);
    params.put("newpassword", newPwd);
    params.put("newpassword2", againNewPwd);

    showLoadingDialog();
    ApiRequest request = new ApiRequest(ApiConfig.NET + "/ApiForApp/AppChangePwd");
    request.request(params, new ResponseCallback() {
      @Override public void onError(VolleyTaskError volleyTaskError) {
        dismissLoadingDialog();
        showToast(volleyTaskError.getMessage());
      }

      @Override public void onSuccess(String response) {
        dismissLoadingDialog();
        ObjectMapper mapper = new ObjectMapper();
        try {
          BaseBean bean = mapper.readValue(response, BaseBean.class);
          // For any other code, the server's message is shown only if it is non-empty, and the
          // user stays on this screen to retry.
          if (bean.getResultcode().equals("000")) {
            showToast(bean.getResultmsg());
            backToLogin();
          } else if (!TextUtils.isEmpty(bean.getResultmsg())) {
            showToast(bean.getResultmsg());
          }
        } catch (IOException e) {
          e.printStackTrace();
          showToast("数据解析失败");
        }
      }
    });
  }

  private void backToLogin() {
    Intent intent = new Intent(context, StartActivity.class);
    intent.putExtra("phone", UserSession.getMobile());
    intent.putExtra("type", 3);
    // finish removes this screen, so pressing back after the password change does not return to
    // it.
    startActivity(intent);
    finish();
  }
}
