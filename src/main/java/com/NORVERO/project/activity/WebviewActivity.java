/*
 * Shows a web address or an HTML string in one of two WebViews, chosen by the flag extra.
 * initListeners picks the setup: flag 1 loads the url in webview1, flag 2 renders the url extra as
 * HTML in webview, flag 3 renders it as HTML in webview1 and watches for a recharge callback, and
 * any other value loads the url in webview. displayMode and rechargeSucceeded are the state shared
 * between methods, and closeActivity reads both to decide where going back leads.
 */
package com.NORVERO.project.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.util.AppUtils;

public class WebviewActivity extends BaseActivity implements View.OnClickListener {

	private String  title = "";
	private String  url;
	/**
	 * Holds the flag extra. It is 0 when the extra is absent, which means the plain url mode.
	 */
	private int	    displayMode;
	@BindView(R.id.webview) WebView webview;
	@BindView(R.id.webview1)WebView webview1;
	
	private boolean hideTitle;
	/**
	 * Set only by the flag-3 client, when a page starts loading at the recharge success callback,
	 * and never cleared afterwards.
	 */
	private boolean rechargeSucceeded;

	/**
	 * Registered as local_obj only by loadHtmlIntoWebview1. The onPageFinished handlers pass it
	 * the page body, which is only logged.
	 */
	final class JsBridge{
		@JavascriptInterface
		public void showSource(final String html){
			Log.i("info","==test==>html="+html);
		}
	}
	
	/**
	 * Renders content as an HTML document after AppUtils.formatHtml, without fetching anything.
	 * The later setCacheMode call wins, so LOAD_CACHE_ELSE_NETWORK is the mode in effect.
	 */
	private void loadHtmlIntoWebview(String content){
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setAppCacheEnabled(true);
		webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webview.getSettings().setDomStorageEnabled(true);
		webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		WebSettings webSettings = webview.getSettings();
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webview.getSettings().setDefaultTextEncodingName("UTF-8");
		webview.loadDataWithBaseURL("about：blank",AppUtils.formatHtml(content),"text/html","UTF-8", "");
	}
	
