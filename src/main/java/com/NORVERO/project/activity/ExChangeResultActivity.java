/*
 * Shows the outcome of an exchange. The order id from the extra "orderid" is printed in tv_order,
 * and two buttons lead on: one to the exchange record list, one back.
 */
package com.NORVERO.project.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.base.BaseActivity;

/**
 * 兑换结果
 */
public class ExChangeResultActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.tv_record)
    TextView tv_record;
    @BindView(R.id.tv_back)
    TextView tv_back;

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_exchange_result);
    }

    @Override
    protected void initViews() {
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        showTitle("兑换结果");
        setDefaultBackButton();
    }

    @Override
    public void initListeners() {
        // If the extra is absent, getStringExtra returns null and string concatenation prints
        // "null" after the label.
        tv_order.setText("订单号：" + getIntent().getStringExtra("orderid"));
    }

    @Override
    public void loadData() {
        // Both buttons share this activity's onClick, which tells them apart by view id.
        tv_record.setOnClickListener(this);
        tv_back.setOnClickListener(this);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_record://兑换记录
                // Finishing right after starting the list removes this page from the stack, so
                // going back from the list skips it.
                startActivity(new Intent(context, ExchangeRecordActivity.class));
                finish();
                break;
            case R.id.tv_back://继续兑换
                closeActivity();
                break;
        }
    }
}
