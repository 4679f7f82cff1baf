/*
 * Lets the user either set a first payment password or reset an existing one, and the session's
 * payment-password flag decides which form is shown. Each form's button checks its fields in a
 * fixed order and only then calls setTradePwd or resetTradePwd. Those methods post the shared
 * params map to the server and parse the reply into a BaseBean, where result code "000" means
 * success. The reset form also has a code button that requests an SMS to the session's mobile
 * number and starts a one-second Timer countdown on btn_send_code, which onDestroy stops.
 */
package com.NORVERO.project.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import java.util.Timer;
import java.util.TimerTask;

public class SetTradePwdActivity extends BaseActivity {

    /**
     * ll_one is the panel shown when a payment password already exists, and ll_two is shown when
     * none does. The fields are package-private so the binding class can assign them directly.
     */
    @BindView(R.id.ll_one)
    LinearLayout ll_one;
    @BindView(R.id.et_id_num)
    EditText et_id_num;
    @BindView(R.id.et_trade_pwd)
    EditText et_trade_pwd;
    @BindView(R.id.et_trade_pwd_again)
    EditText et_trade_pwd_again;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.btn_send_code)
    Button btn_send_code;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.ll_two)
    LinearLayout ll_two;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_pwd_again)
    EditText et_pwd_again;
    @BindView(R.id.tv_complete_two)
    TextView tv_complete_two;

    /**
     * Non-null only while a countdown is scheduled; resetCodeButton cancels it and sets it back to
     * null.
     */
    private Timer codeTimer;
    /**
     * Copied from the "flag" intent extra in initViews; only the value 1 changes what happens
     * after a successful set.
     */
    private int entryFlag;
    /**
     * Seconds left on the code button; each tick lowers it by one and resetCodeButton restores 60.
     */
    private int countdown = 60;//60秒发送验证码

    /**
     * One mapper is reused to parse every server response in this activity.
     */
    ObjectMapper objectMapper = new ObjectMapper();

    /**
     * @param pwd          支付密码
     * @param pwdAgain     再次输入支付密码
     */
    private void setTradePwd(String pwd, String pwdAgain) {
        // params is shared with the other requests in this class, so keys put by an earlier
        // sendCode or resetTradePwd call stay in it and are sent along here.
        params.put("username", UserSession.getUsername());
        // Both entries are sent even though the click handler has already checked that they are
        // equal.
        params.put("newpassword", pwd);
        params.put("newpassword2", pwdAgain);

        // The loading dialog stays until a callback runs, and each callback dismisses it first so
        // a failed request does not leave it on screen.
        showLoadingDialog();
        new ApiRequest(ApiConfig.NET + "/ApiForApp/AppSetPayPwd").request(params, new ResponseCallback() {
            @Override
            public void onError(VolleyTaskError error) {
                dismissLoadingDialog();
                showToast(error.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                dismissLoadingDialog();
                try {
                    BaseBean bean = objectMapper.readValue(response, BaseBean.class);
                    // Only "000" counts as success; any other code shows the server's message and
                    // keeps the form open.
                    if (bean.getResultcode().equals("000")) {//成功
                        showToast(bean.getResultmsg());
                        // Records locally that a payment password now exists, so initListeners
                        // opens the reset panel on later visits.
                        UserSession.setPayPwdSet(1);
                        // With entryFlag 1 the user goes on to MainActivity; with the default 0
                        // this screen just closes.
                        if (entryFlag == 1) {//进入主页
                            goToMain();
                        } else {
                            finish();
                        }
                    } else {
                        showToast(bean.getResultmsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("数据解析失败");
                }
            }
        });
    }

    /**
     * @param idCard       证件号码
     * @param pwd          支付密码
     * @param pwdAgain     再次输入支付密码
     * @param smsCode      验证码
     */
    private void resetTradePwd(String idCard, String pwd, String pwdAgain, String smsCode) {
        // Reset sends the ID number and SMS code along with both password entries, to a different
        // endpoint than setTradePwd.
        params.put("username", UserSession.getUsername());
        params.put("idcard", idCard);
        params.put("smscode", smsCode);
        params.put("newpassword", pwd);
        params.put("newpassword2", pwdAgain);

        showLoadingDialog();
        new ApiRequest(ApiConfig.NET + "/ApiForApp/AppResetPayPwd").request(params, new ResponseCallback() {
            @Override
            public void onError(VolleyTaskError error) {
                dismissLoadingDialog();
                showToast(error.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                dismissLoadingDialog();
                try {
                    BaseBean bean = objectMapper.readValue(response, BaseBean.class);
                    // On success the screen closes and the session's payment-password flag is left
                    // as it is.
                    if (bean.getResultcode().equals("000")) {//成功
                        showToast(bean.getResultmsg());
                        finish();
                    } else {
                        showToast(bean.getResultmsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("数据解析失败");
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void sendCode(String mobile) {
        // With an empty mobile number nothing happens: no countdown starts and no request is sent.
        if (TextUtils.isEmpty(mobile)) return;

        // The countdown starts before the request and keeps running whether the request fails,
        // errors or returns a non-"000" code.
        startCountdown();
        params.put("mobile", mobile);

        // No loading dialog is shown here; the reply only matters when it is not "000", and then
        // the server's message is shown.
        new ApiRequest(ApiConfig.NET + "/ApiForApp/SendCode").request(params, new ResponseCallback() {
            @Override
            public void onError(VolleyTaskError error) {
                showToast(error.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                try {
                    BaseBean bean = objectMapper.readValue(response, BaseBean.class);
                    if (!bean.getResultcode().equals("000")) {//验证码发送失败
                        showToast(bean.getResultmsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("数据解析失败");
                }
            }
        });
    }

    /**
     * 设置成功后进入主页
     */
    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("push_id", 2);
        // If MainActivity is already in the task, CLEAR_TOP closes every activity above it, this
        // one included; this method does not call finish() itself.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//关闭以上所有的activity
        startActivity(intent);
    }

    /**
     * 重置按钮为最初状态
     */
    private void resetCodeButton() {
        // Restores the button's clickability and label, then cancels the timer. It can be called
        // when no countdown is running because codeTimer is null-checked.
        btn_send_code.setClickable(true);
        countdown = 60;
        btn_send_code.setText("获取验证码");
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    /**
     * 60秒发送验证码
     */
    private void startCountdown() {
        // Cancelling an earlier timer keeps two timers from lowering countdown together. countdown
        // is not reset here, so a restart continues from its current value.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        codeTimer = new Timer();
        // The first tick comes after 1000 ms, then every 1000 ms after that, on the Timer's own
        // thread.
        codeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Each tick moves to the UI thread because the button may only be changed there,
                // which also keeps every change to countdown on that one thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Trace from 60: the first tick shows "剩余59秒". The sixtieth tick reaches
                        // 0, shows "剩余0秒" and at once resets the button, about 60 seconds after
                        // the start.
                        countdown--;
                        btn_send_code.setText("剩余" + countdown + "秒");
                        btn_send_code.setClickable(false);
                        if (countdown <= 0) {
                            resetCodeButton();
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_set_trade_pwd);
    }

    @Override
    protected void initViews() {
        // A missing extra gives 0, so a successful set then just closes the screen.
        entryFlag = getIntent().getIntExtra("flag", 0);//为1时设置成功后进入主页
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        showTitle("设置交易密码");
        setDefaultBackButton();
    }

    @Override
    public void initListeners() {
        // Any flag value other than 0 or 1 leaves both panels as the layout defines them.
        if (UserSession.getPayPwdSet() == 0) {//尚未设置支付密码，显示设置界面
            ll_two.setVisibility(View.VISIBLE);
        } else if (UserSession.getPayPwdSet() == 1) {//已设置支付密码，显示重置界面
            ll_one.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadData() {
        //获取验证码
        btn_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code goes to the mobile number stored in the session, not to one typed on
                // this screen.
                sendCode(UserSession.getMobile());
            }
        });

        //设置密码
        tv_complete_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = et_pwd.getText().toString();
                String pwdAgain = et_pwd_again.getText().toString();

                //一:判空
                if (TextUtils.isEmpty(pwd)) {
                    showToast("请输入支付密码！");
                    return;
                }

                if (TextUtils.isEmpty(pwdAgain)) {
                    showToast("请重复输入支付密码！");
                    return;
                }

                //二:密码长度
                if (pwd.length() != 6) {
                    showToast("支付密码为6位数字！");
                    return;
                }

                //三：是否一致
                if (!pwd.equals(pwdAgain)) {
                    showToast("两次输入的支付密码不一致！");
                    return;
                }

                setTradePwd(pwd, pwdAgain);

            }
        });

        //重置交易密码
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String idCard = et_id_num.getText().toString();//证件号码
                String tradePwd = et_trade_pwd.getText().toString();//交易密码
                String tradePwdAgain = et_trade_pwd_again.getText().toString();//再次输入交易密码
                String code = et_code.getText().toString();//验证码

                //一:判空
                if (TextUtils.isEmpty(idCard)) {
                    showToast("请输入身份证号！");
                    return;
                }

                if (TextUtils.isEmpty(tradePwd)) {
                    showToast("请输入支付密码！");
                    return;
                }

                if (TextUtils.isEmpty(tradePwdAgain)) {
                    showToast("请再次输入支付密码！");
                    return;
                }

                if (TextUtils.isEmpty(code)) {
                    showToast("请输入短信验证码！");
                    return;
                }

                //二:密码长度
                if (tradePwd.length() != 6) {
                    showToast("支付密码为6位数字！");
                    return;
                }

                //三：是否一致
                if (!tradePwd.equals(tradePwdAgain)) {
                    showToast("两次输入的支付密码不一致！");
                    return;
                }

                resetTradePwd(idCard, tradePwd, tradePwdAgain, code);
            }
        });
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onDestroy() {
        // Cancels a running countdown so its timer stops posting ticks once the activity is gone.
        resetCodeButton();
        super.onDestroy();
    }
}
