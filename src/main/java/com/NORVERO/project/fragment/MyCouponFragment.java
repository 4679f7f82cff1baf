/*
 * Shows the signed-in user's coupons of one type in a list refreshed by pulling down.
 * initListeners reads the type argument, enables pulling from the top only and builds the adapter
 * with that type. loadData posts the username, with the type as exptype, to the AppMyExpGold
 * endpoint and parses the reply into CouponListBean. loadType chooses whether rows replace or
 * extend the list, and the retry area and pull gestures reset the load flags before calling
 * loadData again.
 */
package com.NORVERO.project.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.adapter.CouponListAdapter;
import com.NORVERO.project.base.BaseFragment;
import com.NORVERO.project.bean.CouponListBean;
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
 * 我的优惠券列表
 */
public class MyCouponFragment extends BaseFragment {

    @BindView(R.id.pull_listview)
    PullToRefreshListView listView;
    @BindView(R.id.rl_disconnect)
    RelativeLayout rl_disconnect;
    @BindView(R.id.tv_error)
    TextView tv_error;

    private int pageIndex = 0;
    private int pageSize = 20;
    private int loadType = 0;// 0：读取数据 1：下拉刷新 2：上拉加载更多
    /**
     * Taken from the type argument, or -1 when it is absent; it is passed to the adapter and sent
     * as exptype.
     */
    private int couponType;
    /**
     * Shared with the adapter through setCoupons. A first load or pull-down clears it, and other
     * replies append to it.
     */
    private List<CouponListBean.CouponBean> coupons = new ArrayList<>();

    private CouponListAdapter adapter;
    /**
     * viewCreated holds loadData back until initListeners has built the adapter; dataLoaded blocks
     * repeat loads until a retry or a pull clears it.
     */
    private boolean viewCreated;
    private boolean dataLoaded;

    //创建fragment传递参数
    public static BaseFragment newInstance(int type) {
        MyCouponFragment fragment = new MyCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Reuses the record list layout, so the bound ids pull_listview, rl_disconnect and
        // tv_error come from that layout.
        return R.layout.fragment_invest_record;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        couponType = getArguments().getInt("type", -1);
        // Only pulling from the start is enabled, so the list offers pull-down refresh but no
        // pull-up.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new CouponListAdapter(context, couponType);
        listView.setAdapter(adapter);
        viewCreated = true;
    }

    /**
     * One request object and one mapper serve every load; the URL is set again before each
     * request.
     */
    ApiRequest httpRequest = new ApiRequest();
    ObjectMapper objectMapper = new ObjectMapper();

    @Override
    public void loadData() {
        // Loads only when visible, set up and not already loaded. Without a username, no request
        // is made.
        if (visible && viewCreated && !dataLoaded) {
            String username = UserSession.getUsername();
            if (!TextUtils.isEmpty(username)) {
                // The blocking dialog appears only for a first load or a retry; a pull shows the
                // list's own indicator instead.
                if (loadType == 0) showLoadingDialog();
                params.put("username", username);
                params.put("exptype", "" + couponType);
                httpRequest.setUrl(ApiConfig.NET + "/ApiForApp/AppMyExpGold");
                httpRequest.request(params, new ResponseCallback() {
                    @Override
                    public void onError(VolleyTaskError error) {
                        dismissLoadingDialog();
                        listView.onRefreshComplete();
                        rl_disconnect.setVisibility(View.VISIBLE);
                        // The error text tells a reachable network with a bad reply apart from no
                        // network at all.
                        if (AppUtils.isNetworkAvailable(context)) {
                            tv_error.setText(R.string.str_data_error);
                        } else {
                            tv_error.setText(R.string.str_net_error);
                        }
                    }

                    @Override
                    public void onSuccess(String json) {
                        // Marked loaded before parsing, so a failed parse or a non-success code
                        // also blocks further loads until a retry or a pull-down.
                        dataLoaded = true;
                        dismissLoadingDialog();
                        rl_disconnect.setVisibility(View.GONE);
                        try {
                            CouponListBean b = objectMapper.readValue(json, CouponListBean.class);
                            // Only result code 000 is success; any other code shows the server
                            // message as the empty view and as a toast.
                            if (b.getResultcode().equals("000")) {
                                List<CouponListBean.CouponBean> beans = b.getExplist();
                                // A first load or pull-down clears the list and notifies the
                                // adapter before adding rows, so an empty reply still removes the
                                // old coupons.
                                if (loadType == 0 || loadType == 1) {
                                    coupons.clear();
                                    adapter.setCoupons(coupons);
                                }
                                if (beans != null && beans.size() > 0) {
                                    coupons.addAll(beans);
                                    adapter.setCoupons(coupons);
                                } else {
                                    if (loadType == 0 || loadType == 1) {
                                        // An empty first load or refresh puts the standard empty
                                        // view in place of the list.
                                        listView.setEmptyView(showEmptyView(inflater, R.string.str_empty));
                                    } else if (loadType == 2) {
                                        showToast("没有更多内容");
                                    }
                                }
                            } else {
                                listView.setEmptyView(showEmptyView(inflater, b.getResultmsg()));
                                showToast(b.getResultmsg());
                            }
                            // Ends the pull indicator on every path that parsed.
                            listView.onRefreshComplete();
                        } catch (IOException e) {
                            e.printStackTrace();
                            listView.onRefreshComplete();
                            showToast("数据解析失败");
                        }
                    }
                });
            }
        }
    }

    @Override
    public void initEvents() {
        rl_disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry restarts as a first load, with the loading dialog.
                loadType = 0;
                pageIndex = 0;
                dataLoaded = false;
                loadData();
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Pull-down marks the list as a replace-load and asks again.
                loadType = 1;
                pageIndex = 0;
                dataLoaded = false;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                loadType = 2;
                pageIndex += 1;
                dataLoaded = false;
                loadData();
            }
        });
    }
}
