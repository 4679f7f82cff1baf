/*
 * Shows the signed-in user's account summary and routes the account menu to other screens.
 * loadData posts the username from UserSession to the AppMyAccount endpoint and parses the reply
 * into a UserInfoBean. On result code "000" it copies the bean's verification and balance fields
 * into UserSession and then fills the header views. refreshMode tells the callbacks whether a load
 * started from pull-to-refresh, which has to end the refresh indicator, or from a normal load,
 * which shows the loading dialog. onClick reads the flags stored by the last successful load to
 * decide whether a tap opens its screen or first sends the user to card binding or trade-password
 * setup.
 */
package com.NORVERO.project.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.activity.BindCardActivity;
import com.NORVERO.project.activity.ExchangeRecordActivity;
import com.NORVERO.project.activity.InvestRecordActivity;
import com.NORVERO.project.activity.MyAccountActivity;
import com.NORVERO.project.activity.MyAwardActivity;
import com.NORVERO.project.activity.MyCreditorActivity;
import com.NORVERO.project.activity.MyMessageActivity;
import com.NORVERO.project.activity.RechargeActivity;
import com.NORVERO.project.activity.SetTradePwdActivity;
import com.NORVERO.project.activity.SettingActivity;
import com.NORVERO.project.activity.StartActivity;
import com.NORVERO.project.activity.TradeDetailActivity;
import com.NORVERO.project.activity.WithDrawActivity;
import com.NORVERO.project.base.BaseFragment;
import com.NORVERO.project.bean.UserInfoBean;
import com.NORVERO.project.config.ApiConfig;
import com.NORVERO.project.util.AppUtils;
import com.NORVERO.project.util.UserSession;
import com.NORVERO.project.net.VolleyTaskError;
import com.NORVERO.project.net.ApiRequest;
import com.NORVERO.project.net.ResponseCallback;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.IOException;

/**
 * 账户页面
 */
