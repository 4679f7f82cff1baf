/*
 * Fills a read-only project summary from a bean passed in the intent: title, formatted amount and
 * annual rate, date text, unit price with minimum purchase, type, and sold and remaining shares.
 */
package com.NORVERO.project.activity;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.bean.BidDetailNotBean;
import com.NORVERO.project.util.AppUtils;

/**
 * 项目更多详情
 */
public class BidMoreDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_rate)
    TextView tv_rate;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_sold)
    TextView tv_sold;
    @BindView(R.id.tv_surplus)
    TextView tv_surplus;

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_bid_more_detail);
    }

    @Override
    protected void initViews() {
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        showTitle("项目详情");
        setDefaultBackButton();
    }

    @Override
    public void initListeners() {
        // 登录时传BidDetailBean，未登录时传BidDetailNotBean
        BidDetailNotBean bean = (BidDetailNotBean) getIntent().getSerializableExtra("BidDetailBean");
        // The bean is read under the key BidDetailBean first and under BidDetailNotBean only when
        // that is absent; both are used through the parent class's getters.
        if (bean == null) {
            bean = (BidDetailNotBean) getIntent().getSerializableExtra("BidDetailNotBean");
        }
        tv_title.setText(bean.getBorrowtitle());
        // Money and rate go through the AppUtils formatters before their unit suffix is appended,
        // while counts and the date are shown as received.
        tv_money.setText(AppUtils.formatMoney(bean.getBorrowmoney()) + "元");
        tv_rate.setText(AppUtils.formatRate(bean.getRateofyear()) + "%");
        tv_date.setText(bean.getShowdateline());
        // Example: unit money 100 and a minimum of 5 produce the text 100元/份，5份起购.
        tv_unit.setText(bean.getUnitmoney() + "元/份，" + bean.getMinlendnum() + "份起购");
        tv_type.setText(bean.getBorrowtypename());
        tv_sold.setText(bean.getSoldnum() + "份");
        tv_surplus.setText(bean.getSurplusnum() + "份");
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void initEvents() {

    }
}
