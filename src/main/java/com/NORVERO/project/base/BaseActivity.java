/*
 * Base class for the app's activities: onCreate runs a fixed setup sequence, and subclasses get
 * shared toolbar, title, empty-view, toast, keyboard and loading-dialog helpers. onCreate
 * registers the activity with the AppMain application, locks portrait orientation and shows a
 * toast when no network is available. It then calls initArgs, binds views with ButterKnife, wires
 * the toolbar, and calls initViews, initListeners, loadData and initEvents in that order. The
 * title and right-action helpers read the views that initToolbar finds. onDestroy clears
 * references and unregisters the activity from AppMain.
 */
package com.NORVERO.project.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.NORVERO.project.R;
import com.NORVERO.project.app.AppMain;
import com.NORVERO.project.util.AppUtils;
import com.NORVERO.project.widget.ViewHelper;
import com.umeng.message.PushAgent;

import java.util.HashMap;

public abstract class BaseActivity extends AppCompatActivity {
    public Toolbar toolbar;
    private TextView titleView;
    public ViewHelper helper;
    /**
     * Set to this in onCreate; showEmptyView and showToast treat a null value as "onCreate has not
     * run yet" and then do nothing.
     */
    protected BaseActivity currentActivity;
    /**
     * Holds the application context, not this activity, and is used for toasts, inflating and
     * colors; onDestroy sets it to null.
     */
    public Context context;
    public AppMain app;
    protected LayoutInflater inflater;
    /**
     * emptyView is built by the first successful showEmptyView call and reused afterwards;
     * activityEmptyView only holds the blank layout that onDestroy installs.
     */
    private RelativeLayout emptyView, activityEmptyView;
    /**
     * Shared key-value map for subclasses; onDestroy clears it and sets it to null, so it cannot
     * be used after destruction.
     */
    public HashMap<String, String> params = new HashMap<>();
    private TextView rightTextView;
    private ImageView rightIconView;
    /**
     * Created by the first showLoadingDialog call and reused; its content view is replaced each
     * time it is shown.
     */
    private Dialog loadingDialog;
    private View loadingView;
    /**
     * showProgress replaces this only when no dialog is currently showing.
     */
    ProgressDialog progressDialog;
    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        // Each lookup returns null when the layout lacks that id, and each later step checks for
        // null, so a layout may omit any of these four views.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        rightTextView = (TextView) findViewById(R.id.toolbar_tv_right);
        rightIconView = (ImageView) findViewById(R.id.toolbar_iv_right);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        if (titleView != null) {
            // The custom title view takes the activity label, and the built-in action-bar title is
            // turned off so the title does not appear twice; this requires a support action bar,
            // normally the toolbar set just above.
            titleView.setText(getTitle());
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        if (rightTextView != null) {
            // Clicks are forwarded to the overridable onRightTextClick hook, which is empty by
            // default.
            rightTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightTextClick();
                }
            });
        }
        if (rightIconView != null) {
            rightIconView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightIconClick();
                }
            });
        }
    }

    /**
     * 自定义RightIcon
     */
    public void onRightIconClick() {
    }

    /**
     * Inflates view_empty with the page background and centered content on the first call after
     * onCreate, then sets the text on every call. It returns null before onCreate has run. The
     * view is not attached here; the caller places it.
     */
    public RelativeLayout showEmptyView(String text) {
        if (currentActivity != null && emptyView == null) {
            emptyView = (RelativeLayout) inflater.inflate(R.layout.view_empty, null);
            emptyView.setBackgroundResource(R.color.global_color_background_page);
            emptyView.setGravity(Gravity.CENTER);
            ((TextView) emptyView.findViewById(R.id.emptyText)).setText(text);
        }
        if (emptyView != null)
            ((TextView) emptyView.findViewById(R.id.emptyText)).setText(text);
        return emptyView;
    }

    protected abstract void initArgs();

    protected abstract void initViews();

    public abstract void initListeners();

    public abstract void loadData();

    protected abstract void initEvents();


    /**
     * ButterKnife.bind and initToolbar look up views right after initArgs returns, so the subclass
     * layout must already be set by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the application class to be AppMain.
        app = (AppMain) getApplication();
        context = AppMain.getAppContext();
        helper = new ViewHelper();
        PushAgent.getInstance(this).onAppStart();
        currentActivity = this;
        // Every subclass is forced into portrait regardless of its manifest entry.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Paired with app.removeActivity in onDestroy.
        app.addActivity(this);
        // 检查网络状态
        if (!AppUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "网络暂不可用，请检查你的网络设置", Toast.LENGTH_SHORT).show();
        }
        // The inflater comes from the application context, not from this themed activity.
        inflater = LayoutInflater.from(context);
        initArgs();
        ButterKnife.bind(this);
        initToolbar();
        initViews();
        initListeners();
        loadData();
        initEvents();
    }

    /**
     * Requires the toolbar field to be non-null, so the layout must contain R.id.toolbar and
     * onCreate must have run. Navigation clicks go through closeActivity so the keyboard is hidden
     * before finishing.
     */
    public void setBackButton(int icon_res) {
        toolbar.setOnCreateContextMenuListener(this);
        toolbar.setNavigationIcon(icon_res);
        toolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

    /**
     * Uses the custom title view when present; otherwise it sets the toolbar's own title and
     * installs the toolbar again as the action bar. text_color is a color resource id resolved
     * through ContextCompat.
     */
    public void showTitle(int title_res, int text_color) {
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title_res);
            titleView.setTextColor(ContextCompat.getColor(context, text_color));
        } else {
            getToolbar().setTitle(title_res);
            getToolbar().setTitleTextColor(ContextCompat.getColor(context, text_color));
            setSupportActionBar(getToolbar());
        }
    }

    /**
     * Unlike the other overloads, the fallback path here also makes the toolbar visible.
     */
    public void showTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            getToolbar().setVisibility(View.VISIBLE);
            getToolbar().setTitle(title);
            setSupportActionBar(getToolbar());
        }
    }

    public void showTitle(int title_res) {
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title_res);
        } else {
            getToolbar().setTitle(title_res);
            setSupportActionBar(getToolbar());
        }
    }

    /**
     * Does nothing when the layout has no toolbar_tv_right; otherwise it makes the view visible
     * before setting its text.
     */
    public void setRightText(CharSequence text) {
        if (rightTextView != null) {
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText(text);
        }
    }

    /**
     * 设置右边点击事件
     */
    public void onRightTextClick() {

    }

    /**
     * Activity关闭
     */
    public void closeActivity() {
        // The keyboard is hidden while the focused view and its window token still exist.
        hideSoftInput();
        finish();
    }

    /**
     * Same as setBackButton, but with the fixed ic_main_left icon.
     */
    public void setDefaultBackButton() {
        toolbar.setOnCreateContextMenuListener(this);
        toolbar.setNavigationIcon(R.drawable.ic_main_left);
        toolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

    /**
     * Does nothing when no view has focus, because the window token is taken from the focused
     * view.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Both overloads show a short toast through the application context and do nothing before
     * onCreate has set currentActivity.
     */
    public void showToast(String str) {
        if (currentActivity != null) {
            showToast(str, 2000);
        }
    }

    public void showToast(String str, int duration) {
        if (currentActivity != null) {
            Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same as the String overload, but takes a string resource id.
     */
    public RelativeLayout showEmptyView(int text_res) {
        if (currentActivity != null && emptyView == null) {
            emptyView = (RelativeLayout) inflater.inflate(R.layout.view_empty, null);
            emptyView.setBackgroundResource(R.color.global_color_background_page);
            emptyView.setGravity(Gravity.CENTER);
            ((TextView) emptyView.findViewById(R.id.emptyText)).setText(text_res);
        }
        if (emptyView != null)
            ((TextView) emptyView.findViewById(R.id.emptyText)).setText(text_res);
        return emptyView;
    }

    /**
     * 绑定Activity 销毁
     */
    @Override
    protected void onDestroy() {
        // Replaces the content with the blank activity_empty layout, drops references and
        // unregisters from AppMain. Afterwards helper, inflater, params and context are null.
        super.onDestroy();
        activityEmptyView = (RelativeLayout) inflater.inflate(R.layout.activity_empty, null);
        setContentView(activityEmptyView);
        helper = null;
        activityEmptyView = null;
        inflater = null;
        if (toolbar != null)
            toolbar = null;
        params.clear();
        params = null;
        context = null;
        app.removeActivity(this);
    }

    /**
     * Back is routed to closeActivity so the keyboard is hidden first; the method returns false
     * for every key and does not call super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
        }
        return false;
    }

    /**
     * Looks up R.id.toolbar on each call instead of using the toolbar field; returns null when the
     * layout lacks it.
     */
    public Toolbar getToolbar() {
        return (Toolbar) findViewById(R.id.toolbar);
    }

    /**
     * 显示progressDialog
     */
    public void showProgress() {
        // Creates a new ProgressDialog only when none is showing, so repeated calls do not stack
        // dialogs; any exception is printed and ignored.
        try {
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = ProgressDialog.show(this, "", "请稍候...", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示自定义的加载dialog
     */
    public Dialog showLoadingDialog() {
        // A fresh view_global_progress layout is inflated on each call and set as the content of
        // the single reused Dialog, which touches outside the dialog cannot cancel.
        loadingView = LayoutInflater.from(context).inflate(R.layout.view_global_progress, null);
        TextView textView = (TextView) loadingView.findViewById(R.id.progress_name);
        textView.setVisibility(View.VISIBLE);
        textView.setText("请稍候...");
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.SMProgressDialog);
        }
        loadingDialog.setContentView(loadingView);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        return loadingDialog;
    }

    /**
     * Safe to call when no dialog was ever shown, because it checks both existence and visibility.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