	/**
	 * Does the same HTML rendering as loadHtmlIntoWebview, but on webview1. It shows a loading
	 * dialog that onPageFinished dismisses, and adds a client that keeps links inside the view and
	 * detects a successful recharge.
	 */
	private void loadHtmlIntoWebview1(String content){
		showLoadingDialog();
		
		webview1.getSettings().setJavaScriptEnabled(true);
		webview1.getSettings().setAppCacheEnabled(true);
		webview1.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webview1.getSettings().setDomStorageEnabled(true);
		webview1.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		WebSettings webSettings = webview1.getSettings();
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webview1.getSettings().setDefaultTextEncodingName("UTF-8");
		webview1.loadDataWithBaseURL("about：blank",AppUtils.formatHtml(content),"text/html","UTF-8", "");
		webview1.setWebViewClient(new WebViewClient(){

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the url in this view and returning true keeps every link inside the
				// WebView instead of handing it to another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Running this javascript: url passes the body HTML of the finished page to
				// local_obj.showSource.
				view.loadUrl("javascript:window.local_obj.showSource(document.getElementsByTagName('body')[0].innerHTML);");
				dismissLoadingDialog();
			}
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				Log.i("info", "==onPageStarted=url=" + url);
				// The success marker is matched anywhere in the starting url; for example, a
				// redirect to a url containing "RechargeBackUrl?success=1&x=1" also sets the flag.
				if(url.contains("RechargeBackUrl?success=1")){
					rechargeSucceeded = true;
				}
			}
			@Override
			public void onReceivedSslError(WebView view,
			                               SslErrorHandler handler, SslError error) {
			    handler.cancel();//证书错误时不加载页面
			}
		});
		webview1.addJavascriptInterface(new JsBridge(), "local_obj");
	}
	
	/**
	 * Loads the url extra as an address in webview, with zoom controls, no HTTP cache and the page
	 * fitted to the screen width. The database and app-cache path is a webcache folder under the
	 * app's private files directory, though the app cache itself is switched off.
	 */
	@SuppressLint("JavascriptInterface")
	private void setupWebview() {
		showLoadingDialog();
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);// 支持JS
		settings.setSupportZoom(true);// 支持缩放
		settings.setBuiltInZoomControls(true);// 显示缩放控件
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);    
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);  
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		String dir = getFilesDir().getAbsolutePath() + "/webcache";
		System.out.println("cacheDirPath=" + dir);
		settings.setDatabasePath(dir);   
		settings.setAppCachePath(dir);
		settings.setAppCacheEnabled(false);
		settings.setSaveFormData(false);
		settings.setUseWideViewPort(true);// 将图片调整到适合webview的大小
		settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
		webview.loadUrl(url);
		// Links stay inside webview as in flag 3, but no recharge check is made here.
		webview.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.i("info", "==shouldOverrideUrlLoading=url=" + url);
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				view.loadUrl("javascript:window.local_obj.showSource(document.getElementsByTagName('body')[0].innerHTML);");
				dismissLoadingDialog();
			}
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				Log.i("info", "==onPageStarted=url=" + url);
			}
			@Override
			public void onReceivedSslError(WebView view,
			                               SslErrorHandler handler, SslError error) {
			    handler.cancel();//证书错误时不加载页面
			}
		});
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {

			}
		});
	}
	
	/**
	 * Does the same as setupWebview but on webview1; flag 1 uses it.
	 */
	@SuppressLint("JavascriptInterface")
	private void setupWebview1() {
		showLoadingDialog();
		WebSettings settings = webview1.getSettings();
		settings.setJavaScriptEnabled(true);// 支持JS
		settings.setSupportZoom(true);// 支持缩放
		settings.setBuiltInZoomControls(true);// 显示缩放控件
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);    
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);  
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		String dir = getFilesDir().getAbsolutePath() + "/webcache";
		System.out.println("cacheDirPath=" + dir);
		settings.setDatabasePath(dir);   
		settings.setAppCachePath(dir);
		settings.setAppCacheEnabled(false);
		settings.setSaveFormData(false);
		settings.setUseWideViewPort(true);// 将图片调整到适合webview的大小
		settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
		webview1.loadUrl(url);
		webview1.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.i("info", "==shouldOverrideUrlLoading=url=" + url);
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				view.loadUrl("javascript:window.local_obj.showSource(document.getElementsByTagName('body')[0].innerHTML);");
				dismissLoadingDialog();
			}
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				Log.i("info", "==onPageStarted=url=" + url);
			}
			@Override
			public void onReceivedSslError(WebView view,
			                               SslErrorHandler handler, SslError error) {
			    handler.cancel();//证书错误时不加载页面
			}
		});
		webview1.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {

			}
		});
	}
	
	@Override
	protected void initArgs() {
		setContentView(R.layout.activity_webview);
	}
	
	@Override
	protected void initViews() {
		// Missing extras leave title and url null, displayMode 0 and hideTitle false.
		title = getIntent().getStringExtra("title");
		url = getIntent().getStringExtra("url");
		displayMode = getIntent().getIntExtra("flag", 0);
		hideTitle = getIntent().getBooleanExtra("isHideTitle",false);
		helper.setStatusBarColor(this,ContextCompat.getColor(context, R.color.title_color));
	    showTitle(title);
	    setDefaultBackButton();
	}

	@Override
	public void initListeners() {
		if(displayMode == 1){
			// bringToFront moves the toolbar to the top of its parent's drawing order before
			// webview1 is shown.
			toolbar.bringToFront();
			webview.setVisibility(View.GONE);
			webview1.setVisibility(View.VISIBLE);
			setupWebview1();
		}else if(displayMode == 2){
			webview.setVisibility(View.VISIBLE);
			webview1.setVisibility(View.GONE);
			// In this mode url holds HTML markup, not an address.
			loadHtmlIntoWebview(url);
		}else if(displayMode == 3){
			toolbar.bringToFront();
			webview1.setVisibility(View.VISIBLE);
			webview.setVisibility(View.GONE);
			loadHtmlIntoWebview1(url);
		}else{
			// Flag 0, a missing flag or any other value loads url as an address.
			setupWebview();
		}
	}

	@Override
	protected void initEvents() {
		
	}
	
	@Override
	public void loadData() {
		
	}

	@Override
	public void onClick(View v) {
		
	}

	/**
	 * After a successful recharge in flag 3, this starts MainActivity with push_id 2 and
	 * FLAG_ACTIVITY_CLEAR_TOP, which finishes the activities above an existing MainActivity in the
	 * task, this one included. Otherwise it hides the keyboard and finishes.
	 */
	@Override
	public void closeActivity() {
		if(displayMode == 3){
			if(rechargeSucceeded) {   //充值成功
				Intent intent = new Intent(context,MainActivity.class);
				intent.setFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("push_id", 2);
				startActivity(intent);
			}else{
				hideSoftInput();
				finish();
			}
		}else{
			hideSoftInput();
			finish();
		}
		
	}
}
