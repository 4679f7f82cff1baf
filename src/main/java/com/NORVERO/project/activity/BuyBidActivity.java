/*
 * Runs the purchase of shares in one product. It loads the product, the user's usable balance and
 * coupon list from AppBidDetail, keeps the displayed total in step with the share count, and
 * submits to AppBuyBid. Loaded data lives in bidDetail, which the text watcher, the coupon screen
 * and the submit checks all read, so they need a completed load first. The coupon choice arrives
 * as a CouponSelectEvent over EventBus, registered in initViews and unregistered in onDestroy.
 * Returning with a new intent reruns the load, which also resets the chosen coupon.
 */
package com.NORVERO.project.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.bean.BaseBean;
import com.NORVERO.project.bean.BidDetailBean;
import com.NORVERO.project.bean.CouponSelectEvent;
import com.NORVERO.project.config.ApiConfig;
import com.NORVERO.project.net.ApiRequest;
import com.NORVERO.project.net.ResponseCallback;
import com.NORVERO.project.net.VolleyTaskError;
import com.NORVERO.project.util.AppUtils;
import com.NORVERO.project.util.UserSession;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.greenrobot.event.EventBus;

import java.io.IOException;

/**
 * 购买标的
 */
public class BuyBidActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_rate)
    TextView tv_rate;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_surplus)
    TextView tv_surplus;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_recharge)
    TextView tv_recharge;
    @BindView(R.id.et_num)
    EditText et_num;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.rl_coupon)
    RelativeLayout rl_coupon;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.et_pay_pwd)
    EditText et_pay_pwd;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    /**
     * Product id from the productid extra, 0 if missing; sent with both the load and the buy
     * request.
     */
    private int productId;
    /**
     * Null until the first successful load and replaced on each reload.
     */
    private BidDetailBean bidDetail;
    /**
     * Share count times unit money, recomputed on every edit of et_num.
     */
    private float total;//投资金额
    private int couponId;//代金券id，0为不使用
    private int couponPos = -1;//代金券在列表中的位置

    ApiRequest request = new ApiRequest();
    ObjectMapper objectMapper = new ObjectMapper();

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_buy_bid);
    }

    @Override
    protected void initViews() {
        productId = getIntent().getIntExtra("productid", 0);
        // This registration pairs with the unregister in onDestroy; onEvent is the handler
        // EventBus calls on this class.
        EventBus.getDefault().register(this);
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        showTitle("购买");
        setDefaultBackButton();
    }

    @Override
    public void initListeners() {
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: 3 shares at a unit money of 100 give total 300, shown through
                // formatMoney plus 元; an empty field resets total to 0.
                String num = s.toString();
                if (TextUtils.isEmpty(num)) {
                    total = 0;
                } else {
                    // This needs bidDetail loaded and the text parseable as an integer.
                    total = Integer.valueOf(num) * Float.valueOf(bidDetail.getUnitmoney());
                }
                // Appending an empty string hands the float to the formatter as text, e.g. 300.0.
                tv_amount.setText(AppUtils.formatMoney(total + "") + "元");
            }
        });
    }

    @Override
    public void loadData() {
        rl_coupon.setOnClickListener(this);
        tv_recharge.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    /**
     * 加载标的信息、可用余额和代金券
     */
    @Override
    protected void initEvents() {
        // params is shared with buyBid, so clearing it first drops the buynum, paypwd and
        // expgoldid keys of an earlier submit.
        params.clear();
        params.put("username", UserSession.getUsername());
        params.put("productid", productId + "");
        showLoadingDialog();
        request.setUrl(ApiConfig.NET + "/ApiForApp/AppBidDetail");
        request.request(params, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                dismissLoadingDialog();
                try {
                    BidDetailBean bean = objectMapper.readValue(response, BidDetailBean.class);
                    if (bean.getResultcode().equals("000")) {
                        bidDetail = bean;
                        tv_title.setText(bean.getBorrowtitle());
                        tv_rate.setText(AppUtils.formatRate(bean.getRateofyear()) + "%");
                        tv_unit.setText(bean.getUnitmoney() + "元/份   " + bean.getMinlendnum() + "份起购");
                        tv_surplus.setText(bean.getSurplusnum() + "份");
                        tv_balance.setText(AppUtils.formatMoney(bean.getUserinfo().getUsableamt()) + "元");
                        // A reload clears any chosen coupon, so the stored position never points
                        // into an older coupon list.
                        couponId = 0;
                        couponPos = -1;
                        // With no coupon chosen the label shows the list size; for example, three
                        // coupons show as 3张可用.
                        tv_coupon.setText(bean.getExpgoldlist().size() + "张可用");
                    } else {
                        showToast(bean.getResultmsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("数据解析失败");
                }
            }

            @Override
            public void onError(VolleyTaskError error) {
                dismissLoadingDialog();
                // Errors show the message carried by VolleyTaskError rather than a fixed text.
                showToast(error.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_coupon://选择代金券
                // startActivity returns no result here; the choice comes back only through
                // onEvent.
                Intent intent = new Intent(context, UseCouponActivity.class);
                intent.putExtra("BidDetailBean", bidDetail);
                intent.putExtra("pos", couponPos);
                intent.putExtra("total", total);
                startActivity(intent);
                break;
            case R.id.tv_recharge://充值
                toRecharge();
                break;
            case R.id.tv_submit://购买
                String num = et_num.getText().toString().trim();
                String payPwd = et_pay_pwd.getText().toString().trim();
                // Checks stop at the first failure: count present, at least the minimum, not above
                // the remaining shares, payable from the balance, password present.
                if (TextUtils.isEmpty(num)) {
                    showToast("请输入购买份数");
                } else if (Integer.valueOf(num) < bidDetail.getMinlendnum()) {
                    showToast(bidDetail.getMinlendnum() + "份起购");
                } else if (Integer.valueOf(num) > bidDetail.getSurplusnum()) {
                    showToast("剩余份数不足");
                } else if (total - (couponPos >= 0 ? Float.valueOf(bidDetail.getExpgoldlist().get(couponPos).getGoldAmt()) : 0) > Float.valueOf(bidDetail.getUserinfo().getUsableamt())) {
                    showToast("可用余额不足，请先充值");
                    toRecharge();
                } else if (TextUtils.isEmpty(payPwd)) {
                    showToast("请输入交易密码");
                } else {
                    buyBid(num, payPwd);
                }
                break;
        }
    }

    /**
     * 充值成功后回到购买页面
     */
    private void toRecharge() {
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * 提交购买
     */
    private void buyBid(String num, String payPwd) {
        params.clear();
        params.put("username", UserSession.getUsername());
        params.put("productid", productId + "");
        params.put("buynum", num);
        params.put("paypwd", payPwd);
        // couponId is sent as expgoldid, so 0 goes out when no coupon is chosen.
        params.put("expgoldid", couponId + "");
        showLoadingDialog();
        request.setUrl(ApiConfig.NET + "/ApiForApp/AppBuyBid");
        request.request(params, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                dismissLoadingDialog();
                try {
                    BaseBean bean = objectMapper.readValue(response, BaseBean.class);
                    // The server message is shown whether or not the purchase succeeded; only code
                    // 000 closes the screen.
                    showToast(bean.getResultmsg());
                    if (bean.getResultcode().equals("000")) {
                        closeActivity();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("数据解析失败");
                }
            }

            @Override
            public void onError(VolleyTaskError error) {
                dismissLoadingDialog();
                showToast(error.getMessage());
            }
        });
    }

    /**
     * 选择代金券回调：未选择时title为可用张数，pos为-1
     */
    public void onEvent(CouponSelectEvent event) {
        couponId = event.getId();
        couponPos = event.getPos();
        // A position of 0 or more means a coupon was picked, so its title is shown as is;
        // otherwise the title carries the count and gets the usable suffix.
        if (couponPos >= 0) {
            tv_coupon.setText(event.getTitle());
        } else {
            tv_coupon.setText(event.getTitle() + "张可用");
        }
    }

    /**
     * 充值成功后由RechargeDetailActivity带回，刷新可用余额
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloading also resets couponId and couponPos, so any coupon must be picked again after
        // returning.
        initEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
