/*
 * Shows one shop item, lets the user pick a quantity and an address, and submits an exchange for
 * points. initListeners reads the "shopId" extra and creates the request client and JSON mapper
 * that the later requests use. initEvents fetches the item, and showProduct sets stock, unit
 * points and a starting quantity, which the plus and minus controls keep between 1 and stock. The
 * address arrives as a Labeled event after AddressActivity is opened, and submitExchange posts the
 * shop id, address id and quantity. onDestroy nulls the client and mapper, which both response
 * callbacks check before parsing.
 */
package com.NORVERO.project.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.app.AppMain;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.bean.ExchangeResultBean;
import com.NORVERO.project.bean.ProductBean;
import com.NORVERO.project.config.ApiConfig;
import com.NORVERO.project.event.Labeled;
import com.NORVERO.project.net.ApiRequest;
import com.NORVERO.project.net.ResponseCallback;
import com.NORVERO.project.net.VolleyTaskError;
import com.NORVERO.project.util.AppUtils;
import com.NORVERO.project.util.UserSession;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.greenrobot.event.EventBus;

import java.io.IOException;

/**
 * 商品详情
 */

public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 商品图片
     */
    @BindView(R.id.iv_product) ImageView iv_product;
    /**
     * 商品名称
     */
    @BindView(R.id.tv_product) TextView tv_product;
    /**
     * 商品价值
     */
    @BindView(R.id.tv_mark) TextView tv_mark;

    /**
     * 成本价
     */
    @BindView(R.id.tv_price) TextView tv_price;
    /**
     * 减号
     */
    @BindView(R.id.rl_reduce) RelativeLayout rl_reduce;
    /**
     * 加号
     */
    @BindView(R.id.rl_add) RelativeLayout rl_add;
    /**
     * 兑换个数
     */
    @BindView(R.id.tv_sum) TextView tv_sum;
    /**
     * 积分合计
     */
    @BindView(R.id.tv_total_mark) TextView tv_total_mark;

    /**
     * 兑换按钮
     */
    @BindView(R.id.btn_exchange) Button btn_exchange;
    /**
     * 收货地址
     */
    @BindView(R.id.tv_address) TextView tv_address;
    /***
     * 商品描述
     */
    @BindView(R.id.webview) WebView webview;


    /**
     * Set to null in onDestroy, so a response that arrives after the screen is gone returns before
     * touching any view.
     */
    ObjectMapper mapper;
    ApiRequest apiClient;

    //商品id
    private int shopId;
    //商品单价
    private int unitPoints;

    /**
     * Stays empty unless the session is logged in, so guests request the detail with an empty
     * username.
     */
    private String username = "";
    //收货地址
    private String address;
    //地址ID
    private int addressId;
    //商品数量
    private int buyCount;

    //库存
  private int stock;
  /**
   * Recomputed as unitPoints times buyCount on each plus or minus click; 30 points each at
   * quantity 3 gives 90.
   */
  private int totalPoints;

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_product_detail);
    }

    @Override
    protected void initViews() {
        helper.setStatusBarColor(this, ContextCompat.getColor(context,R.color.title_color));
        showTitle("商品详情");
        setDefaultBackButton();
        // Registration lets onEvent receive the picked address; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initListeners() {
        apiClient = new ApiRequest();
        mapper = new ObjectMapper();
        shopId = getIntent().getIntExtra("shopId", 0);
        // The cost price is drawn struck through, beside the points value.
        tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void loadData() {
        rl_add.setOnClickListener(this);
        rl_reduce.setOnClickListener(this);
        btn_exchange.setOnClickListener(this);
        tv_address.setOnClickListener(this);
    }

    @Override
    protected void initEvents() {
        // params is shared with submitExchange, so it is cleared before the detail keys are put.
        params.clear();
        if (UserSession.isLoggedIn()) {
            username = UserSession.getUsername();
        }
        showLoadingDialog();
        apiClient.setUrl(ApiConfig.NET + "/ApiForApp/AppShopDetail");
        params.put("shopid", shopId + "");
        params.put("username", username);
        apiClient.request(params, new ResponseCallback() {
            @Override
            public void onError(VolleyTaskError e) {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String response) {
                // A null mapper means the activity was destroyed; the callback returns without
                // dismissing the dialog.
                if (mapper == null) return;
                try {
                    ProductBean productBean = mapper.readValue(response, ProductBean.class);
                    // Only result code "000" fills the page; other codes leave it unfilled with no
                    // message.
                    if (productBean.getResultcode().equals("000")) {
                        showProduct(productBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("数据解析失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    private void showProduct(ProductBean productBean) {
        ProductBean.ProductDetailBean product = productBean.getDetail();
        productBean.getTradelist();
        if (!TextUtils.isEmpty(product.getImageurl())) {
            AppMain.getInstance().imageLoader.displayImage(product.getImageurl(), iv_product);
        }
        tv_product.setText(product.getTitle());
        tv_mark.setText(product.getIntegral() + "积分");
        tv_price.setText(product.getPrice() + "元");
        //获取到库存,等于0时不能兑换
        stock = product.getLeftcount();
        // In stock, the quantity starts at 1 and the total equals one unit. At stock 0, quantity
        // and total show 0, unitPoints is left unset, the button turns grey, and the click
        // handlers below ignore the counter and exchange.
        if (stock > 0) {
            buyCount = 1;
            unitPoints = product.getIntegral();
            totalPoints = unitPoints;
            tv_total_mark.setText(totalPoints + "积分");
        }else{
            buyCount=0;
            tv_total_mark.setText("0积分");
            btn_exchange.setBackgroundResource(R.color.color_dcdcdc);
        }
        tv_sum.setText(buyCount+"");
        if (!TextUtils.isEmpty(product.getShopdesc())) {
            loadDescription(product.getShopdesc());
        }
    }

    //加载商品介绍
    private void loadDescription(String body) {
        // The description is passed through AppUtils.formatHtml and loaded as an HTML string in
        // UTF-8. LOAD_CACHE_ELSE_NETWORK serves cached resources when present.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        //设置webview属性
        WebSettings ws = webview.getSettings();
        ws.setAllowFileAccess(true);
        ws.setBuiltInZoomControls(false);
        ws.setJavaScriptEnabled(true);
        //缓存
        ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        String html = AppUtils.formatHtml(body);
        webview.loadDataWithBaseURL("about：blank", html, "text/html", "UTF-8", "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //减一
            case R.id.rl_reduce:
                if(stock>0) {
                    // The quantity never drops below 1. A click at 1 keeps it at 1 but still
                    // redraws the labels.
                    if (buyCount > 1) {
                        buyCount--;
                    }
                    totalPoints=unitPoints*buyCount;
                    tv_sum.setText(buyCount+"");
                    tv_total_mark.setText(totalPoints+"积分");
                }
                break;
            //加一
            case R.id.rl_add:
                if(stock>0){
                    // The quantity is capped at stock: with stock 3, clicks from 1 go to 2, then
                    // 3, then stay at 3.
                    if (buyCount < stock) {
                        buyCount++;
                    }
                    totalPoints=unitPoints*buyCount;
                    tv_sum.setText(buyCount+"");
                    tv_total_mark.setText(totalPoints+"积分");
                }

                break;
            case R.id.btn_exchange:
                // The login check comes before the stock check, so guests are sent to
                // StartActivity even for an item out of stock.
                if (!UserSession.isLoggedIn()) {
                    goToLogin();
                    break;
                }
                if(stock>0){
                    // The address comes from the label text that onEvent fills. addressId is sent
                    // separately and stays 0 until an event arrives.
                    address = tv_address.getText().toString();
                    if (TextUtils.isEmpty(address)) {
                        showToast("请选择收件地址");
                       break;
                    }
                    submitExchange();
                }
                break;
            case R.id.tv_address:
                if(!UserSession.isLoggedIn()){
                    goToLogin();
                    break;
                }
                // The current addressId goes along as checkId. The chosen address comes back as a
                // Labeled event to onEvent, not as an activity result.
                Intent intent = new Intent(context, AddressActivity.class);
                intent.putExtra("intentFlag", 1);
                intent.putExtra("checkId", addressId);
                startActivity(intent);
                break;
        }
    }

    /**
     * 提交兑换
     */
    private void submitExchange() {
        Log.e("ssss","num="+buyCount);
        // Clearing drops the detail request's keys before the exchange keys are put into the
        // shared map.
        params.clear();
        username = UserSession.getUsername();
        showLoadingDialog();
        apiClient.setUrl(ApiConfig.NET + "/ApiForApp/AppShopping");
        params.put("shopid", shopId + "");
        params.put("username", username);
        params.put("addressid", addressId + "");
        params.put("buycount", buyCount + "");
        apiClient.request(params, new ResponseCallback() {
            @Override
            public void onError(VolleyTaskError e) {
                dismissLoadingDialog();
                showToast("数据获取失败");
            }

            @Override
            public void onSuccess(String response) {
                // Returns before dismissing the dialog when the activity is already destroyed, as
                // in initEvents.
                if (mapper == null) return;
                dismissLoadingDialog();
                try {
                    ExchangeResultBean resultBean = mapper.readValue(response, ExchangeResultBean.class);
                    // On "000", the result screen opens with the order id. Any other code shows
                    // the server's message, and the page stays open.
                    if (resultBean.getResultcode().equals("000")) {
                        Intent success = new Intent(context, ExChangeResultActivity.class);
                        success.putExtra("orderid", resultBean.getOrderid());
                        startActivity(success);
                    } else {
                        showToast(resultBean.getResultmsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("数据解析失败");
                }
            }
        });

    }


    //跳转登入
    private void goToLogin() {
        Intent loginIntent = new Intent(context, StartActivity.class);
        startActivity(loginIntent);
    }

    @Override
    protected void onDestroy() {
        // Nulling the client and mapper makes pending callbacks return early. Unregistering
        // matches the register in initViews.
        super.onDestroy();
        apiClient = null;
        mapper = null;
        EventBus.getDefault().unregister(this);
    }

    //选择地址回调
    public void onEvent(Labeled labeled) {
        // address and addressId are overwritten on every event. The label changes only when the
        // new address is non-empty.
        address = labeled.getLabel();
        addressId = labeled.getNumber();
         if(!TextUtils.isEmpty(address)) {
            tv_address.setText(address);
        }
    }
}
