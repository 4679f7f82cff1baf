/*
 * Shows an about screen with a coloured status bar, a title, a back button and the app version
 * from AppUtils.getVersionName written into tv_version.
 */
package com.NORVERO.project.activity;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.util.AppUtils;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tv_version;

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_about_us);
    }

    @Override
    protected void initViews() {
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        showTitle("关于我们");
        setDefaultBackButton();
    }

    @Override
    public void initListeners() {
        // tv_version is filled here, in a later hook than the setContentView in initArgs, because
        // the bound view must exist before its text is set.
        tv_version.setText("版本号：" + AppUtils.getVersionName());
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void initEvents() {

    }
}
