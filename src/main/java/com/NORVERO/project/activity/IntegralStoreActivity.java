/*
 * Shows the shop item list from AppShopList together with a total taken from the same reply.
 * initEvents sends the username, or an empty string when nobody is logged in. A "000" reply sets
 * total, prints it in tv_total and replaces shops, which ShopAdapter displays. Tapping an item
 * opens ProductDetailActivity with its shopid. Tapping the total opens MyIntegralActivity with the
 * last received total, or StartActivity when logged out. Retry and pull-down reload everything.
 */
package com.NORVERO.project.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.adapter.ShopAdapter;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.bean.ShopListBean;
import com.NORVERO.project.config.ApiConfig;
import com.NORVERO.project.net.ApiRequest;
import com.NORVERO.project.net.ResponseCallback;
import com.NORVERO.project.net.VolleyTaskError;
import com.NORVERO.project.util.AppUtils;
import com.NORVERO.project.util.UserSession;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城
 */
public class IntegralStoreActivity extends BaseActivity {
    @BindView(R.id.rl_disconnect)
    RelativeLayout rl_disconnect;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.pull_listview)
    PullToRefreshListView listView;
    @BindView(R.id.ll_total)
    LinearLayout ll_total;
    @BindView(R.id.tv_total)
    TextView tv_total;

    /**
     * Retry sets 0 and pull-down sets 1. Only 0 shows the loading dialog.
     */
    private int refreshType = 0;// 0初始化加载,1下拉刷新
    /**
     * Last total from a "000" reply, 0 until one arrives. The ll_total click passes it on as the
     * extra "total".
     */
    private int total;
    /**
     * The item click reads shops.get(position - 1), so this list must stay in the same order as
     * the adapter's rows.
     */
    private List<ShopListBean.ShopBean> shops = new ArrayList<>();
    private ShopAdapter adapter;

    ApiRequest request = new ApiRequest();
    ObjectMapper mapper = new ObjectMapper();

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_integral_store);
    }

    @Override
    protected void initViews() {
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        showTitle("积分商城");
        setDefaultBackButton();
    }

    @Override
    public void initListeners() {
        // Only pull-down is enabled, which is why onPullUpToRefresh below is empty.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new ShopAdapter(context);
        listView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        rl_disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshType = 0;
                initEvents();
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshType = 1;
                initEvents();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 列表带一个下拉头，位置需减一
                Intent intent = new Intent(context, ProductDetailActivity.class);
                // The first item sits at position 1 and maps to shops index 0.
                intent.putExtra("shopId", shops.get(position - 1).getShopid());
                startActivity(intent);
            }
        });
        ll_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to StartActivity instead, and the total screen is not
                // opened.
                if (!UserSession.isLoggedIn()) {
                    startActivity(new Intent(context, StartActivity.class));
                    return;
                }
                Intent intent = new Intent(context, MyIntegralActivity.class);
                intent.putExtra("total", total);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initEvents() {
        if (refreshType == 0) {
            showLoadingDialog();
        }
        params.clear();
        // Logged-out requests still go out with an empty username, so the list also loads when
        // nobody is signed in.
        params.put("username", UserSession.isLoggedIn() ? UserSession.getUsername() : "");
        request.setUrl(ApiConfig.NET + "/ApiForApp/AppShopList");
        request.request(params, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                dismissLoadingDialog();
                rl_disconnect.setVisibility(View.GONE);
                try {
                    ShopListBean bean = mapper.readValue(response, ShopListBean.class);
                    if (bean.getResultcode().equals("000")) {
                        // total and tv_total change only on a "000" reply; other codes and parse
                        // failures keep the last values.
                        total = bean.getTotal();
                        tv_total.setText(total + "");
                        shops.clear();
                        // The whole list is replaced on each load, so a pull-down never duplicates
                        // items. An empty or missing shoplist shows the empty view.
                        if (bean.getShoplist() != null && bean.getShoplist().size() > 0) {
                            shops.addAll(bean.getShoplist());
                        } else {
                            listView.setEmptyView(showEmptyView(R.string.str_empty));
                        }
                        adapter.setShops(shops);
                    } else {
                        showToast(bean.getResultmsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("数据解析失败");
                }
                // Runs after every onSuccess outcome so the pull indicator always stops.
                listView.onRefreshComplete();
            }

            @Override
            public void onError(VolleyTaskError error) {
                dismissLoadingDialog();
                listView.onRefreshComplete();
                rl_disconnect.setVisibility(View.VISIBLE);
                // The message depends on whether a network is available: data error with one,
                // network error without.
                if (AppUtils.isNetworkAvailable(context)) {
                    tv_error.setText(R.string.str_data_error);
                } else {
                    tv_error.setText(R.string.str_net_error);
                }
            }
        });
    }
}
