/*
 * Lists the coupons attached to a bid detail, marks the ones the given total is large enough for,
 * and returns the user's choice to the caller. initViews reads the bid detail, the earlier choice
 * and the total from intent extras. initListeners flags each coupon and gives the list to the
 * adapter, which reports taps through messageHandler. The handler keeps at most one coupon
 * checked, posts a CouponSelectEvent on the default EventBus and closes the screen.
 */
package com.NORVERO.project.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.adapter.CouponAdapter;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.bean.BidDetailBean;
import com.NORVERO.project.bean.BidDetailBean.UseCouponBean;
import com.NORVERO.project.bean.CouponSelectEvent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>可用代金券</b>
 */
public class UseCouponActivity extends BaseActivity {

	@BindView(R.id.pull_listview) PullToRefreshListView listView;
	@BindView(R.id.rl_disconnect)RelativeLayout         rl_disconnect;
	@BindView(R.id.tv_error)TextView                    tv_error;
	
	private int pageIndex = 0;
	private int pageSize  = 20;
	private int loadCount = 0;
	
	private CouponAdapter adapter;
	private List<UseCouponBean> coupons = new ArrayList<BidDetailBean.UseCouponBean>();
	private int position;
	private float total;
	
	/**
	 * Receives taps from the adapter. Message what 1 carries the tapped position and its new
	 * checked state in the message data.
	 */
	private Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);
			if (message.what == 1) {
				int pos = message.getData().getInt("pos", -1);
				boolean isChecked = message.getData().getBoolean("isChecked");
				
				// Unchecking all coupons first ensures that checking one never leaves two picked.
				for(UseCouponBean bean : coupons) {
					bean.setChecked(false);
				}
				if(pos >= 0) {
					coupons.get(pos).setChecked(isChecked);
				}
				if (isChecked) {
					EventBus.getDefault().post(new CouponSelectEvent(coupons.get(pos).getId(), coupons.get(pos).getTitle(),pos));
				}
				else {
					// A cleared choice posts id 0 and position -1, with the coupon count as the
					// title; for example, "4" when four coupons are listed.
					EventBus.getDefault().post(new CouponSelectEvent(0, ""+coupons.size(),-1));
				}
				
				finish();
				
				
			}
			adapter.notifyDataSetChanged();
		}

	};
	
	@Override
	protected void initArgs() {
		setContentView(R.layout.activity_use_coupon);
	}
	
	@Override
	protected void initViews() {
		helper.setStatusBarColor(this,ContextCompat.getColor(context, R.color.title_color));
		showTitle("可用代金券");
		setDefaultBackButton();
		BidDetailBean bidDetailBean = (BidDetailBean)getIntent().getSerializableExtra("BidDetailBean");
		position = getIntent().getIntExtra("pos", -1);
		total = getIntent().getFloatExtra("total", 0);
		coupons = bidDetailBean.getExpgoldlist();
	}

	@Override
	public void initListeners() {
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		adapter = new CouponAdapter(context,messageHandler);
		listView.setAdapter(adapter);
        if(coupons != null && coupons.size() > 0) {
        	
        	// The earlier choice, passed as pos, starts out checked; -1 means no earlier choice.
        	if(position >= 0)
        		coupons.get(position).setChecked(true);
        	
            int size = coupons.size();
            for(int i = 0;i < size;i++){
            	// A coupon is usable when the total reaches its minimum amount, which is parsed
            	// from text. With a total of 500, a coupon with minimum "500" is usable and one
            	// with "1000" is not.
            	float minAmt = Float.valueOf(coupons.get(i).getUseAmt());
            	if(total >= minAmt){
            		coupons.get(i).setSelected(true);
            	}else{
            		coupons.get(i).setSelected(false);
            	}
            }
        	adapter.setCoupons(coupons);
        }else{
			listView.setEmptyView(showEmptyView(R.string.str_empty));
		}
	}

	@Override
	public void loadData() {
	}
	
	
	@Override
	protected void initEvents() {

	}

}
