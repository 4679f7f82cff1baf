/*
 * Shows a notice in a WebView, using the title and HTML content passed in the intent. initViews
 * reads both extras before initListeners loads the content.
 */
package com.NORVERO.project.activity;

import android.support.v4.content.ContextCompat;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.util.AppUtils;

/**
 * 公告详情webview
 */
public class NoticeDetailActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;
    private String content;
    private String title;

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_webview);
    }

    @Override
    protected void initViews() {
        content = getIntent().getStringExtra("content");
        title = getIntent().getStringExtra("title");
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        showTitle(title);
        setDefaultBackButton();
    }

    @Override
    public void initListeners() {
        loadContent(content);
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void initEvents() {

    }

    private void loadContent(String content) {
        webview.getSettings().setJavaScriptEnabled(true);//设置使用够执行JS脚本
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);//设置滚动条的样式
        WebSettings settings = webview.getSettings();
        // Blocks file access from the page while leaving JavaScript on.
        settings.setAllowFileAccess(false);//禁止访问文件
        settings.setBuiltInZoomControls(false);//设置显示缩放按钮
        settings.setJavaScriptEnabled(true);//支持js
        // Cached resources are used whenever present, even if stale, and the network is used only
        // otherwise.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用缓存内容
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        // The content is passed through AppUtils.formatHtml and loaded as UTF-8 HTML. The empty
        // last argument is the history URL.
        webview.loadDataWithBaseURL("about：blank", AppUtils.formatHtml(content), "text/html", "UTF-8", "");
    }
}
