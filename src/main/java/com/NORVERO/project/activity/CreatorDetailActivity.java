/*
 * Shows the details of one lending record. The lend id and type arrive as intent extras, and
 * initEvents posts them with the logged-in username to the AppCreditDetail endpoint. Jackson
 * parses the JSON reply into CreditDetailBean, and its values are written into six TextViews. A
 * loading dialog covers the request and is dismissed on both success and error. A reply whose
 * result code is not "000", or that fails to parse, only produces a toast and leaves the fields as
 * the layout drew them.
 */
package com.NORVERO.project.activity;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.bean.CreditDetailBean;
import com.NORVERO.project.config.ApiConfig;
import com.NORVERO.project.net.ApiRequest;
import com.NORVERO.project.net.ResponseCallback;
import com.NORVERO.project.net.VolleyTaskError;
import com.NORVERO.project.util.AppUtils;
import com.NORVERO.project.util.UserSession;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * 债权详情
 */
public class CreatorDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_rate)
    TextView tv_rate;
    @BindView(R.id.tv_days)
    TextView tv_days;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_lend_time)
    TextView tv_lend_time;
    @BindView(R.id.tv_end_date)
    TextView tv_end_date;

    /**
     * Both are read from extras in initViews and default to 0 when absent. initEvents sends them
     * as decimal strings, so initViews has to run before it or the request carries 0.
     */
    private int lendId;
    private int lendType;

    /**
     * One request helper and one Jackson mapper are kept per screen and reused by the single
     * detail request.
     */
    ApiRequest request = new ApiRequest();
    ObjectMapper objectMapper = new ObjectMapper();

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_creator_detail);
    }

    @Override
    protected void initViews() {
        lendId = getIntent().getIntExtra("lendId", 0);
        lendType = getIntent().getIntExtra("lendType", 0);
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        showTitle("债权详情");
        setDefaultBackButton();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void loadData() {

    }

    @Override
    protected void initEvents() {
        params.put("username", UserSession.getUsername());
        params.put("lendid", lendId + "");
        params.put("lendtype", lendType + "");
        // The dialog is shown before the request goes out, and both callbacks dismiss it first, so
        // it never outlives the reply.
        showLoadingDialog();
        request.setUrl(ApiConfig.NET + "/ApiForApp/AppCreditDetail");
        request.request(params, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                dismissLoadingDialog();
                try {
                    CreditDetailBean bean = objectMapper.readValue(response, CreditDetailBean.class);
                    // Only result code "000" fills the views. For example, a leftDays of 30 prints
                    // as "30天". The rate goes through AppUtils.formatRate before "%" is appended.
                    if (bean.getResultcode().equals("000")) {
                        tv_title.setText(bean.getBorrowTitle());
                        tv_rate.setText(AppUtils.formatRate(bean.getRateOfYear()) + "%");
                        tv_days.setText(bean.getLeftDays() + "天");
                        tv_money.setText(bean.getLendMoney() + "元");
                        tv_lend_time.setText(bean.getLendTime());
                        tv_end_date.setText(bean.getEndDate());
                    } else {
                        // A non-"000" reply leaves the views untouched and shows the server's
                        // message.
                        showToast(bean.getResultmsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("数据解析失败");
                }
            }

            @Override
            public void onError(VolleyTaskError error) {
                dismissLoadingDialog();
                // Transport errors show only the error's message; there is no retry path on this
                // screen.
                showToast(error.getMessage());
            }
        });
    }
}