public class AccountFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Only pulling from the start is enabled in initViews, so only onPullDownToRefresh fires.
     */
    @BindView(R.id.pull_scrollview)
    PullToRefreshScrollView scrollview;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_yesterday_interest)
    TextView tv_yesterday_interest;
    @BindView(R.id.tv_total_interest)
    TextView tv_total_interest;
    @BindView(R.id.tv_use_money)
    TextView tv_use_money;
    @BindView(R.id.tv_recharge)
    TextView tv_recharge;
    @BindView(R.id.tv_withdraw)
    TextView tv_withdraw;
    @BindView(R.id.ll_my_message)
    LinearLayout ll_my_message;
    @BindView(R.id.ll_button_item1)
    LinearLayout ll_button_item1;
    @BindView(R.id.ll_button_item2)
    LinearLayout ll_button_item2;
    @BindView(R.id.ll_button_item3)
    LinearLayout ll_button_item3;
    @BindView(R.id.ll_button_item4)
    LinearLayout ll_button_item4;
    @BindView(R.id.ll_button_item5)
    LinearLayout ll_button_item5;
    @BindView(R.id.ll_button_item6)
    LinearLayout ll_button_item6;
    @BindView(R.id.view_heads)
    View view_heads;/**设置透明栏*/
    @BindView(R.id.iv_set)
    ImageView iv_set;/**设置图标*/

    /**
     * Read again from UserSession on every loadData call; when it is empty, no request is sent and
     * the views keep their current text.
     */
    private String username;
    /**
     * Created in onCreate and reused for every load, which is why loadData sets the URL before
     * each request; nulled in onDestroy.
     */
    ApiRequest httpClient;
    /**
     * Shared Jackson mapper for parsing replies; onSuccess returns early when it is null, which is
     * the case after onDestroy.
     */
    ObjectMapper objectMapper;
    /**
     * 0 marks a normal load that shows the loading dialog; 1 marks a pull-down refresh, whose
     * callbacks must call onRefreshComplete to stop the indicator. Pull-down sets 1 and onResume
     * sets 0 back.
     */
    private int refreshMode = 0;
    /**
     * initViews sets this so the next onResume neither redirects nor reloads. onResume clears it
     * every time, so only one resume is skipped.
     */
    private boolean skipNextResume;/**用来判断是否跳过resume*/
    /**
     * Mobile number from the last load that returned "000", passed to MyMessageActivity. It stays
     * the empty string until such a load arrives.
     */
    private String mobile="";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account;
    }

    @Override
    public void initEvents() {
	    helper.setStatusBarColor(getActivity(), ContextCompat.getColor(context, R.color.transparent));
        // Starts StartActivity without finishing, so the fragment stays set up behind it.
        if (!UserSession.isLoggedIn()) {
            toStartActivity();
        }
    }

    @Override
    public void initViews() {
        // SDK_INT above JELLY_BEAN_MR2 (18) means API 19 or later, where the header spacer is
        // shown; on 18 and below it is GONE and takes no space.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            view_heads.setVisibility(View.VISIBLE);
        } else {
            view_heads.setVisibility(View.GONE);
        }
        scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        skipNextResume=true;
    }

    @Override
    public void loadData() {
        username = UserSession.getUsername();
        if (!TextUtils.isEmpty(username)) {
            //请求用户信息
            if (refreshMode == 0) {
                showLoadingDialog();
            }
            params.put("username", username);
            // The URL is set on every call because the same client instance is reused.
            httpClient.setUrl(ApiConfig.NET + "/ApiForApp/AppMyAccount");
            httpClient.request(params, new ResponseCallback() {
                @Override
                public void onError(VolleyTaskError volleyTaskError) {
                    // Called in both modes; in mode 1 no dialog was shown, and only the refresh
                    // indicator needs ending.
                    dismissLoadingDialog();
                    showToast(volleyTaskError.getMessage());
                    if (refreshMode == 1) {
                        scrollview.onRefreshComplete();
                    }
                }

                @Override
                public void onSuccess(String s) {
                    if (objectMapper == null) return;
                    try {
                        // The dialog is dismissed before parsing, so it closes even when readValue
                        // throws.
                        dismissLoadingDialog();
                        UserInfoBean bean = objectMapper.readValue(s, UserInfoBean.class);
                        // Any other result code leaves the session and the views unchanged and
                        // shows no message.
                        if (bean.getResultcode().equals("000")) {
                            //更新用户session
                            UserSession.setUsableAmount(bean.getUsableamt());
                            UserSession.setIdCard(bean.getIdcard());
                            UserSession.setBankCard(bean.getBankcard());
                            UserSession.setRealName(bean.getRealname());
                            UserSession.setPayPwdSet(bean.getPaypwdset());
                            UserSession.setIdCardChecked(bean.getIdcardchecked());
                            UserSession.setBankChecked(bean.getBankchecked());
                            showUserInfo(bean);
                        }
                        // Runs for every result code.
                        if (refreshMode == 1) {
                            scrollview.onRefreshComplete();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        showToast("数据解析失败");
                        if (refreshMode == 1) {
                            scrollview.onRefreshComplete();
                        }
                    }
                }
            });
        }
    }

	@Override
	public void initListeners() {
		tv_recharge.setOnClickListener(this);
		tv_withdraw.setOnClickListener(this);
		ll_my_message.setOnClickListener(this);
		ll_button_item1.setOnClickListener(this);
		ll_button_item2.setOnClickListener(this);
		ll_button_item3.setOnClickListener(this);
		ll_button_item4.setOnClickListener(this);
		ll_button_item5.setOnClickListener(this);
		ll_button_item6.setOnClickListener(this);
		iv_set.setOnClickListener(this);

        scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                // Set before loadData so its callbacks end the refresh indicator instead of
                // relying on the dialog.
                refreshMode = 1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {

            }
        });
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both helpers exist from onCreate until onDestroy; a reply that arrives after onDestroy
        // hits the null check in onSuccess and is dropped.
        httpClient = new ApiRequest();
        objectMapper = new ObjectMapper();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        httpClient = null;
        objectMapper=null;
    }

    /**
     * 显示用户信息
     */
    private void showUserInfo(UserInfoBean bean) {
	    // Kept for the message screen. The three amounts go through AppUtils.formatMoney, and the
	    // total also gets a label before it and the 元 unit after it.
	    mobile=bean.getMobile();
        tv_user_name.setText(bean.getMobile());
        tv_yesterday_interest.setText(AppUtils.formatMoney(bean.getYesterdayinterest()));
        tv_total_interest.setText("累计收益:  " + AppUtils.formatMoney(bean.getTotalinterest()) + "元");
	    tv_use_money.setText(AppUtils.formatMoney(bean.getUsableamt()));
    }

	private void toStartActivity() {
			// The current screen is not finished, so pressing back from StartActivity returns
			// here.
			startActivity(new Intent(context, StartActivity.class));
	}

    /**
     * 页面刷新
     */
    @Override
    public void onResume() {
        super.onResume();
	    // Skipped once after initViews. Otherwise a logged-out user is sent to StartActivity, and a
	    // logged-in one gets a fresh load.
	    if(!skipNextResume){
	        if (!UserSession.isLoggedIn()) {
		        toStartActivity();
	        } else {
		        // Reset so a resume reload shows the dialog even if the previous load was a
		        // pull-down refresh.
		        refreshMode = 0;
		        loadData();
    		    }
		}
        // Cleared after the check, so only the first resume after initViews is skipped.
        skipNextResume=false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge://充值
                // Recharge and withdraw share one gate: bankChecked 0 goes to BindCardActivity;
                // bankChecked 1 with payPwdSet 0 goes to SetTradePwdActivity; both set to 1 opens
                // the target screen. For example, bankChecked 1 and payPwdSet 0 opens
                // SetTradePwdActivity. Any other flag value does nothing.
                if(UserSession.getBankChecked()==0){
                    startActivity(new Intent(context,BindCardActivity.class));
                }else if(UserSession.getBankChecked()==1){
                    if(UserSession.getPayPwdSet()==0){
                        startActivity(new Intent(context,SetTradePwdActivity.class));
                    }else if(UserSession.getPayPwdSet()==1){
                        startActivity(new Intent(context, RechargeActivity.class));
                    }
                }
                break;
            case R.id.tv_withdraw://提现
                if(UserSession.getBankChecked()==0){
                    startActivity(new Intent(context,BindCardActivity.class));
                }else if(UserSession.getBankChecked()==1){
                    if(UserSession.getPayPwdSet()==0){
                        startActivity(new Intent(context,SetTradePwdActivity.class));
                    }else if(UserSession.getPayPwdSet()==1){
                        startActivity(new Intent(context, WithDrawActivity.class));
                    }
                }
                break;
            case R.id.ll_my_message://我的消息
	            Intent intent=new Intent(context,MyMessageActivity.class);
	            // Passes the mobile from the last successful load, or the empty string if there
	            // has been none.
	            intent.putExtra("mobile",mobile);
                startActivity(intent);
                break;
            case R.id.ll_button_item1://我的账户
                // Menu items 1 to 3 check idCardChecked: 0 goes to BindCardActivity, 1 opens the
                // item's screen, and any other value does nothing.
                if(UserSession.getIdCardChecked()==0){
                    startActivity(new Intent(context,BindCardActivity.class));
                }else if(UserSession.getIdCardChecked()==1){
                    startActivity(new Intent(context,MyAccountActivity.class));
                }
                break;
            case R.id.ll_button_item2://我的投资
                if(UserSession.getIdCardChecked()==0){
                    startActivity(new Intent(context,BindCardActivity.class));
                }else if(UserSession.getIdCardChecked()==1){
                    startActivity(new Intent(context,InvestRecordActivity.class));
                }
                break;
            case R.id.ll_button_item3://交易明细
                if(UserSession.getIdCardChecked()==0){
                    startActivity(new Intent(context,BindCardActivity.class));
                }else if(UserSession.getIdCardChecked()==1){
                    startActivity(new Intent(context,TradeDetailActivity.class));
                }
                break;
            case R.id.ll_button_item4://我的债权
                // Items 4 to 6 open their screens without checking any session flag.
                startActivity(new Intent(context,MyCreditorActivity.class));
                break;
            case R.id.ll_button_item5://兑换记录
                startActivity(new Intent(context,ExchangeRecordActivity.class));
                break;
            case R.id.ll_button_item6://我的奖励
                startActivity(new Intent(context,MyAwardActivity.class));
                break;
	        case R.id.iv_set:
		        // Opens settings through the inherited launchActivity helper, passing null as its
		        // last argument.
		        launchActivity(context, SettingActivity.class, null);
		        break;
            default:
                break;
        }
    }
}
