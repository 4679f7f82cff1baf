/*
 * Loads the user's bound bank card, checks the typed amount, and starts a recharge by one of two
 * routes. initEvents requests the recharge info. Code "000" shows the bank name and last four
 * digits and sets payMode to 1; any other code sets it to 2. With payMode 1, submit opens
 * PanelToolActivity, and its Index event leads either to RechargeDetailActivity or to
 * submitRecharge. With payMode 2, submit fetches the info again and calls submitRecharge only on
 * "000". submitRecharge opens the server's response as a URL in WebviewActivity.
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
import com.NORVERO.project.bean.RechargeInfoBean;
import com.NORVERO.project.config.ApiConfig;
import com.NORVERO.project.event.Index;
import com.NORVERO.project.net.ApiRequest;
import com.NORVERO.project.net.ResponseCallback;
import com.NORVERO.project.net.VolleyTaskError;
import com.NORVERO.project.util.UserSession;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.greenrobot.event.EventBus;

import java.io.IOException;

/**
 * 充值
 */

public class RechargeActivity extends BaseActivity {

    /**
     * 银行图标
     */
    @BindView(R.id.iv_bank) ImageView iv_bank;
    /**
     * 银行名称
     */
    @BindView(R.id.tv_bank) TextView tv_bank;
    /**
     * 银行卡尾号
     */
    @BindView(R.id.tv_bank_title) TextView tv_bank_title;
    /**
     * 输入金额
     */
    @BindView(R.id.et_money) EditText et_money;
    /**
     * 提交
     */
    @BindView(R.id.tv_submit) TextView tv_submit;

