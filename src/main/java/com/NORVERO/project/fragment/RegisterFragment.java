/*
 * Drives a sign-up form with phone, SMS code, password, invite phone and an agreement checkbox.
 * The code button sends an SMS request and locks itself for a 120-second countdown, which is
 * undone on any failure, on reaching zero, or on destroy. register checks the fields in a fixed
 * order and then posts them; a success code sends the host activity to its login screen.
 * countdownSeconds and countdownTimer are shared by startCountdown and resetCodeButton, and the
 * agreed flag, not the checkbox, gates registration.
 */
package com.NORVERO.project.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.NORVERO.project.R;
import com.NORVERO.project.activity.StartActivity;
import com.NORVERO.project.activity.WebviewActivity;
import com.NORVERO.project.app.AppMain;
import com.NORVERO.project.base.BaseFragment;
import com.NORVERO.project.bean.BaseBean;
import com.NORVERO.project.bean.LoginBean;
import com.NORVERO.project.config.ApiConfig;
import com.NORVERO.project.net.ApiRequest;
import com.NORVERO.project.net.ResponseCallback;
import com.NORVERO.project.net.VolleyTaskError;
import com.NORVERO.project.util.AppUtils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class RegisterFragment extends BaseFragment {
    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.et_pwd)
    EditText et_pwd;

    @BindView(R.id.btn_code)
    Button btn_code;

    @BindView(R.id.cb_agree)
    CheckBox cb_agree;

    @BindView(R.id.et_invite_phone)
    EditText et_invite_phone;

    private Timer countdownTimer;
    /**
     * Counts down from 120 and is restored to 120 by resetCodeButton.
     */
    private int countdownSeconds = 120;
    /**
     * Tracks the checkbox only for user taps; register reads this flag.
     */
    private boolean agreed = false;

    StartActivity hostActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        // The host must be a StartActivity, because the cast fails otherwise and a successful
        // registration calls showLogin on it.
        hostActivity = (StartActivity) getActivity();
        cb_agree.setChecked(agreed);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initEvents() {
        btn_code.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    sendSmsCode(et_phone.getText().toString().trim());
                } else {
                    showToast("请输入手机号");
                }
            }
        });

        cb_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed filters out programmatic changes such as the setChecked in
                // initListeners, so only a real tap updates agreed.
                if (buttonView.isPressed()) {
                    agreed = isChecked;
                }
            }
        });
    }

    @OnClick(R.id.btn_register)
    protected void register() {
        String phone = et_phone.getText().toString().trim();
        String pwd = et_pwd.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        String invitePhone = et_invite_phone.getText().toString().trim();

        // Checks run in order and the first failure shows its toast and stops, e.g. a valid phone
        // with an empty password reports the password even if the code is also empty.
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
        } else if (!AppUtils.isMobileNumber(phone)) {
            showToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
        } else if (!AppUtils.isValidPassword(pwd)) {
            showToast("密码为6-18位数字字母");
        } else if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
        } else if (!agreed) {
            showToast("请勾选注册服务协议");
        } else {
            if (TextUtils.isEmpty(invitePhone)) {
                invitePhone = "";
            }

            requestRegister(phone, pwd, code, invitePhone);
        }
    }

    @OnClick(R.id.tv_agreement)
    protected void agree() {
        // The agreement address is the base URL with 1 appended.
        openAgreement(ApiConfig.AGREEMENT_URL + 1);
    }

    private void requestRegister(String mobile, String pwd, String smsCode, String recommend) {
        params.put("Mobile", mobile);
        params.put("smscode", smsCode);
        params.put("password", pwd);
        // The form has one password field, so the same value is sent as both password and
        // repassword.
        params.put("repassword", pwd);
        params.put("recommend", recommend);
        params.put("platform", "Android");
        params.put("channelid", "0");
        showLoadingDialog();
        new ApiRequest(ApiConfig.NET + "/ApiForApp/AppRegister").request(params, new ResponseCallback() {
            @Override
            public void onError(VolleyTaskError error) {
                dismissLoadingDialog();
                showToast(error.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                dismissLoadingDialog();
                ObjectMapper mapper = new ObjectMapper();
                try {
                    LoginBean loginBean = mapper.readValue(response, LoginBean.class);
                    if (loginBean.getResultcode().equals("000")) {
                        showToast("注册成功");
                        // Success moves the host activity to its login screen.
                        hostActivity.showLogin();
                    } else {
                        // A failure code shows the server message only when it is non-empty.
                        if (!TextUtils.isEmpty(loginBean.getResultmsg()))
                            showToast(loginBean.getResultmsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("数据解析失败");
                }
            }
        });
    }

    private void openAgreement(String url) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "协议");
        startActivity(intent);
    }

    private void sendSmsCode(final String mobile) {
        // An empty number returns before the countdown starts, so the button stays usable.
        if (TextUtils.isEmpty(mobile)) return;
        // The countdown starts before the request, so the button locks at once. Every failure path
        // calls resetCodeButton to unlock it.
        startCountdown();
        params.put("Mobile", mobile);
        new ApiRequest(ApiConfig.NET + "/ApiForApp/SendCode").request(params, new ResponseCallback() {
            @Override
            public void onError(VolleyTaskError error) {
                showToast(error.getMessage());
                resetCodeButton();
            }

            @Override
            public void onSuccess(String response) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    BaseBean bean = mapper.readValue(response, BaseBean.class);
                    if (bean.getResultcode().equals("000")) {
                        // On success the number is handed to AppMain, and the countdown keeps
                        // running so the button stays locked until it reaches zero.
                        AppMain.getInstance().requestSmsCode(mobile);
                    } else {
                        showToast(bean.getResultmsg());
                        resetCodeButton();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("数据解析失败");
                    resetCodeButton();
                }
            }
        });
    }

    private void startCountdown() {
        // Any running timer is cancelled first so two timers never count down together.
        if (countdownTimer != null) countdownTimer.cancel();
        countdownTimer = new Timer();
        // The first tick comes after 1000 ms and then every 1000 ms; starting at 120, the first
        // tick shows 119 and the 120th tick reaches 0 and resets the button.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on a background thread, so the button is only touched inside
                // runOnUiThread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countdownSeconds--;
                        btn_code.setText("倒计时" + countdownSeconds + "S");
                        btn_code.setClickable(false);
                        if (countdownSeconds <= 0) {
                            resetCodeButton();
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    /**
     * Unlocks the button, restores 120 seconds and the normal label, and stops the timer; safe to
     * call when no timer is running.
     */
    private void resetCodeButton() {
        btn_code.setClickable(true);
        countdownSeconds = 120;
        btn_code.setText("获取验证码");
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        // The timer is stopped before the fragment is destroyed so no further ticks reach its
        // views.
        resetCodeButton();
        super.onDestroy();
    }
}
