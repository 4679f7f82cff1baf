/*
 * Shows the logged-in user's record list with a running total, filtered through one dropdown tab
 * and refreshed by pulling down. initListeners builds the tab, the adapter and the starting
 * filter. loadData wires the filter, retry and refresh listeners. initEvents sends the username
 * and the current filter, then fills the list. The shared loadMode decides whether a loading
 * dialog shows, whether old rows are cleared, and how an empty page is reported. initEvents reads
 * currentFilter and the adapter, so it needs initListeners to have run first.
 */
package com.NORVERO.project.activity;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.adapter.GoldListAdapter;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.bean.GoldListBean;
import com.NORVERO.project.config.ApiConfig;
import com.NORVERO.project.util.AppUtils;
import com.NORVERO.project.util.UserSession;
import com.NORVERO.project.net.ApiRequest;
import com.NORVERO.project.net.ResponseCallback;
import com.NORVERO.project.net.VolleyTaskError;
import com.NORVERO.project.widget.ExpandTabView;
import com.NORVERO.project.widget.ViewRight;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 积分明细
 */
public class MyIntegralActivity extends BaseActivity {
    @BindView(R.id.rl_disconnect)
    RelativeLayout rl_disconnect;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.pull_listview)
    PullToRefreshListView listView;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.expand_title)
    ExpandTabView expandTabView;

    private ViewRight filterView;
    private String[] filterItems;
    /**
     * Passed to ViewRight together with the labels from R.array.gold_filter. currentFilter starts
     * as "1", the first of them.
     */
    private String[] filterValues = {"1", "2", "3"};
    private GoldListAdapter adapter;
    private List<GoldListBean.GoldBean> goldList = new ArrayList<GoldListBean.GoldBean>();

    /**
     * A view's position in this list is the tab index used for ExpandTabView titles.
     */
    private ArrayList<View> tabViews = new ArrayList<View>();
    private String currentFilter;
    private int total;

    /**
     * Matches by identity (==), not equals, and returns -1 when the view is not a tab.
     */
    private int indexOfTab(View item) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (tabViews.get(i) == item) return i;
        }
        return -1;
    }

    private void selectTab(View tab, String title) {
        // Collapses first, so the dropdown closes even when the tab is unknown or its title is
        // unchanged.
        expandTabView.collapse();
        int pos = indexOfTab(tab);
        if (pos < 0) {
            // Cannot find tab;
            return;
        }
        if (expandTabView.getTitle(pos).equals(title)) {
            // Already selected.
            return;
        }
        expandTabView.setTitle(title, pos);

    }

    private void initFilterTab() {
        // filterItems must already be loaded, which initListeners does just before this call.
        filterView = new ViewRight(this, filterItems, filterValues);
        tabViews.add(filterView);
        ArrayList<String> titles = new ArrayList<String>();
        // The only tab starts with this title; selectTab replaces it with the chosen label.
        titles.add("全部");
        expandTabView.setTabs(titles, tabViews);
    }

    private int offset = 0;// 列表起始位置
    private int pageSize = 10;// 一页的条目
    private int loadMode = 0; // 0初始化加载并显示,1下拉刷新,2加载更多

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_my_gold);
    }

    @Override
    protected void initViews() {
        // Defaults to 0 and stays on screen until a successful response with rows recomputes it.
        total = getIntent().getIntExtra("total", 0);
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        showTitle("积分明细");
        setDefaultBackButton();
    }

    @Override
    public void initListeners() {
        filterItems = getResources().getStringArray(R.array.gold_filter);
        initFilterTab();
        tv_total.setText(total + "");
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new GoldListAdapter(context);
        listView.setAdapter(adapter);
        // Sent as exptype on every request until a different filter is picked.
        currentFilter = "1";


    }

    @Override
    public void loadData() {
        // filterView only exists after initListeners, so these listeners rely on that order.
        filterView.setOnSelectListener(new ViewRight.OnSelectListener() {

            @Override
            public void onSelect(String value, String showText) {
                selectTab(filterView, showText);
                // Picking the current filter again only updates the title. A new value resets the
                // mode to 0 and reloads, which shows the dialog and clears the old rows.
                if (!currentFilter.equals(value)) {
                    // Stops any pull-refresh indicator still running from the previous filter's
                    // load.
                    listView.onRefreshComplete();
                    currentFilter = value;
                    offset = 0;
                    loadMode = 0;
                    initEvents();
                }
            }
        });

        rl_disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry panel reloads as a first load, with the dialog shown.
                loadMode = 0;
                initEvents();
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Mode 1 skips the loading dialog because the pull indicator already shows
                // progress, but it still clears the rows on success.
                loadMode = 1;
                initEvents();
            }

        });
    }

    @Override
    protected void initEvents() {
        String userphone = UserSession.getUsername();
        String exptype = currentFilter;
        // With no username, no request is sent and nothing on screen changes.
        if (!TextUtils.isEmpty(userphone)) {
            if (loadMode == 0) {
                showLoadingDialog();
            }
            ApiRequest request = new ApiRequest(ApiConfig.NET + "/ApiForApp/AppMyIngotGold");
            params.put("username", userphone);
            params.put("exptype", exptype);
            if (loadMode == 0) {
                showLoadingDialog();
            }
            request.request(params, new ResponseCallback() {

                @Override
                public void onError(VolleyTaskError volleyTaskError) {
                    // Hides the list and shows the retry panel, choosing a data-error or
                    // network-error message by whether the network is reachable.
                    dismissLoadingDialog();
                    listView.setVisibility(View.GONE);
                    listView.onRefreshComplete();
                    rl_disconnect.setVisibility(View.VISIBLE);
                    if (AppUtils.isNetworkAvailable(context)) {
                        tv_error.setText(R.string.str_data_error);
                    } else {
                        tv_error.setText(R.string.str_net_error);
                    }
                }

                @Override
                public void onSuccess(String response) {
                    ObjectMapper objectMapper = new ObjectMapper();
                    dismissLoadingDialog();
                    rl_disconnect.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    try {
                        GoldListBean goldListBean = objectMapper.readValue(response, GoldListBean.class);
                        // Only result code "000" fills the list; any other code shows resultmsg as
                        // the empty view.
                        if (goldListBean.getResultcode().equals("000")) {
                            List<GoldListBean.GoldBean> goldsTemp = goldListBean.getIngotlist();
                            // Modes 0 and 1 replace the rows; mode 2 appends the new rows to those
                            // already shown.
                            if (loadMode == 0 || loadMode == 1) {
                                goldList.clear();
                                // Hands the emptied list to the adapter straight away, so stale
                                // rows vanish even if this page has none.
                                adapter.setGolds(goldList);
                            }
                            if (goldsTemp != null && goldsTemp.size() > 0) {
                                // Recomputed from this page only, replacing the intent's "total";
                                // the leftamts are added as they are and the sum cut to int, so 2.7
                                // and 3.6 give 6.
                                float sum = 0;
                                for (GoldListBean.GoldBean bean : goldsTemp) {
                                    // A non-numeric or null leftamt throws from Float.valueOf.
                                    // That exception is not an IOException, so the catch below
                                    // does not handle it.
                                    float leftamt = Float.valueOf(bean.getLeftamt());
                                    sum += leftamt;
                                    // Zero-amount rows are left out of the list but still count
                                    // toward the sum. Amounts 5, 0 and 2 give two rows and a total
                                    // of 7.
                                    if (leftamt != 0) {
                                        goldList.add(bean);
                                    }

                                }
                                total = (int) sum;
                                tv_total.setText(total + "");
                                adapter.setGolds(goldList);
                            } else if (loadMode == 0 || loadMode == 1) {
                                // An empty page on a fresh load or refresh shows the empty view.
                                // When appending, a toast is shown instead.
                                listView.setEmptyView(showEmptyView(R.string.str_empty));
                            } else if (loadMode == 2) {
                                showToast("没有更多内容");
                            }
                        } else {
                            listView.setEmptyView(showEmptyView(goldListBean.getResultmsg()));
                        }
                        // Reached by every parsed response, so the pull indicator always stops.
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
