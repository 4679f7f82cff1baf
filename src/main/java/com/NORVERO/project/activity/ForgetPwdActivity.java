/*
 * Sets a new login password for a phone number, using the phone and SMS code passed in by
 * GetCodeActivity. The complete button checks the two entries locally, then submitNewPassword
 * posts the phone, the code and both passwords to the password-recovery endpoint. A result code of
 * "000" opens StartActivity with the phone as an extra. Other results show the server message, and
 * a parse failure shows a fixed toast.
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
import com.NORVERO.project.net.ApiRequest;
import com.NORVERO.project.net.ResponseCallback;
import com.NORVERO.project.net.VolleyTaskError;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * 忘记密码
 * 
 *
 */
public class ForgetPwdActivity extends BaseActivity {
	@BindView(R.id.et_pwd)
	EditText et_pwd;

	@BindView(R.id.et_pwd_again)
	EditText et_pwd_again;

	@BindView(R.id.tv_complete)
	TextView tv_complete;

	private String phone;

	private String smsCode;

	/**
	 * Runs only after the click handler's checks pass. It writes into the inherited params map and
	 * shows the loading dialog; both callbacks dismiss the dialog first, so no reply leaves it
	 * open. A reply other than "000" with an empty message shows nothing.
	 */
	private void submitNewPassword(String pwd, String pwd_again) {
		params.put("mobile", phone);
		params.put("smscode", smsCode);
		params.put("newpassword", pwd);
		params.put("newpassword2", pwd_again);

		showLoadingDialog();
		new ApiRequest(ApiConfig.NET + "/ApiForApp/AppFindLoginPwd").request(params,
				new ResponseCallback() {
					@Override
					public void onError(VolleyTaskError error) {
						dismissLoadingDialog();
						showToast(error.getMessage());
					}

					@Override
					public void onSuccess(String res) {
						dismissLoadingDialog();
						ObjectMapper mapper = new ObjectMapper();
						try {
							BaseBean baseBean = mapper.readValue(res,
									BaseBean.class);
							if (baseBean.getResultcode().equals("000")) {
								navigateToLogin(phone);
							} else if (!TextUtils.isEmpty(baseBean
									.getResultmsg())) {
								showToast(baseBean.getResultmsg());
							}
						} catch (IOException e) {
							e.printStackTrace();
							showToast("\u6570\u636e\u89e3\u6790\u5931\u8d25");
						}
					}
				});
	}

	/**
	 * 跳转到登录页面
	 * 
	 * @param phone
	 */
	private void navigateToLogin(String phone) {
		Intent intent = new Intent(context, StartActivity.class);
		intent.putExtra("phone", phone);
		// If StartActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP finishes the activities
		// stacked above it, so the recovery screens leave the back stack.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	protected void initViews() {
		helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
		showTitle(R.string.activity_forget_pwd);
		setDefaultBackButton();
	}

	@Override
	protected void initArgs() {
		setContentView(R.layout.activity_forget_pwd);
	}

	@Override
	public void initListeners() {
		// Reads the extras that GetCodeActivity.navigateToForgetPwd sets; both are null if the
		// screen is opened without them.
		phone = getIntent().getStringExtra("phone");
		smsCode = getIntent().getStringExtra("smscode");
	}

	@Override
	public void loadData() {
		tv_complete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String pwd = et_pwd.getText().toString();
				String pwd_again = et_pwd_again.getText().toString();

				// Checks run in order and stop at the first failure: empty first entry, empty
				// second entry, length below 6, length above 12, then mismatch. A matching
				// 5-character password therefore fails the third check, and only 6 to 12
				// characters pass.
				if (TextUtils.isEmpty(pwd)) {
					showToast("\u8bf7\u8f93\u5165\u767b\u5f55\u5bc6\u7801");
					return;
				}
				if (TextUtils.isEmpty(pwd_again)) {
					showToast("\u8bf7\u518d\u6b21\u8f93\u5165\u767b\u9646\u5bc6\u7801");
					return;
				}
				if (pwd.length() < 6) {
					showToast("\u5bc6\u7801\u957f\u5ea6\u5e94\u5927\u4e8e6\u4f4d");
					return;
				}
				if (pwd.length() > 12) {
					showToast("\u5bc6\u7801\u957f\u5ea6\u5e94\u5c0f\u4e8e12\u4f4d");
					return;
				}
				if (!pwd.equals(pwd_again)) {
					showToast("\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4");
					return;
				}
				submitNewPassword(pwd, pwd_again);
			}
		});
	}

	@Override
	public void closeActivity() {
		super.closeActivity();
	}

	@Override
	protected void initEvents() {

	}
}
