/*
 * Shows the details of one investment record passed as the "RecordBean" intent extra and opens its
 * contract in WebviewActivity. initViews reads the extra, initListeners fills the text views only
 * when the record is present, and loadData wires the contract button.
 */
package com.NORVERO.project.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.bean.RecordBean;
import com.NORVERO.project.util.AppUtils;

/**
 * 投资记录详情
 */
public class RecordDetailActivity extends BaseActivity {
    @BindView(R.id.tv_yesterday_interest)
    TextView tv_yesterday_interest;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_total_interest)
    TextView tv_total_interest;
    @BindView(R.id.tv_buy_time)
    TextView tv_buy_time;
    @BindView(R.id.tv_money1)
    TextView tv_money1;
    @BindView(R.id.tv_interest)
    TextView tv_interest;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_contract)
    TextView tv_contract;

    private RecordBean record;//投资记录详情

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_record_detail);
    }

    @Override
    protected void initViews() {
        record = (RecordBean) getIntent().getSerializableExtra("RecordBean");
        //设置状态栏颜色
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        showTitle("投资记录");
        setDefaultBackButton();
    }

    @Override
    public void initListeners() {
        // Without the extra every view keeps its layout text. Lend money is shown twice with the ￥
        // prefix, and total income twice, once with and once without it.
        if (record != null) {
            tv_yesterday_interest.setText(AppUtils.formatMoney(record.getYesterDayIncome()));
            tv_money.setText("￥" + AppUtils.formatMoney(record.getLendMoney()));//认购金额
            tv_total_interest.setText("￥" + AppUtils.formatMoney(record.getTotalIncome()));//累计利息
            tv_buy_time.setText(record.getLendDate());//购买时间
            tv_money1.setText("￥" + AppUtils.formatMoney(record.getLendMoney()));//认购金额
            tv_interest.setText(AppUtils.formatMoney(record.getTotalIncome()));//收益
            tv_status.setText(record.getStatusName());//状态
        }
    }

    @Override
    public void loadData() {
        tv_contract.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The record's contract value is passed as the "url" extra together with a fixed
                // title.
                Intent intent = new Intent(context, WebviewActivity.class);
                intent.putExtra("title", "合同");
                intent.putExtra("url", record.getContract());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initEvents() {

    }

}
