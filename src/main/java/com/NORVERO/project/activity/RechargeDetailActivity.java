/*
 * Lets the user confirm a bank-card recharge with an SMS code. The amount, a type flag and a
 * RechargeInfoBean arrive as intent extras in initViews and are shown by initListeners, while
 * loadData wires the text watchers and the two clicks. Tapping tv_code checks the phone, starts a
 * one-second countdown on tv_code and asks the server to send a code, and the order id in the
 * reply is stored in orderId. Tapping tv_next sends that orderId with the typed code, and on
 * result code 000 the screen leaves for BuyBidActivity or MainActivity. resetCodeButton is where
 * the countdown is stopped and tv_code restored, and goToBuyBid, goToMain and closeActivity each
 * call it.
 */
package com.NORVERO.project.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.bean.BaseBean;
import com.NORVERO.project.bean.RechargeCodeBean;
import com.NORVERO.project.bean.RechargeInfoBean;
import com.NORVERO.project.config.ApiConfig;
import com.NORVERO.project.util.AppUtils;
import com.NORVERO.project.util.UserSession;
import com.NORVERO.project.net.ApiRequest;
import com.NORVERO.project.net.ResponseCallback;
import com.NORVERO.project.net.VolleyTaskError;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 充值详情
 */
public class RechargeDetailActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.tv_money)
    TextView tv_money;//钱
    @BindView(R.id.tv_bank)
    TextView tv_bank;//银行
    @BindView(R.id.tv_bank_num)
    TextView tv_bank_num;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_id_num)
    TextView tv_id_num;
    @BindView(R.id.tv_code)
    TextView tv_code;//获取验证码按钮
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;//协议
    @BindView(R.id.tv_next)
    TextView tv_next;//下一步
    @BindView(R.id.et_phone)
    EditText et_phone;//手机号
    @BindView(R.id.et_code)
    EditText et_code;//验证码
    @BindView(R.id.iv_bank_title)
    ImageView iv_bank_title;
    @BindView(R.id.iv_user_title)
    ImageView iv_user_title;
    @BindView(R.id.iv_id_title)
    ImageView iv_id_title;

    ApiRequest request = new ApiRequest();
    ObjectMapper objectMapper = new ObjectMapper();

    /**
     * Read from the "type" extra with a default of 0, so a caller that omits it lands on
     * MainActivity after a successful recharge.
     */
    private int type;//1表示充值成功后跳转到购买页面，其他跳转到主页面
    private String amount;//提交要充值的金额
    private RechargeInfoBean rechargeInfo;//用户银行卡信息
    /**
     * Only the timer ticks decrement it and only resetCodeButton sets it back to 60;
     * startCountdown does not reset it and starts from the current value.
     */
    private int countdown = 60;//获取验证码计时器，默认60秒
    /**
     * Filled from the send-code response and sent as "ordid" by submitRecharge; it stays empty
     * until such a response sets it.
     */
    private String orderId = "";//订单号

    /**
     * Non-null from startCountdown until resetCodeButton cancels and clears it.
     */
    private Timer countdownTimer;

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_recharge_detail);
    }

    @Override
    protected void initViews() {
        // These extras are kept in fields for initListeners and the request methods, so the caller
        // must supply "money" and "RechargeInfoBean"; showRechargeInfo dereferences the bean
        // directly.
        type = getIntent().getIntExtra("type", 0);
        amount = getIntent().getStringExtra("money");//充值金额
        rechargeInfo = (RechargeInfoBean) getIntent().getSerializableExtra("RechargeInfoBean");//用户银行卡信息
        //设置状态栏颜色
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        showTitle(R.string.activity_recharge_detail);
        setDefaultBackButton();
    }


    @Override
    public void initListeners() {
        tv_money.setText(AppUtils.formatMoney(amount) + "元");
        showRechargeInfo(rechargeInfo);//展示银行卡信息
    }

    /**
     * 展示银行卡信息：银行卡卡号、银行名称、姓名、身份证号
     */
    private void showRechargeInfo(RechargeInfoBean rechargeInfo) {
        // The two numbers go to AppUtils.maskString; for the name the second one is the length
        // minus 1, so a three-character name passes 0 and 2.
        tv_bank_num.setText(AppUtils.maskString(rechargeInfo.getBankid(), 4, 4));//银行卡卡号
        tv_bank_name.setText(rechargeInfo.getBankname());//银行名称
        tv_user_name.setText(AppUtils.maskString(rechargeInfo.getRealname(), 0, rechargeInfo.getRealname().length() - 1));//姓名
        tv_id_num.setText(AppUtils.maskString(rechargeInfo.getIdcard(), 1, 1));//身份证号码
    }

    /*
    设置监听器
     */
    @Override
    public void loadData() {
        //设置EditText监听，如果phone和code中有空值，则下一步按钮显示为灰色
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers apply the same rule from opposite sides: tv_next turns red only
                // when phone and code are both non-empty, otherwise grey. Only the colour changes;
                // tv_next stays clickable and onClick checks the fields again.
                String Sphone = s.toString();
                String Scode = et_code.getText().toString();
                if (!TextUtils.isEmpty(Sphone) && !TextUtils.isEmpty(Scode)) {
                    tv_next.setBackgroundResource(R.color.lock_red);
                } else {
                    tv_next.setBackgroundResource(R.color.common_line_color);
                }
            }
        });
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the phone watcher, so editing either field re-evaluates the button
                // colour.
                String Scode = s.toString();
                String Sphone = et_phone.getText().toString();
                if (!TextUtils.isEmpty(Scode) && !TextUtils.isEmpty(Sphone)) {
                    tv_next.setBackgroundResource(R.color.lock_red);
                } else {
                    tv_next.setBackgroundResource(R.color.common_line_color);
                }
            }
        });
        tv_code.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    @Override
    protected void initEvents() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //发送充值二次验证短信验证码
            case R.id.tv_code:
                // The phone is checked untrimmed here, while the tv_next branch trims it; a value
                // of only spaces passes the empty check and is left to AppUtils.isMobileNumber.
                String phone = et_phone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入银行预留手机号");
                    return;
                } else {
                    if (!AppUtils.isMobileNumber(et_phone.getText().toString())) {
                        showToast("请输入正确的手机号");
                        return;
                    }
                    sendRechargeCode(et_phone.getText().toString());//发送充值二次验证短信验证码
                }
                break;
            //校验短信验证码并提交充值
            case R.id.tv_next:
                // Phone is checked before code, so only one toast shows at a time; the phone
                // itself is not sent, because submitRecharge sends the stored orderId instead.
                String Sphone = et_phone.getText().toString().trim();
                String Scode = et_code.getText().toString().trim();
                if (TextUtils.isEmpty(Sphone)) {
                    showToast("请输入银行预留手机号");
                } else if (TextUtils.isEmpty(Scode)) {
                    showToast("请输入短信验证码");
                } else {
                    submitRecharge(Scode);//校验短信验证码并提交充值
                }
                break;
        }
    }

    /*
    重写关闭Activity方法，恢复到未获取形式（即“获取”而不是“60秒”）
     */
    @Override
    public void closeActivity() {
        // Resetting before super.closeActivity cancels the Timer, so no further ticks are posted
        // to tv_code once the screen closes.
        resetCodeButton();
        super.closeActivity();
    }

    /**
     * 发送充值二次验证短信验证码  发送短信
     */
    private void sendRechargeCode(String Sphone) {
        // params is shared by all requests of this screen. It is cleared first so that keys from a
        // previous call are not resent.
        params.clear();
        // An empty phone sends nothing and starts no countdown; onClick already rejects that case
        // before calling here.
        if (!TextUtils.isEmpty(Sphone)) {
            params.put("username", UserSession.getUsername());
            params.put("mobile", Sphone);
            params.put("amount", amount);
            // This ordid comes from the RechargeInfoBean; the ordid in the response then replaces
            // orderId below.
            params.put("ordid", rechargeInfo.getOrdid());
            params.put("bindcardid", rechargeInfo.getBindcardid());
            // The countdown starts before the response arrives. The failure paths below call
            // resetCodeButton to undo it.
            startCountdown();//开启获取验证码计时器
            new ApiRequest(ApiConfig.NET + "/ApiForApp/AppSendRechargeCode").request(params, new ResponseCallback() {
                @Override
                public void onSuccess(String content) {
                    ObjectMapper mapper = new ObjectMapper();
                    try {
                        RechargeCodeBean rechargeCodeBean = mapper.readValue(content, RechargeCodeBean.class);
                        // Result code 000 keeps the countdown running and stores the server's
                        // order id for submitRecharge. Other codes stop the countdown, and the
                        // order id and toast are taken only when the reply carries a message.
                        if (rechargeCodeBean.getResultcode().equals("000")) {
                            orderId = rechargeCodeBean.getOrdid();
                        } else {
                            resetCodeButton();//恢复获取验证码按钮
                            if (!TextUtils.isEmpty(rechargeCodeBean.getResultmsg())) {
                                orderId = rechargeCodeBean.getOrdid();
                                showToast(rechargeCodeBean.getResultmsg());
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        resetCodeButton();//恢复获取验证码按钮
                        showToast("数据解析失败");
                    }
                }

                @Override
                public void onError(VolleyTaskError error) {
                    resetCodeButton();//恢复获取验证码按钮
                    showToast(error.getMessage());
                }
            });
        }
    }

    /**
     * 校验短信验证码并提交充值
     *
     * @param Scode 短信验证码
     */
    private void submitRecharge(String Scode) {
        // Sends only the order id from the last send-code reply and the typed code; phone and
        // amount are not sent again.
        params.clear();
        params.put("ordid", orderId);
        params.put("smscode", Scode);
        // Both callbacks dismiss the dialog first, so it also closes when parsing fails.
        showLoadingDialog();
        request.setUrl(ApiConfig.NET + "/ApiForApp/AppRecharge");
        request.request(params, new ResponseCallback() {
            @Override
            public void onSuccess(String content) {
                dismissLoadingDialog();
                try {
                    BaseBean baseBean = objectMapper.readValue(content, BaseBean.class);
                    if (baseBean.getResultcode().equals("000")) {
                        showToast(baseBean.getResultmsg());
                        // Only code 000 leaves the screen; any other code shows the server message
                        // and lets the user try again with the same orderId.
                        if (type == 1) {//跳转到购买页面
                            goToBuyBid();
                        } else {
                            goToMain();
                        }
                    } else {
                        showToast(baseBean.getResultmsg());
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
     * Runs after a successful recharge when type is 1. CLEAR_TOP with SINGLE_TOP reuses a
     * BuyBidActivity already in the task (onNewIntent) and finishes the activities above it.
     */
    private void goToBuyBid() {
        // The countdown is stopped before leaving so no tick touches tv_code after navigation.
        resetCodeButton();//恢复获取验证码按钮
        Intent intent = new Intent(context, BuyBidActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }


    /**
     * 恢复获取验证码按钮
     */
    private void resetCodeButton() {
        // Can be called when no countdown runs: the null check skips the cancel and the text and
        // colour are simply set again.
        tv_code.setClickable(true);
        countdown = 60;
        tv_code.setBackgroundResource(R.color.lock_red);
        tv_code.setText("获取");
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }


    /**
     * 开启获取验证码计时器
     */
    private void startCountdown() {
        // A running timer is cancelled before a new one replaces it, so two timers never decrement
        // countdown together.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        // First tick after 1000 ms, then every 1000 ms. Timer runs on its own thread, so each tick
        // posts to the UI thread before touching tv_code. Example: from 60 the first tick shows
        // 59秒; the 60th tick reaches 0, and resetCodeButton restores 获取 and cancels the timer
        // about 60 seconds after the tap.
        countdownTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        --countdown;
                        tv_code.setBackgroundResource(R.color.common_line_color);
                        tv_code.setText(countdown + "秒");
                        // The button becomes unclickable on the first tick and stays so until
                        // resetCodeButton sets it clickable again.
                        tv_code.setClickable(false);
                        if (countdown <= 0) {
                            resetCodeButton();
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    /**
     * Stops the countdown, then opens MainActivity with push_id 2; FLAG_ACTIVITY_CLEAR_TOP
     * finishes the activities above an existing MainActivity in the task.
     */
    private void goToMain() {
        resetCodeButton();
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("push_id", 2);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
