/*
 * Handles phone-and-password sign-in inside a StartActivity. login checks the fields in order and
 * shows a toast for the first problem it finds; only valid input reaches doLogin, which posts to
 * the AppLogin endpoint. On result code 000 it stores the login state, username and mobile in
 * UserSession, then picks the next screen from the host's startType and code. The other two links
 * open the code-request screen or ask the host to show registration.
 */
package com.NORVERO.project.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.NORVERO.project.R;
import com.NORVERO.project.activity.GetCodeActivity;
import com.NORVERO.project.activity.LockMainActivity;
import com.NORVERO.project.activity.MainActivity;
import com.NORVERO.project.activity.StartActivity;
import com.NORVERO.project.base.BaseFragment;
import com.NORVERO.project.bean.LoginBean;
import com.NORVERO.project.config.ApiConfig;
import com.NORVERO.project.util.AppUtils;
import com.NORVERO.project.util.UserSession;
import com.NORVERO.project.net.ApiRequest;
import com.NORVERO.project.net.ResponseCallback;
import com.NORVERO.project.net.VolleyTaskError;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * 账号登录的fragment
 */
public class LoginFragment extends BaseFragment {

	@BindView(R.id.et_phone)
	EditText et_phone;
	@BindView(R.id.et_pwd)
	EditText et_pwd;

	/**
	 * Set in initListeners by casting the activity, so this fragment works only inside a
	 * StartActivity, and its click handlers assume initListeners has already run.
	 */
	StartActivity hostActivity;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_login;
	}

	@Override
	public void initViews() {
	}

	@Override
	public void initListeners() {
		hostActivity = (StartActivity) getActivity();
	}

	@Override
	public void loadData() {
	}

	@Override
	public void initEvents() {
	}

	@OnClick(R.id.tv_forget_pwd)
	protected void forgetPwd() {
		launchActivity(context, GetCodeActivity.class, null);
	}

	@OnClick(R.id.tv_free_res)
	protected void register() {
		hostActivity.showRegister();
	}

	@OnClick(R.id.btn_login)
	protected void login() {
		// Both fields are trimmed, so input made only of spaces counts as empty.
		String phone = et_phone.getText().toString().trim();
		String password = et_pwd.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			showToast("请输入手机号");
		} else if (!AppUtils.isMobileNumber(phone)) {
			showToast("请输入正确的手机号");
		} else if (TextUtils.isEmpty(password)) {
			showToast("请输入密码");
		} else {
			doLogin(phone, password);
		}
	}

	private void openMainActivity(int pushId) {
		Intent intent = new Intent(context, MainActivity.class);
		// CLEAR_TOP removes the activities above an existing MainActivity in the task, when one is
		// there.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("push_id", pushId);
		startActivity(intent);
	}

	private void openLockMainActivity(int type, int flag) {
		Intent intent = new Intent(context, LockMainActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("fl", flag);
		startActivity(intent);
	}

	/**
	 * 实现登录
	 * @param mobile 手机号码
	 * @param password 登录密码
	 */
	private void doLogin(final String mobile, final String password) {
		// params is shared from the base class and cleared, so only mobile and password are sent.
		params.clear();
		params.put("mobile", mobile);
		params.put("password", password);
		showLoadingDialog();
		new ApiRequest(ApiConfig.NET + "/ApiForApp/AppLogin").request(params, new ResponseCallback() {
			@Override
			public void onError(VolleyTaskError error) {
				dismissLoadingDialog();
				showToast(error.getMessage());
			}

			@Override
			public void onSuccess(String str) {
				dismissLoadingDialog();
				ObjectMapper mapper = new ObjectMapper();
				try {
					LoginBean b = mapper.readValue(str, LoginBean.class);
					if (b.getResultcode().equals("000")) {
						UserSession.setLoggedIn(true);
						UserSession.setUsername(b.getUsername());
						UserSession.setMobile(mobile);
						// startType 1 or 2 leads to LockMainActivity. For example, code 1 sends
						// type 3 and fl 9, code 6 sends type 7 and fl -1, and any other code sends
						// type 3 and fl -1. Any other startType opens MainActivity with push_id 2.
						if (hostActivity.startType == 1 || hostActivity.startType == 2) {
							if (hostActivity.code == 6) {
								openLockMainActivity(7, -1);
							} else if(hostActivity.code == 1){
								openLockMainActivity(3, 9);
							} else {
								openLockMainActivity(3, -1);
							}
						} else {
							openMainActivity(2);
						}
					} else {
						// A non-success code shows the server message and stores nothing in
						// UserSession.
						showToast(b.getResultmsg());
					}
				} catch (IOException e) {
					e.printStackTrace();
					showToast("数据解析失败");
				}
			}
		});
	}
}
