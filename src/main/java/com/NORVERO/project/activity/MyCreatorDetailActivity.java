/*
 * Lets the user transfer one creditor holding. The holding arrives as a serializable intent extra,
 * and its title, rate, remaining days and amount are shown. A pay password then posts the
 * transfer. initViews has to run before initListeners, because initListeners reads the creditor
 * that initViews sets. The submit click only checks that the password is not blank. The reply is
 * parsed as a BaseBean, its message is toasted, and the screen closes when the code is "000".
 */
package com.NORVERO.project.activity;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.bean.BaseBean;
import com.NORVERO.project.bean.CreditorListBean;
import com.NORVERO.project.config.ApiConfig;
import com.NORVERO.project.net.ApiRequest;
import com.NORVERO.project.net.ResponseCallback;
import com.NORVERO.project.net.VolleyTaskError;
import com.NORVERO.project.util.AppUtils;
import com.NORVERO.project.util.UserSession;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * 我的债权详情：债权转让
 */
public class MyCreatorDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_rate)
    TextView tv_rate;
    @BindView(R.id.tv_days)
    TextView tv_days;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.et_pay_pwd)
    EditText et_pay_pwd;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    /**
     * Set from the "CreditorBean" intent extra in initViews, then read both by the display code
     * and by the transfer request.
     */
    private CreditorListBean.CreditorBean creditor;

    /**
     * The request object and mapper are kept as fields and used for the single request this screen
     * sends.
     */
    ApiRequest request = new ApiRequest();
    ObjectMapper objectMapper = new ObjectMapper();

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_my_creator_detail);
    }

    @Override
    protected void initViews() {
        creditor = (CreditorListBean.CreditorBean) getIntent().getSerializableExtra("CreditorBean");
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        showTitle("债权转让");
        setDefaultBackButton();
    }

    @Override
    public void initListeners() {
        tv_title.setText(creditor.getBorrowTitle());
        // The formatted rate gets a percent sign, and the days and amount get the 天 and 元 units
        // appended as plain text.
        tv_rate.setText(AppUtils.formatRate(creditor.getRateOfYear()) + "%");
        tv_days.setText(creditor.getLeftDays() + "天");
        tv_money.setText(creditor.getLendMoney() + "元");
    }

    @Override
    public void loadData() {
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so a password made only of spaces counts as empty and is
                // rejected before any request.
                String payPwd = et_pay_pwd.getText().toString().trim();
                if (TextUtils.isEmpty(payPwd)) {
                    showToast("请输入交易密码");
                } else {
                    transferCredit(payPwd);
                }
            }
        });
    }

    @Override
    protected void initEvents() {

    }

    /**
     * 提交债权转让
     */
    private void transferCredit(String payPwd) {
        // params is not declared here, so it is inherited and may hold earlier entries. It is
        // cleared so that only the three fields below are sent.
        params.clear();
        params.put("username", UserSession.getUsername());
        // Appending "" turns the lend id into text for the string-valued map.
        params.put("lendid", creditor.getLendId() + "");
        params.put("paypwd", payPwd);
        showLoadingDialog();
        request.setUrl(ApiConfig.NET + "/ApiForApp/AppCreditTransfer");
        request.request(params, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                // The dialog is dismissed first in both callbacks, so it is gone before the toast
                // appears.
                dismissLoadingDialog();
                try {
                    BaseBean bean = objectMapper.readValue(response, BaseBean.class);
                    showToast(bean.getResultmsg());
                    // Only "000" closes the screen. Any other code leaves it open with the server
                    // message shown, so the user can try again.
                    if (bean.getResultcode().equals("000")) {
                        closeActivity();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("数据解析失败");
                }
            }

            @Override
            public void onError(VolleyTaskError error) {
                dismissLoadingDialog();
                showToast(error.getMessage());
            }
        });
    }
}
