/*
 * Handles the first step of password recovery. The user enters a phone number, requests an SMS
 * code, then moves on to ForgetPwdActivity with the phone and the code. A code request validates
 * the number, starts a 60-second countdown on the button and posts the number to the send-code
 * endpoint. startCountdown, resetSendCodeButton and closeActivity share the countdown state held
 * in countdownTimer and countdownSeconds.
 */
package com.NORVERO.project.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.bean.BaseBean;
import com.NORVERO.project.config.ApiConfig;
import com.NORVERO.project.util.AppUtils;
import com.NORVERO.project.net.ApiRequest;
import com.NORVERO.project.net.ResponseCallback;
import com.NORVERO.project.net.VolleyTaskError;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 忘记密码
 * 
 *
 */
public class GetCodeActivity extends BaseActivity {
	@BindView(R.id.et_code)
	EditText et_code;

	@BindView(R.id.et_phone)
	EditText et_phone;

	@BindView(R.id.btn_send_code)
	Button btn_send_code;

	@BindView(R.id.tv_next)
	TextView tv_next;

	private Timer countdownTimer;
	/**
	 * Seconds left before the code button works again; each reset restores it to 60.
	 */
	private int countdownSeconds = 60;

	private void navigateToForgetPwd(String phone, String smsCode) {
		Intent intent = new Intent(context, ForgetPwdActivity.class);
		intent.putExtra("phone", phone);
		intent.putExtra("smscode", smsCode);
		startActivity(intent);
	}

	/**
	 * The countdown starts before the request, so the button counts down while the request is in
	 * flight. onError, a result code other than "000" and a parse failure all reset the button.
	 * Success leaves the countdown running.
	 */
	private void sendVerifyCode(String phone) {
		if (!TextUtils.isEmpty(phone)) {
			startCountdown();
			params.put("mobile", phone);
			new ApiRequest(ApiConfig.NET + "/ApiForApp/SendCode").request(params, new ResponseCallback() {
				@Override
				public void onError(VolleyTaskError error) {
					resetSendCodeButton();
					showToast(error.getMessage());
				}

				@Override
				public void onSuccess(String res) {
					ObjectMapper mapper = new ObjectMapper();
					try {
						BaseBean baseBean = mapper.readValue(res,
								BaseBean.class);
						if (baseBean.getResultcode().equals("000")) {
							showToast(baseBean.getResultmsg());
						} else {
							resetSendCodeButton();
							showToast(baseBean.getResultmsg());
						}
					} catch (IOException e) {
						e.printStackTrace();
						resetSendCodeButton();
						showToast("\u6570\u636e\u89e3\u6790\u5931\u8d25");
					}
				}
			});
		}
	}

	// 重置获取验证码按钮并停止倒计时
	private void resetSendCodeButton() {
		btn_send_code.setClickable(true);
		countdownSeconds = 60;
		btn_send_code.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
		// Setting the timer to null here tells later calls that no countdown is active.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
	}

	private void startCountdown() {
		// Cancels any earlier timer so that two timers never decrement the same counter.
		if (countdownTimer != null) countdownTimer.cancel();
		countdownTimer = new Timer();
		countdownTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Timer ticks run on a background thread, so the view updates are posted to the UI
				// thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						countdownSeconds -= 1;
						btn_send_code.setText(countdownSeconds + "\u79d2\u540e\u91cd\u65b0\u83b7\u53d6");
						btn_send_code.setClickable(false);
						// With a 1000 ms delay and period, the first tick shows 59 after one
						// second. The 60th tick reaches 0 and resets the button about 60 seconds
						// after the request.
						if (countdownSeconds <= 0) {
							resetSendCodeButton();
						}
					}
				});
			}
		}, 1000, 1000);
	}
	@Override
	protected void initViews() {
		helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
		showTitle(R.string.activity_input_phone, R.color.white);
		setDefaultBackButton();
	}

	@Override
	protected void initArgs() {
		setContentView(R.layout.activity_get_code);
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void loadData() {
		tv_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The code is not checked here; it is only passed on, and ForgetPwdActivity sends
				// it with the new password.
				String smsCode = et_code.getText().toString();
				String phone = et_phone.getText().toString();
				if (TextUtils.isEmpty(phone)) {
					showToast("\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
					return;
				}
				if (TextUtils.isEmpty(smsCode)) {
					showToast("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
					return;
				}
				navigateToForgetPwd(phone, smsCode);
			}
		});

		btn_send_code.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String phone = et_phone.getText().toString();
				if (TextUtils.isEmpty(phone)) {
					showToast("\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
					return;
				}
				if (!AppUtils.isMobileNumber(phone)) {
					showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
					return;
				}
				sendVerifyCode(phone);
			}
		});
	}

	@Override
	protected void initEvents() {

	}

	@Override
	public void closeActivity() {
		// Cancels any running countdown so its ticks stop touching the button once the screen
		// closes.
		resetSendCodeButton();
		super.closeActivity();
	}
}
