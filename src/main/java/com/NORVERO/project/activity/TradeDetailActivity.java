/*
 * Shows the signed-in user's trade records in a list that can be refreshed by pulling down and
 * paged by pulling up, with the usable balance and recharge and withdraw buttons. Every load goes
 * through initEvents, which sends the user name, page index and page size and fills the shared
 * trades list from the reply. The listeners set up in loadData set refreshMode and pageIndex
 * before calling initEvents. The reply handlers read refreshMode to decide whether to replace or
 * append rows and whether to take back a page step.
 */
package com.NORVERO.project.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.adapter.TradeDetailAdapter;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.bean.TradeDetailListBean;
import com.NORVERO.project.bean.TradeDetailListBean.TradeDetailBean;
import com.NORVERO.project.config.ApiConfig;
import com.NORVERO.project.util.AppUtils;
import com.NORVERO.project.util.UserSession;
import com.NORVERO.project.net.ApiRequest;
import com.NORVERO.project.net.ResponseCallback;
import com.NORVERO.project.net.VolleyTaskError;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 交易记录
 * </p>
 */
public class TradeDetailActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.pull_listview) PullToRefreshListView  listView;
	@BindView(R.id.tv_recharge) TextView                 tv_recharge;
	@BindView(R.id.rl_disconnect) RelativeLayout         rl_disconnect;
	@BindView(R.id.tv_error)TextView                     tv_error;
	@BindView(R.id.tv_money)TextView                     tv_money;
	@BindView(R.id.tv_withdraw)TextView	                 tv_withdraw;
	
	/**
	 * Zero-based page to request. Pull-down and retry reset it to 0, and pull-up adds 1 before the
	 * request.
	 */
	private int					   pageIndex	  = 0;
	private int					   pageSize	      = 20;
	private int                    refreshMode    = 0;  //0首次加载,1下拉刷新,2上拉加载
	
	ApiRequest					   request	      = new ApiRequest();
	ObjectMapper	               objectMapper	  = new ObjectMapper();
	private TradeDetailAdapter     adapter;
	/**
	 * Rows on screen: replaced on a first load or refresh, appended to on paging, and handed to
	 * the adapter after each change.
	 */
	private List<TradeDetailBean>  trades         = new ArrayList<TradeDetailBean>();

	@Override
	protected void initArgs() {
		setContentView(R.layout.activity_trade_detail);
	}
	
	@Override
	protected void initViews() {
		helper.setStatusBarColor(this,ContextCompat.getColor(context, R.color.title_color));
		showTitle("交易明细");
		setDefaultBackButton();
	}

	@Override
	public void initListeners() {
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new TradeDetailAdapter(context);
		listView.setAdapter(adapter);

		// The balance is read from the cached session, not from the trade reply, and this is the
		// only place it is set.
		tv_money.setText(AppUtils.formatMoney(UserSession.getUsableAmount()));
		
	}

	@Override
	protected void initEvents() {
		 String username = UserSession.getUsername();
		 if(!TextUtils.isEmpty(username)){
	    	    // Only a first load shows the blocking dialog; refresh and paging rely on the
	    	    // list's own pull indicator.
	    	    if(refreshMode == 0){			
	    			  showLoadingDialog();
	    			}
	    	    params.put("username", username); 
	    		// Page values go out as text; for example, the third pull-up after a fresh load
	    		// sends pageindex "3" and pagesize "20".
	    		params.put("pageindex", "" + pageIndex); 
	    		params.put("pagesize", "" + pageSize); 
	    		request.setUrl(ApiConfig.NET + "/ApiForApp/AppTradeList");
	    		request.request(params, new ResponseCallback() {
	    			
	    			@Override
	    			public void onSuccess(String origin) {
	    				dismissLoadingDialog();
	    				rl_disconnect.setVisibility(View.GONE);
	    				try {
	    					TradeDetailListBean  result = objectMapper.readValue(origin, TradeDetailListBean.class);
	    					// Only code "000" counts as success. Any other code shows the server
	    					// message as the empty-view text and as a toast, and leaves the
	    					// current rows as they are.
	    					if (result.getResultcode().equals("000")) {
	    						List<TradeDetailBean> datas = result.getData();
								// Clearing first makes a first load or pull-down replace the rows,
								// instead of adding page 0 again after them.
								if(refreshMode == 0 || refreshMode == 1) {
									trades.clear();
									adapter.setDetails(trades);
								}
	    						if(datas != null && datas.size() > 0) {
	    							trades.addAll(datas);
	    							adapter.setDetails(trades);
	    						}else{
									// An empty first page or refresh shows the empty view. An
									// empty later page keeps the rows and steps pageIndex back, so
									// the next pull-up asks for the same page again.
									if(refreshMode == 0  || refreshMode == 1) {
										listView.setEmptyView(showEmptyView(R.string.str_empty));
									}else if(refreshMode == 2){
										pageIndex--;
										showToast("没有更多内容");
									}
								}
	    					}else{
	    						listView.setEmptyView(showEmptyView(result.getResultmsg()));
	    						showToast(result.getResultmsg());
	    					}
	    					listView.onRefreshComplete();
	    				} catch (IOException e) {
	    					e.printStackTrace();
	    					listView.onRefreshComplete();
	    					// A parse failure on a paged load takes back the page step, the same
	    					// as an empty page does.
	    					if(refreshMode == 2) pageIndex--;
	    					showToast("数据解析失败");
	    				}
	    			}

	    			@Override
	    			public void onError(VolleyTaskError exception) {
	    				dismissLoadingDialog();
	    				// Network or server errors also take back the page step. The disconnect
	    				// panel stays visible until a later success hides it, and its text tells
	    				// apart an offline device from a failed reply.
	    				if(refreshMode == 2) pageIndex--;
	    				listView.onRefreshComplete();
						rl_disconnect.setVisibility(View.VISIBLE);
						if(AppUtils.isNetworkAvailable(context)){
							tv_error.setText(R.string.str_data_error);
						}else{
							tv_error.setText(R.string.str_net_error);
						}
					}
	    		});
	    	  }
	}
	
	@Override
	public void loadData() {
		tv_recharge.setOnClickListener(this);
		tv_withdraw.setOnClickListener(this);
		// Tapping the error panel starts over from page 0 as a first load, so the loading dialog
		// shows again.
		rl_disconnect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				refreshMode = 0;
				pageIndex = 0;
				initEvents();
			}
		});
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				refreshMode = 1;
				pageIndex = 0;
				initEvents();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				refreshMode = 2;
				// The index moves forward before the request is sent, and the reply handlers move
				// it back when nothing is added.
				pageIndex++;
				initEvents();
			}
		});
	}

	@Override
	public void onClick(View v) {
		Intent it ;
		switch (v.getId()) {
		case R.id.tv_recharge:
		    // Both buttons check in the same order: first a bound bank card, then a set trade
		    // password. Only when both are in place does the target screen open.
		    if(UserSession.getBankChecked() == 1){   //绑定银行卡
				 if(UserSession.getPayPwdSet() == 1){// 已设置交易密码
					 it = new Intent(context,RechargeActivity.class);
					 startActivity(it);
				 }else{                   //设置交易密码
					 startActivity(new Intent(context,SetTradePwdActivity.class));
				 }
			}else{
				startActivity(new Intent(context,BindCardActivity.class)); //绑定银行卡
			}
			break;
           
		case R.id.tv_withdraw:
			 if(UserSession.getBankChecked() == 1){   //绑定银行卡
				 if(UserSession.getPayPwdSet() == 1){// 已设置交易密码
					 it = new Intent(context,WithDrawActivity.class);
					 startActivity(it);
				 }else{                   //设置交易密码
					 startActivity(new Intent(context,SetTradePwdActivity.class));
				 }
			}else{
				startActivity(new Intent(context,BindCardActivity.class)); //绑定银行卡
			}
			break;
		default:
			break;
		}
		
		
	}
}
