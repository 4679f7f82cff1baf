/*
 * Shows the signed-in user's real name and bank card number, both read from the session, with the
 * card number passed through maskString. Nothing is fetched from the network, and loadData and
 * initEvents do nothing.
 */
package com.NORVERO.project.activity;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.util.AppUtils;
import com.NORVERO.project.util.UserSession;

/**
 * 我的银行卡
 */
public class MyBankActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_card)
    TextView tv_card;

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_my_bank);
    }

    @Override
    protected void initViews() {
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        showTitle("我的银行卡");
        setDefaultBackButton();
    }

    @Override
    public void initListeners() {
        tv_name.setText(UserSession.getRealName());
        // maskString receives the two counts 4 and 4 along with the stored card number.
        tv_card.setText(AppUtils.maskString(UserSession.getBankCard(), 4, 4));
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void initEvents() {
    }
}
