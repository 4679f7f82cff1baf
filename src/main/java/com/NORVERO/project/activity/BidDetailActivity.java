/*
 * Shows one investment product's details and offers the actions that lead from them to a purchase.
 * initEvents posts the product id, plus the username when one is stored, to the AppBidDetail
 * endpoint. Jackson parses the reply into BidDetailBean when a username is present and into
 * BidDetailNotBean otherwise, and the matching bind method fills the views and the shared fields
 * surplusNum and activityUrl. The retry panel, pull-to-refresh and onNewIntent all send the same
 * request again, and loadType decides whether a loading dialog appears. onClick reads the stored
 * beans to route purchase, contract, description, more-detail and activity taps.
 */
package com.NORVERO.project.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.bean.BidDetailBean;
import com.NORVERO.project.bean.BidDetailNotBean;
import com.NORVERO.project.config.ApiConfig;
import com.NORVERO.project.util.AppUtils;
import com.NORVERO.project.util.UserSession;
import com.NORVERO.project.net.ApiRequest;
import com.NORVERO.project.net.ResponseCallback;
import com.NORVERO.project.net.VolleyTaskError;
import com.NORVERO.project.widget.MSeekBar;
import com.NORVERO.project.widget.dialog.CalculatorDialogBuilder;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.IOException;

