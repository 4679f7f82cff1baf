/*
 * Shows a paged list of recharge records or, when the type extra is 2, withdrawal records, from
 * one of two endpoints. The pull-to-refresh callbacks and the retry layout set refreshMode and
 * pageIndex and then call initEvents, which sends the request. The response handler reads the same
 * refreshMode to decide whether to replace or append to records. Pull down and retry restart from
 * page 0 and pull up asks for the next page; pageIndex is raised before a load-more request and
 * lowered again on a network error, a parse failure or an empty page.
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
import com.NORVERO.project.adapter.RechargeRecordAdapter;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.bean.RechargeRecordBean;
import com.NORVERO.project.bean.RechargeRecordListBean;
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
 * 充值记录 / 提现记录
 */
public class RechargeRecordActivity extends BaseActivity {

    @BindView(R.id.rl_disconnect)
    RelativeLayout rl_disconnect;
    @BindView(R.id.pull_listview)
    PullToRefreshListView listView;
    @BindView(R.id.tv_error)
    TextView tv_error;

    /**
     * Any value other than 1 or 2 leaves the title unset and the request url empty.
     */
    private int type;//1充值记录，2提现记录
    private int pageIndex = 0;
    private int pageSize = 20;
    /**
     * Set by whichever trigger starts a request and read again when its response arrives; only
     * mode 0 shows the loading dialog, while the pull modes use the list's refresh indicator,
     * which onRefreshComplete stops.
     */
    private int refreshMode = 0;// 刷新方式(0=默认刷新，1=下拉刷新，2=上拉加载)
    /**
     * One backing list handed to the adapter after each change; modes 0 and 1 clear it and mode 2
     * appends to it.
     */
    private List<RechargeRecordBean> records = new ArrayList<RechargeRecordBean>();
    private RechargeRecordAdapter adapter;

    ApiRequest request = new ApiRequest();
    ObjectMapper objectMapper = new ObjectMapper();

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_recharge_record);
    }

    @Override
    protected void initViews() {
        type = getIntent().getIntExtra("type", 0);
        //设置状态栏颜色
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        if (type == 1) {
            showTitle("充值记录");
        } else if (type == 2) {
            showTitle("提现记录");
        }
        setDefaultBackButton();
    }

    @Override
    public void initListeners() {
        // BOTH enables pull-down and pull-up, which feed the two callbacks set in loadData.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new RechargeRecordAdapter(context);
        listView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        rl_disconnect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retry acts as a first load: mode 0 shows the loading dialog and page 0 replaces
                // the list.
                refreshMode = 0;
                pageIndex = 0;
                initEvents();
            }
        });
        //下拉和上拉刷新监听
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            /*
            下拉刷新方式(0=默认刷新，1=下拉刷新，2=上拉加载)
            下拉刷新从第一页开始
             */
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshMode = 1;
                pageIndex = 0;// 初始化第一页
                initEvents();
            }


            /*
            上拉刷新方式(0=默认刷新，1=下拉刷新，2=上拉加载)
             */
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with pages 0 and 1 shown, this sets pageIndex to 2 and requests
                // pageindex=2; an empty reply brings it back to 1.
                refreshMode = 2;
                // The increment happens before the request and is undone when the request fails or
                // the page comes back empty.
                pageIndex++;// 加载下一页
                initEvents();
            }
        });
    }

    @Override
    protected void initEvents() {
        // params is shared, so it is cleared to send only this request's keys.
        params.clear();
        String username = UserSession.getUsername();
        // Without a username no request goes out, so neither callback runs.
        if (!TextUtils.isEmpty(username)) {
            String url = "";
            if (refreshMode == 0) {
                showLoadingDialog();
            }
            if (type == 1) {
                url = ApiConfig.NET + "/ApiForApp/AppRechargeList";
            } else if (type == 2) {
                url = ApiConfig.NET + "/ApiForApp/AppWithdrawList";
            }
            params.put("username", username);
            // Page index and size are sent as strings; pageSize is fixed at 20.
            params.put("pageindex", pageIndex + "");
            params.put("pagesize", pageSize + "");
            request.setUrl(url);
            request.request(params, new ResponseCallback() {

                @Override
                public void onSuccess(String content) {
                    dismissLoadingDialog();
                    // Any reply that reaches onSuccess hides the retry layout, even one with an
                    // error result code.
                    rl_disconnect.setVisibility(View.GONE);
                    try {
                        RechargeRecordListBean rechargeRecordList = objectMapper.readValue(content, RechargeRecordListBean.class);
                        if (rechargeRecordList.getResultcode().equals("000")) {
                            List<RechargeRecordBean> list = rechargeRecordList.getData();
                            // Clearing before looking at the new list means an empty first page
                            // still removes the old rows, and the empty view is then shown.
                            if (refreshMode == 0 || refreshMode == 1) {
                                records.clear();
                                adapter.setRecords(records);
                            }
                            // 如果为空，则不保存数据
                            if (list == null || list.size() <= 0) {
                                if (refreshMode == 0 || refreshMode == 1) {
                                    listView.setEmptyView(showEmptyView(R.string.str_empty));
                                } else if (refreshMode == 2) {
                                    pageIndex--;
                                    showToast("没有更多内容");
                                }
                            } else {
                                records.addAll(list);
                                adapter.setRecords(records);
                            }
                        } else {
                            // A non-000 code shows the server message as both empty view and
                            // toast; the rows already in records are kept.
                            listView.setEmptyView(showEmptyView(rechargeRecordList.getResultmsg()));
                            showToast(rechargeRecordList.getResultmsg());
                        }
                        listView.onRefreshComplete();// 停止刷新
                    } catch (IOException e) {
                        e.printStackTrace();
                        listView.onRefreshComplete();
                        if (refreshMode == 2) pageIndex--;
                        showToast("数据解析失败");
                    }
                }

                @Override
                public void onError(VolleyTaskError error) {
                    dismissLoadingDialog();
                    listView.onRefreshComplete();// 停止刷新
                    if (refreshMode == 2) pageIndex--;
                    rl_disconnect.setVisibility(View.VISIBLE);
                    // The retry text separates a failed request on a working network from having
                    // no network, using AppUtils.isNetworkAvailable.
                    if (AppUtils.isNetworkAvailable(context)) {
                        tv_error.setText(R.string.str_data_error);
                    } else {
                        tv_error.setText(R.string.str_net_error);
                    }
                }
            });
        }
    }
}
