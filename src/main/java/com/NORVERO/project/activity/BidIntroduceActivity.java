/*
 * Shows a project's title and HTML description taken from a Serializable extra named bidDetail,
 * without any network request.
 */
package com.NORVERO.project.activity;

import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.bean.BidDetailNotBean;


/**
 * 项目介绍
 */
public class BidIntroduceActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_bid_introduce);
    }

    @Override
    protected void initViews() {
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        showTitle("项目介绍");
        setDefaultBackButton();
    }

    @Override
    public void initListeners() {
        // 登录时为BidDetailBean，未登录时为BidDetailNotBean（前者是后者的子类）
        BidDetailNotBean bean = (BidDetailNotBean) getIntent().getSerializableExtra("bidDetail");
        // Both texts come straight from the bean, so no result code or loading state is involved.
        tv_title.setText(bean.getBorrowtitle());
        // Concatenating with an empty string makes the argument a String even when the description
        // is null, in which case the word null is rendered.
        tv_content.setText(Html.fromHtml(bean.getBorrowdesc() + ""));
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void initEvents() {

    }
}
