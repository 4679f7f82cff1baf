/*
 * Shows the signed-in user's account balances and reloads them when the user pulls down.
 * refreshFlag starts at 0 for the first load; the pull-down handler set in loadData sets it to 1
 * and calls initEvents again. initEvents sends nothing when no user name is stored. Otherwise it
 * requests the balances. On result code 000, updateAccountViews fills four amounts, each formatted
 * by AppUtils.formatMoney and followed by 元. The flag decides whether a loading dialog or the pull
 * view's refresh indicator marks the request.
 */
package com.NORVERO.project.activity;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.bean.AccountBean;
import com.NORVERO.project.config.ApiConfig;
import com.NORVERO.project.util.AppUtils;
import com.NORVERO.project.util.UserSession;
import com.NORVERO.project.net.ApiRequest;
import com.NORVERO.project.net.ResponseCallback;
import com.NORVERO.project.net.VolleyTaskError;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.IOException;

public class MyAccountActivity extends BaseActivity {

  @BindView(R.id.tv_total_money) TextView tv_total_money;//总金额
  @BindView(R.id.tv_hold_money) TextView tv_hold_money;//已投资金额

  @BindView(R.id.tv_use_money) TextView tv_use_money;//可用金额
  @BindView(R.id.tv_freeze_money) TextView tv_freeze_money;//冻结金额

  @BindView(R.id.sv) PullToRefreshScrollView pullScrollView;

  //0首次进入页面，1下拉刷新
  private int refreshFlag = 0;

  @Override protected void initArgs() {
    setContentView(R.layout.activity_my_account);
  }

  @Override protected void initViews() {
    helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
    showTitle("账户资产");
    setDefaultBackButton();
  }

  @Override public void initListeners() {
    pullScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
  }

  @Override public void loadData() {
    pullScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
      @Override public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        refreshFlag = 1;
        initEvents();
      }

      @Override public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

      }
    });
  }

  @Override protected void initEvents() {
    String loginName = UserSession.getUsername();
    // Without a stored user name, no request is sent and nothing on screen changes.
    if (TextUtils.isEmpty(loginName)) {
      return;
    }
    // The dialog is shown only for the first load; on a refresh, the pull view's own indicator is
    // shown instead.
    if (refreshFlag == 0) {
      showLoadingDialog();
    }

    // params is the base class's map; username is the only key set here.
    params.put("username", loginName);
    ApiRequest request = new ApiRequest();
    request.setUrl(ApiConfig.NET + "/ApiForApp/AppMyProperty");
    request.request(params, new ResponseCallback() {
      @Override public void onError(VolleyTaskError volleyTaskError) {
        dismissLoadingDialog();
        showToast(volleyTaskError.getMessage());
        // The error path, the success path and the parse-failure path each end the pull-down
        // refresh when refreshFlag is 1.
        if (refreshFlag == 1) {
          pullScrollView.onRefreshComplete();
        }
      }

      @Override public void onSuccess(String response) {
        dismissLoadingDialog();
        try {
          ObjectMapper mapper = new ObjectMapper();
          AccountBean bean = mapper.readValue(response, AccountBean.class);
          // Any other code shows the server's message and keeps the values already on screen.
          if (bean.getResultcode().equals("000")) {
            updateAccountViews(bean);
          } else {
            showToast(bean.getResultmsg());
          }
          if (refreshFlag == 1) {
            pullScrollView.onRefreshComplete();
          }
        } catch (IOException e) {
          e.printStackTrace();
          showToast("数据解析失败");
          if (refreshFlag == 1) {
            pullScrollView.onRefreshComplete();
          }
        }
      }
    });
  }

  /**
   * 取了我的账户，刷新UI
   */
  private void updateAccountViews(AccountBean bean) {
    tv_total_money.setText(AppUtils.formatMoney(bean.getTotalamt()) + "元");
    tv_hold_money.setText(AppUtils.formatMoney(bean.getYetmoney()) + "元");

    tv_use_money.setText(AppUtils.formatMoney(bean.getUsableamt()) + "元");
    tv_freeze_money.setText(AppUtils.formatMoney(bean.getFrozenamt()) + "元");
  }
}