public class BidDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_project_title)
    TextView tv_project_title;
    @BindView(R.id.tv_project_rate)
    TextView tv_project_rate;
    @BindView(R.id.tv_exprate_project_rate)
    TextView tv_exprate_project_rate;
    @BindView(R.id.tv_surplus)
    TextView tv_surplus;
    @BindView(R.id.tv_finance_money)
    TextView tv_finance_money;
    @BindView(R.id.tv_sell_num)
    TextView tv_sell_num;
    @BindView(R.id.tv_start_money)
    TextView tv_start_money;
    @BindView(R.id.seekBar)
    MSeekBar seekBar;
    @BindView(R.id.tv_surplus_percent)
    TextView tv_surplus_percent;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.sv)
    PullToRefreshScrollView scrollView;
    @BindView(R.id.rl_disconnect)
    RelativeLayout rl_disconnect;
    @BindView(R.id.rl_contain)
    RelativeLayout rl_contain;
    @BindView(R.id.rl_calculation)
    RelativeLayout rl_calculation;
    @BindView(R.id.tv_ensure)
    TextView tv_ensure;
    @BindView(R.id.tv_start_num)
    TextView tv_start_num;
    @BindView(R.id.ll_buy)
    LinearLayout ll_buy;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.tv_project_more)
    TextView tv_project_more;
    @BindView(R.id.tv_project_desc)
    TextView tv_project_desc;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_data_content)
    TextView tv_data_content;
    @BindView(R.id.tv_activity)
    TextView tv_activity;
    @BindView(R.id.tv_contract)
    TextView tv_contract;
    @BindView(R.id.tv_end_date)
    TextView tv_end_date;
    /**
     * Product to load; read from the "productId" intent extra, with 0 as the default, and sent as
     * the productid request parameter.
     */
    private int productId;
    private String borrowId;
    /**
     * Inner ScrollView of the pull-to-refresh wrapper; it is hidden and shown along with the error
     * panel and scrolled after each bind.
     */
    private ScrollView refreshableScrollView;
    @BindView(R.id.webview)
    WebView webView;
    /**
     * Remaining shares from the latest successful response; a value of 0 stops the buy flow with a
     * toast.
     */
    private int surplusNum;

    ApiRequest requestManager = new ApiRequest();

    ObjectMapper jsonMapper = new ObjectMapper();
    /**
     * Activity page link from the last bound response; null until a response has been bound, and
     * passed unchanged to WebviewActivity.
     */
    String activityUrl;


    /**
     * Fills the views from a response parsed while a username is stored. The extra yearly rate is
     * only written when it is non-zero, so a zero leaves tv_exprate_project_rate as it was.
     */
    private void bindBidDetail(BidDetailBean res) {
        if (res.getExprateofyear() == 0) {
            tv_project_rate.setText(AppUtils.formatRate(res.getRateofyear()) + "");
        } else {
            tv_project_rate.setText(AppUtils.formatRate(res.getRateofyear()) + "");
            tv_exprate_project_rate.setText("+" + AppUtils.formatRate(res.getExprateofyear() + ""));
        }
        tv_project_title.setText(res.getBorrowtitle() + "");
        surplusNum = res.getSurplusnum();
        tv_surplus.setText("剩余份数" + res.getSurplusnum() + "份");
        tv_finance_money.setText(AppUtils.formatMoney(res.getBorrowmoney()));
        tv_sell_num.setText(res.getSoldnum() + "");
        tv_start_money.setText(AppUtils.formatMoney(res.getUnitmoney()));

        String date = res.getShowdateline();
        // Splits showdateline into everything but its last character and that last character, and
        // shows them in separate views: "90D" gives "90" and "D". An empty string makes
        // substring(0, -1) throw StringIndexOutOfBoundsException.
        String day = date.substring(0, date.length() - 1);
        String tian = date.substring(date.length() - 1, date.length());
        tv_date.setText(day);
        tv_data_content.setText(tian);

        String lastStr = res.getUnitmoney() + "元/份" + "   " + res.getMinlendnum() + "份起购";
        tv_start_num.setText(lastStr);


        tv_end_date.setText("放款后" + res.getShowdateline() + "自动回款至账户可用余额");
        tv_ensure.setText(res.getBorrowtypename());
        // The completion percentage is cut down to an int and drives the progress bar.
        int finishpercent = (int) AppUtils.toPercentValue(Double.valueOf(res.getFinishpercent()));
        seekBar.setProgress(finishpercent);


        int screenWidth = AppUtils.getScreenWidth(context);
        // Turns the percentage into a horizontal pixel offset across the screen width: 40% on a
        // 1080 px screen gives 40 * 1080 / 100.0 = 432, which becomes the label's left margin.
        int marginLeft = (int) (finishpercent * screenWidth / 100.0F);
        updateSurplusLabel(marginLeft, res.getSurplusnum());

        activityUrl = res.getActivitydesc();

        refreshableScrollView.smoothScrollTo(0, 20);


    }

    /**
     * Same binding as bindBidDetail, for a response parsed while no username is stored; it fills
     * the same views and fields from BidDetailNotBean.
     */
    private void bindBidDetailNotLogin(BidDetailNotBean res) {
        if (res.getExprateofyear() == 0) {
            tv_project_rate.setText(AppUtils.formatRate(res.getRateofyear()) + "");
        } else {
            tv_project_rate.setText(AppUtils.formatRate(res.getRateofyear()) + "");
            tv_exprate_project_rate.setText("+" + AppUtils.formatRate(res.getExprateofyear() + ""));
        }
        tv_project_title.setText(res.getBorrowtitle() + "");

        surplusNum = res.getSurplusnum();
        tv_surplus.setText("剩余份数" + res.getSurplusnum() + "份");
        tv_finance_money.setText(AppUtils.formatMoney(res.getBorrowmoney()));
        tv_sell_num.setText(res.getSoldnum() + "");
        tv_start_money.setText(AppUtils.formatMoney(res.getUnitmoney()));
        String date = res.getShowdateline();
        String day = date.substring(0, date.length() - 1);
        String tian = date.substring(date.length() - 1, date.length());
        tv_date.setText(day);
        tv_data_content.setText(tian);
        tv_ensure.setText(res.getBorrowtypename());

        String lastStr = res.getUnitmoney() + "元/份" + "   " + res.getMinlendnum() + "份起购";
        tv_start_num.setText(lastStr);

        tv_end_date.setText("放款后" + res.getShowdateline() + "自动回款至账户可用余额");


        int finishpercent = (int) AppUtils.toPercentValue(Double.valueOf(res.getFinishpercent()));
        seekBar.setProgress(finishpercent);

        int screenWidth = AppUtils.getScreenWidth(context);
        int marginLeft = (int) (finishpercent * screenWidth / 100.0F);
        updateSurplusLabel(marginLeft, res.getSurplusnum());

        activityUrl = res.getActivitydesc();

        refreshableScrollView.smoothScrollTo(0, 20);
    }


    /**
     * Places the remaining-shares label over the progress bar at leftOffset. The label's size is
     * unknown until layout, so placement waits for a global layout listener that removes itself on
     * its first call and therefore runs once per update.
     */
    private void updateSurplusLabel(final int leftOffset, int surplusNumber) {
        tv_surplus_percent.setText("剩余份额:" + surplusNumber + "份");
        // Width wraps the text and height is fixed at 20 dp; the margins and rule are set inside
        // the listener once the label has been measured.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, AppUtils.dpToPx(20));
        tv_surplus_percent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        tv_surplus_percent.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        int width = tv_surplus_percent.getWidth();
                        int height = tv_surplus_percent.getHeight();
                        // keep the label on screen: align it right when it would overflow
                        if (width + leftOffset > AppUtils.getScreenWidth(context)) {
                            params.setMargins(0, AppUtils.dpToPx(170) - height / 2 + 1, 0, 0);
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        } else {
                            params.setMargins(leftOffset, AppUtils.dpToPx(170) - height / 2 + 1, 0, 0);
                        }
                        tv_surplus_percent.setLayoutParams(params);
                        // Raises the label above its siblings so the progress bar does not cover
                        // it.
                        tv_surplus_percent.bringToFront();
                    }
                }
        );
    }

    /**
     * 0 for a first load, a retry or a new intent, which shows the loading dialog; 1 for a
     * pull-down refresh, which does not.
     */
    private int loadType = 0;
    private BidDetailBean bidDetail;
    /**
     * Each response fills only one of bidDetail and bidDetailNotLogin, chosen by whether a
     * username is stored; the taps check both for null, so nothing opens before the first
     * successful load.
     */
    private BidDetailNotBean bidDetailNotLogin;
    /**
     * Identity, bank and payment-password flags read by the buy flow; it stays null when only the
     * no-username response has been loaded.
     */
    private BidDetailBean.UserBean userInfo;


    private void showCalculatorDialog() {

        CalculatorDialogBuilder calculatorDialog = new CalculatorDialogBuilder(BidDetailActivity.this);
        calculatorDialog.setTitle("计算预期收益");
        calculatorDialog.setProductId("" + productId);
        calculatorDialog.build().show();
    }

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_bid_detail);
    }

    @Override
    protected void initViews() {
        helper.setStatusBarColor(BidDetailActivity.this, ContextCompat.getColor(context, R.color.title_color));
        setTitle(R.string.activity_bid_detail);
        setDefaultBackButton();

    }

    @Override
    protected void initEvents() {
        // The username is only sent when one is stored, and the same check picks which bean type
        // onSuccess parses.
        String username = UserSession.getUsername();
        if (!TextUtils.isEmpty(username)) {
            params.put("username", username);
        }

        params.put("productid", productId + "");

        if (loadType == 0) {
            showLoadingDialog();
        }
        requestManager.setUrl(ApiConfig.NET + "/ApiForApp/AppBidDetail");
        requestManager.request(params, new ResponseCallback() {

            @Override
            public void onError(VolleyTaskError error) {
                // Failure hides the content and the buy bar, ends any pull refresh and shows the
                // retry panel; its text depends on whether the network is reachable.
                dismissLoadingDialog();
                scrollView.onRefreshComplete();
                refreshableScrollView.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
                rl_disconnect.setVisibility(View.VISIBLE);
                if (AppUtils.isNetworkAvailable(context)) {
                    tv_error.setText(R.string.str_data_error);
                } else {
                    tv_error.setText(R.string.str_net_error);
                }
            }

            @Override
            public void onSuccess(String res) {
                dismissLoadingDialog();
                rl_disconnect.setVisibility(View.GONE);
                refreshableScrollView.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.VISIBLE);
                scrollView.onRefreshComplete();
                // The stored username is checked again here rather than at request time, so the
                // bean type follows the session as it is when the reply arrives.
                if (!TextUtils.isEmpty(UserSession.getUsername())) {
                    try {
                        BidDetailBean bean = jsonMapper.readValue(res, BidDetailBean.class);
                        // "000" marks success; any other code shows the server's resultmsg and
                        // leaves the earlier data and fields untouched.
                        if (bean.getResultcode().equals("000")) {

                            bidDetail = bean;
                            userInfo = bean.getUserinfo();
                            UserSession.setUsableAmount(userInfo.getUsableamt());
                            bindBidDetail(bean);
                        } else {
                            showToast(bean.getResultmsg());
                        }
                    } catch (IOException e) {
                        // A reply that Jackson cannot map to the bean ends here with a
                        // parse-failure toast, and the views keep their earlier content.
                        e.printStackTrace();
                        showToast("数据解析失败");
                    }
                } else {
                    try {
                        BidDetailNotBean bean = jsonMapper.readValue(res, BidDetailNotBean.class);
                        if (bean.getResultcode().equals("000")) {
                            bidDetailNotLogin = bean;
                            bindBidDetailNotLogin(bean);
                        } else {
                            showToast(bean.getResultmsg());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        showToast("数据解析失败");
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_buy:
                // Without a session the user goes to StartActivity. With one, nothing happens
                // until userInfo is loaded, and each missing step sends the user to its own screen
                // before BuyBidActivity can be reached.
                if (UserSession.isLoggedIn()) {
                    if (userInfo == null) {
                        break;
                    }
                    // An identity check of 0 goes to card binding, 1 goes on to the bank and
                    // payment-password checks, and any other value does nothing.
                    if (userInfo.getIdcardchecked() == 0) {
                        startActivity(new Intent(context, BindCardActivity.class));
                    } else if (userInfo.getIdcardchecked() == 1) {
                        if (userInfo.getBankchecked() == 1) {
                            if (userInfo.getPaypwdset() == 1) {
                                // Even when every check passes, a product with no remaining shares
                                // is not opened for purchase.
                                if (surplusNum == 0) {
                                    showToast("产品不在销售中");
                                } else {
                                    Intent intent = new Intent(context, BuyBidActivity.class);
                                    intent.putExtra("productid", productId);
                                    startActivity(intent);
                                }
                            } else {
                                // Payment password not yet set: opens its setup screen with flag
                                // 1.
                                Intent intent = new Intent(context, SetTradePwdActivity.class);
                                intent.putExtra("flag", 1);
                                startActivity(intent);
                            }
                        } else {
                            startActivity(new Intent(context, BindCardActivity.class));
                        }
                    }
                } else {
                    startActivity(new Intent(context, StartActivity.class));
                }
                break;
            case R.id.rl_calculation:
                showCalculatorDialog();
                break;

            case R.id.tv_project_desc:
                // The description, contract and more-detail taps all do nothing before a detail
                // response is stored. Here the bean that matches the current session goes under
                // the single "bidDetail" key, whichever type it is.
                if (bidDetail == null && bidDetailNotLogin == null) {
                    break;
                }
                Intent intent = new Intent(context, BidIntroduceActivity.class);
                if (TextUtils.isEmpty(UserSession.getUsername())) {
                    intent.putExtra("bidDetail", bidDetailNotLogin);
                    startActivity(intent);
                } else {
                    intent.putExtra("bidDetail", bidDetail);
                    startActivity(intent);
                }
                break;
            case R.id.tv_contract:
                if (bidDetail == null && bidDetailNotLogin == null) {
                    break;
                }
                String contract = null;
                if (TextUtils.isEmpty(UserSession.getUsername())) {
                    contract = bidDetailNotLogin.getContract();
                } else {
                    contract = bidDetail.getContract();
                }
                if (!contract.contains("http")) {
                    contract = "http://" + contract;
                }
                Intent intent2 = new Intent(context, WebviewActivity.class);
                intent2.putExtra("url", contract);
                intent2.putExtra("title", "合同模板");
                startActivity(intent2);
                break;

            case R.id.tv_project_more:
                if (bidDetail == null && bidDetailNotLogin == null) {
                    break;
                }
                // Unlike the description screen, the more-detail screen takes each bean type under
                // its own extra key.
                Intent intent1 = new Intent(context, BidMoreDetailActivity.class);
                if (!TextUtils.isEmpty(UserSession.getUsername())) {
                    intent1.putExtra("BidDetailBean", bidDetail);
                } else {
                    intent1.putExtra("BidDetailNotBean", bidDetailNotLogin);
                }
                startActivity(intent1);
                break;
            case R.id.tv_activity:
                // Opens the activity page with flag 2, using the link stored by the last bind.
                Intent intent3 = new Intent(context, WebviewActivity.class);
                intent3.putExtra("title", "活动详情");
                intent3.putExtra("url", activityUrl);
                intent3.putExtra("flag", 2);
                startActivity(intent3);
                break;
        }
    }


    @Override
    public void initListeners() {
        // Reads the product id and borrowId from the launching intent, then unwraps the inner
        // ScrollView that the bind and error paths use.
        productId = getIntent().getIntExtra("productId", 0);
        borrowId = getIntent().getStringExtra("borrowId");
        // Only pull-down refresh is enabled.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshableScrollView = scrollView.getRefreshableView();
    }

    @Override
    public void loadData() {
        // Tapping the error panel retries with the loading dialog; a pull-down reload sets
        // loadType 1 and shows none.
        rl_disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadType = 0;
                initEvents();
            }
        });
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                loadType = 1;
                initEvents();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
        // All six tappable areas share onClick, which picks the action by view id.
        tv_project_desc.setOnClickListener(this);
        tv_contract.setOnClickListener(this);
        ll_buy.setOnClickListener(this);
        rl_calculation.setOnClickListener(this);
        tv_project_more.setOnClickListener(this);
        tv_activity.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent; the new product id is then
        // read and loaded with the loading dialog.
        setIntent(intent);
        productId = intent.getIntExtra("productId", 0);
        loadType = 0;
        initEvents();
    }


}