    /**
     * Read from the "type" extra and passed unchanged to RechargeDetailActivity.
     */
    private int rechargeType;
    ApiRequest apiClient = new ApiRequest();
    ObjectMapper mapper = new ObjectMapper();
    /**
     * Holds the latest parsed info response, handed to RechargeDetailActivity as the
     * "RechargeInfoBean" extra.
     */
    RechargeInfoBean rechargeInfo;
    //付款方式
    private int payMode;

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_recharge);
    }

    @Override
    protected void initViews() {
        rechargeType = getIntent().getIntExtra("type", 0);
        // Registration lets onEvent receive the payment choice that PanelToolActivity posts;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        showTitle(R.string.activity_recharge);
        setRightText("充值记录");
        setDefaultBackButton();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void loadData() {
        // The watcher keeps at most two decimals while the user types.
        et_money.addTextChangedListener(amountWatcher);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                //提交充值
                String money = et_money.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    showToast("请输入充值金额");
                } else if (money.equals(".") || Float.valueOf(money) < 50) {
                    showToast("充值金额不小于50元");
                } else {
                    // payMode stays 0 until the info response parses. Before that, or after a
                    // parse failure, a valid amount makes submit do nothing.
                    if (payMode == 1) {
                        //选择付款方式
                        Intent panelIntent = new Intent(context, PanelToolActivity.class);
                        panelIntent.putExtra("panel_array", getResources().getStringArray(R.array.panel_array));
                        startActivity(panelIntent);
                    } else if (payMode == 2) {
                        prepareRecharge(money);
                    }
                }
            }
        });
    }

    //准备绑定的银行卡
    private void prepareRecharge(final String money) {
        // Repeats the info request; the recharge goes ahead only if this fresh response returns
        // "000".
        params.put("username", UserSession.getUsername());
        showLoadingDialog();
        apiClient.setUrl(ApiConfig.NET + "/ApiForApp/AppGetRechargeInfo");
        apiClient.request(params, new ResponseCallback() {
            @Override public void onError(VolleyTaskError e) {
                dismissLoadingDialog();
                showToast(e.getMessage());
            }

            @Override public void onSuccess(String response) {
               dismissLoadingDialog();
               try {
                 rechargeInfo=mapper.readValue(response, RechargeInfoBean.class);
                 if (rechargeInfo.getResultcode().equals("000")) {
                    submitRecharge(money);
                 }else{
                    showToast(rechargeInfo.getResultmsg());
                 }
               }catch (IOException e){
                 e.printStackTrace();
                 showToast("数据解析失败");
               }
            }
        });
    }

    @Override protected void initEvents() {
        params.put("username", UserSession.getUsername());
        showLoadingDialog();
        apiClient.setUrl(ApiConfig.NET + "/ApiForApp/AppGetRechargeInfo");
        apiClient.request(params, new ResponseCallback() {
            @Override public void onError(VolleyTaskError e) {
                dismissLoadingDialog();
                showToast(e.getMessage());
            }

            @Override public void onSuccess(String response) {
                dismissLoadingDialog();
                try {
                    rechargeInfo=mapper.readValue(response, RechargeInfoBean.class);
                    if (rechargeInfo.getResultcode().equals("000")) {
                        tv_bank.setText(rechargeInfo.getBankname());
                        // The tail is the last four characters of bankid, so "6222000012345678"
                        // shows "5678". The id must have at least four characters.
                        int i=rechargeInfo.getBankid().length();
                        String  banknum = rechargeInfo.getBankid().substring(i - 4,i);
                        tv_bank_title.setText("尾号" + banknum);
                        payMode = 1;
                    }else{
                        showToast(rechargeInfo.getResultmsg());
                        payMode = 2;
                    }

                }catch (IOException e){
                    e.printStackTrace();
                    showToast("数据解析失败");
                }
            }
        });
    }


    //付款方式回调：0 快捷支付（短信验证），1 网银支付
    public void onEvent(Index index) {
        // Index 0 opens RechargeDetailActivity with the type, amount and card info. Any other
        // index goes straight to submitRecharge.
        String money = et_money.getText().toString().trim();
        if (index.value == 0) {
            Intent detailIntent = new Intent(context, RechargeDetailActivity.class);
            detailIntent.putExtra("type", rechargeType);
            detailIntent.putExtra("money", money);
            detailIntent.putExtra("RechargeInfoBean", rechargeInfo);
            startActivity(detailIntent);
        } else {
            submitRecharge(money);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens RechargeRecordActivity with type 1.
     */
    @Override public void onRightTextClick() {
        super.onRightTextClick();
        Intent recordIntent = new Intent(context, RechargeRecordActivity.class);
        recordIntent.putExtra("type", 1);
        startActivity(recordIntent);
    }

  private TextWatcher amountWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      // For "12.345", posDot is 2 and 2 + 3 = 5 is less than 6, so the text becomes "12.34" and
      // the cursor moves to its end. The setText calls the watcher again, which stops because the
      // length now equals posDot + 3.
      String temp = s.toString();
      if(!TextUtils.isEmpty(temp)) {
        if (temp.contains(".")) {
          int posDot = temp.indexOf(".");
          if (posDot + 3 < temp.length()) {
            String str = temp.substring(0, posDot + 3);
            et_money.setText(str);
            et_money.setSelection(str.length());
          }
        }
      }
    }
  };


  /**
   * Posts username and amount. A non-empty response is taken as a URL and opened in
   * WebviewActivity with flag 3; an empty one only dismisses the dialog.
   */
  private void submitRecharge(String amount){
     params.put("username",UserSession.getUsername());
     params.put("amount",amount);
     showLoadingDialog();
     apiClient.setUrl(ApiConfig.NET + "/ApiForApp/AppFuiouRecharge");
     apiClient.request(params, new ResponseCallback() {
         @Override public void onError(VolleyTaskError e) {
             dismissLoadingDialog();
             showToast(e.getMessage());
         }

         @Override
         public void onSuccess(String response) {
             dismissLoadingDialog();
             if(!TextUtils.isEmpty(response)){
               Intent webIntent=new Intent(context,WebviewActivity.class);
               webIntent.putExtra("url",response);
               webIntent.putExtra("flag",3);
               webIntent.putExtra("title","充值");
               startActivity(webIntent);
             }
         }
     });
  }
}
