/*
 * Settings screen that shows the app version and sends taps on seven views to logout, a version
 * dialog, a dialog that opens an external chat app, or other activities. The activity is the only
 * click listener for those views, and onClick tells them apart by view id. Logout clears the
 * session's logged-in flag and returns to MainActivity with CLEAR_TOP. The external launch catches
 * ActivityNotFoundException for the case where the app is not installed.
 */
package com.NORVERO.project.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.util.AppUtils;
import com.NORVERO.project.util.UserSession;
import com.NORVERO.project.widget.MessageDialog;

/**
 * 功能：设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Package-private so the binding class can assign these views directly.
     */
    @BindView(R.id.tv_login_out)
    TextView tv_login_out;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.ll_item5)
    LinearLayout ll_item5;
    @BindView(R.id.tv6)
    TextView tv6;

    /**
     * Reads the version name each time the dialog opens; its single button only closes the dialog.
     */
    private void showVersionDialog() {
        String version = AppUtils.getVersionName();
        MessageDialog.Builder builder = new MessageDialog.Builder(this);
        builder.setTitle("当前版本号：" + version);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create(1).show();
    }

    private void showWechatDialog() {
        MessageDialog.Builder builder = new MessageDialog.Builder(this);
        builder.setMessage("您可在微信-通讯录-添加朋友-查找公共号中搜索'示例平台',点击关注，可更方便的获取我们的最新消息");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent intent = new Intent();
                    // The explicit component names the external app's launcher activity, so only
                    // that app can receive the intent. If the package is absent,
                    // startActivityForResult throws ActivityNotFoundException.
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // NEW_TASK launches the other app in its own task rather than in this app's
                    // task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivityForResult(intent, 0);
                } catch (ActivityNotFoundException e) {
                    showToast("检查到您手机没有安装微信，请安装后使用该功能");
                }
                // This runs after the try/catch, so the dialog closes whether or not the launch
                // worked.
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create(1).show();
    }

    private void showLogoutDialog() {
        // Uses the platform AlertDialog rather than MessageDialog, with plain confirm and cancel
        // buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您确定要退出登录吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The logged-in flag is cleared before MainActivity is started with push_id 0.
                UserSession.setLoggedIn(false);
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("push_id", 0);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//关闭以上所有的activity
                startActivity(intent);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initViews() {
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        showTitle("设置");
        setDefaultBackButton();
    }

    @Override
    public void initListeners() {
        // Sets the version label once at startup; showVersionDialog reads the version name again
        // on each tap.
        String version = AppUtils.getVersionName();
        tv_version.setText("当前版本" + version);
    }

    @Override
    public void loadData() {
        // One listener, this activity, serves all seven clickable views.
        tv_login_out.setOnClickListener(this);

        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        ll_item5.setOnClickListener(this);
        tv6.setOnClickListener(this);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each case returns at once, and ids that are not listed do nothing.
        switch (v.getId()) {
            case R.id.tv_login_out://退出登录
                showLogoutDialog();
                return;
            case R.id.tv1://新手练级
                intent = new Intent(context, ExerciseCenterActivity.class);
                startActivity(intent);
                return;
            case R.id.tv2://消息中心
                intent = new Intent(context, MessageCenterActivity.class);
                startActivity(intent);
                return;
            case R.id.tv3://使用帮助
                intent = new Intent(context, HelpActivity.class);
                startActivity(intent);
                return;
            case R.id.tv4://关注微信
                showWechatDialog();
                return;
            case R.id.ll_item5://版本号
                //显示版本号
                showVersionDialog();
                return;
            case R.id.tv6://关于我们
                intent = new Intent(context, AboutUsActivity.class);
                startActivity(intent);
                return;
        }
    }
}
