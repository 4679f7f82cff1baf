/*
 * Runs the withdrawal screen. On start it fetches the user's bound bank card and shows the bank
 * name and the last four characters of the card id. The usable balance shown comes from the
 * session. On submit it validates the amount and the pay password, then posts the withdrawal. Both
 * requests use one ApiRequest whose URL is set just before each call, and both put their fields in
 * the inherited params map. A reply with code "000" counts as success, and the right title text
 * opens the record screen.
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
import com.NORVERO.project.bean.RechargeInfoBean;
import com.NORVERO.project.config.ApiConfig;
import com.NORVERO.project.net.ApiRequest;
import com.NORVERO.project.net.ResponseCallback;
import com.NORVERO.project.net.VolleyTaskError;
import com.NORVERO.project.util.AppUtils;
import com.NORVERO.project.util.UserSession;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * 提现
 */
public class WithDrawActivity extends BaseActivity {

    /**
     * 银行名称
     */
    @BindView(R.id.tv_bank) TextView tv_bank;
    /**
     * 银行卡尾号
     */
    @BindView(R.id.tv_bank_title) TextView tv_bank_title;
    /**
     * 可用余额
     */
    @BindView(R.id.tv_balance) TextView tv_balance;
    /**
     * 提现金额
     */
    @BindView(R.id.et_money) EditText et_money;
    /**
     * 交易密码
     */
    @BindView(R.id.et_pay_pwd) EditText et_pay_pwd;
    /**
     * 提交
     */
    @BindView(R.id.tv_submit) TextView tv_submit;

    /**
     * Shared by the bank-info request and the withdraw request. setUrl is called right before each
     * request, so each call goes to its own endpoint.
     */
    ApiRequest apiClient = new ApiRequest();
    ObjectMapper mapper = new ObjectMapper();

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_withdraw);
    }

    @Override
    protected void initViews() {
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        showTitle("提现");
        setRightText("提现记录");
        setDefaultBackButton();
    }

    @Override
    public void initListeners() {
        // The session balance shown here is the same value that the submit check compares against.
        tv_balance.setText(AppUtils.formatMoney(UserSession.getUsableAmount()) + "元");
    }

    @Override
    public void loadData() {
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The checks run in order and stop at the first one that fails: empty amount,
                // non-positive amount, amount above the balance, then empty password.
                String money = et_money.getText().toString().trim();
                String payPwd = et_pay_pwd.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    showToast("请输入提现金额");
                } else if (money.equals(".") || Float.valueOf(money) <= 0) {
                    // A lone "." is rejected before Float.valueOf is reached, because it cannot be
                    // parsed as a number. Input such as "0" or "0.00" fails the positive check.
                    showToast("请输入正确的提现金额");
                } else if (Float.valueOf(money) > Float.valueOf(AppUtils.formatMoney(UserSession.getUsableAmount()))) {
                    // The balance is formatted, then parsed back to a Float before the comparison.
                    // For example, an amount of 150 against a usable 100 shows this message, while
                    // exactly 100 passes.
                    showToast("可用余额不足");
                } else if (TextUtils.isEmpty(payPwd)) {
                    showToast("请输入交易密码");
                } else {
                    // The trimmed text is sent as the amount exactly as typed, not the parsed
                    // float.
                    submitWithdraw(money, payPwd);
                }
            }
        });
    }

    /**
     * 绑定的银行卡
     */
    @Override
    protected void initEvents() {
        // Only the username is put to look up the bound card.
        params.put("username", UserSession.getUsername());
        showLoadingDialog();
        apiClient.setUrl(ApiConfig.NET + "/ApiForApp/AppGetRechargeInfo");
        apiClient.request(params, new ResponseCallback() {
            @Override public void onError(VolleyTaskError e) {
                dismissLoadingDialog();
                showToast(e.getMessage());
            }

            @Override public void onSuccess(String response) {
                dismissLoadingDialog();
                try {
                    RechargeInfoBean bankInfo = mapper.readValue(response, RechargeInfoBean.class);
                    // On "000" the bank fields are filled; any other code only toasts the server
                    // message and leaves them unchanged.
                    if (bankInfo.getResultcode().equals("000")) {
                        tv_bank.setText(bankInfo.getBankname());
                        // The last four characters are taken by index. For a bankid of "12345678"
                        // the length is 8, so substring(4, 8) gives "5678". This needs the id to
                        // have at least four characters.
                        int i = bankInfo.getBankid().length();
                        tv_bank_title.setText("尾号" + bankInfo.getBankid().substring(i - 4, i));
                    } else {
                        showToast(bankInfo.getResultmsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("数据解析失败");
                }
            }
        });
    }

    @Override public void onRightTextClick() {
        // super runs first so the base class still gets its own handling of the right-text click.
        super.onRightTextClick();
        Intent recordIntent = new Intent(context, RechargeRecordActivity.class);
        // The record screen is opened with 2 in the "type" extra.
        recordIntent.putExtra("type", 2);
        startActivity(recordIntent);
    }

    /**
     * 提交提现
     */
    private void submitWithdraw(String amount, String payPwd) {
        // Cleared because the inherited map still holds the username put by initEvents, and it is
        // then refilled with the three withdraw fields.
        params.clear();
        params.put("username", UserSession.getUsername());
        params.put("amount", amount);
        params.put("paypwd", payPwd);
        showLoadingDialog();
        apiClient.setUrl(ApiConfig.NET + "/ApiForApp/AppWithdraw");
        apiClient.request(params, new ResponseCallback() {
            @Override public void onError(VolleyTaskError e) {
                dismissLoadingDialog();
                showToast(e.getMessage());
            }

            @Override public void onSuccess(String response) {
                dismissLoadingDialog();
                try {
                    BaseBean bean = mapper.readValue(response, BaseBean.class);
                    showToast(bean.getResultmsg());
                    // On "000" the screen closes. Otherwise the message is shown and the entered
                    // amount and password stay in place for another try.
                    if (bean.getResultcode().equals("000")) {
                        closeActivity();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("数据解析失败");
                }
            }
        });
    }
}
