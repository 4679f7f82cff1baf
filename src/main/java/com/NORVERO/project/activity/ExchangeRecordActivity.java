/*
 * Lists the user's exchange records page by page in a pull-to-refresh list. Three triggers share
 * one request path: the retry panel rl_disconnect (mode 0), pull-down (mode 1) and pull-up (mode
 * 2). Each sets refreshMode and pageIndex and then calls initEvents, which posts username,
 * pageindex and pagesize to AppExchangeList. The reply callbacks read refreshMode to decide
 * whether to replace or append records and whether to roll pageIndex back, so both fields must be
 * set before each call. On network errors rl_disconnect appears, with a message chosen by whether
 * any network is available.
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
import com.NORVERO.project.adapter.ExchangeRecordAdapter;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.bean.ExchangeRecordListBean;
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
 * 兑换记录
 */
public class ExchangeRecordActivity extends BaseActivity {
    @BindView(R.id.rl_disconnect)
    RelativeLayout rl_disconnect;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.pull_listview)
    PullToRefreshListView listView;

    /**
     * Zero-based page number sent to the server. Only a pull-up advances it, and a failed or empty
     * pull-up undoes the step. For example, 2 becomes 3 for the request and drops back to 2 if
     * nothing comes back.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    private int refreshMode = 0;// 刷新方式(0=默认刷新，1=下拉刷新，2=上拉加载)
    /**
     * Accumulates every row loaded so far across pages. The same list object is handed to the
     * adapter after each "000" reply.
     */
    private List<ExchangeRecordListBean.ExchangeRecordBean> records = new ArrayList<>();
    private ExchangeRecordAdapter adapter;

    ApiRequest request = new ApiRequest();
    ObjectMapper objectMapper = new ObjectMapper();

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_exchange_record);
    }

    @Override
    protected void initViews() {
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        showTitle("兑换记录");
        setDefaultBackButton();
    }

    @Override
    public void initListeners() {
        // BOTH enables pull-down and pull-up, matching the two handlers registered in loadData.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new ExchangeRecordAdapter(context);
        listView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        rl_disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry starts again from the first page and shows the loading dialog, as on first
                // open.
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
                pageIndex++;
                initEvents();
            }
        });
    }

    @Override
    protected void initEvents() {
        // params outlives each call, so keys left from an earlier request are removed before the
        // new values go in.
        params.clear();
        String username = UserSession.getUsername();
        // With no username no request is sent.
        if (!TextUtils.isEmpty(username)) {
            // Only the default load shows the loading dialog; pull modes rely on the list's own
            // refresh indicator.
            if (refreshMode == 0) {
                showLoadingDialog();
            }
            params.put("username", username);
            params.put("pageindex", pageIndex + "");
            params.put("pagesize", pageSize + "");
            request.setUrl(ApiConfig.NET + "/ApiForApp/AppExchangeList");
            request.request(params, new ResponseCallback() {
                @Override
                public void onSuccess(String content) {
                    dismissLoadingDialog();
                    rl_disconnect.setVisibility(View.GONE);
                    try {
                        ExchangeRecordListBean bean = objectMapper.readValue(content, ExchangeRecordListBean.class);
                        if (bean.getResultcode().equals("000")) {
                            List<ExchangeRecordListBean.ExchangeRecordBean> list = bean.getExchangelist();
                            // Modes 0 and 1 restart from page 0, so earlier rows are dropped
                            // before the new page is added; mode 2 keeps them and appends.
                            if (refreshMode == 0 || refreshMode == 1) {
                                records.clear();
                            }
                            // An empty first page shows the empty view. An empty later page means
                            // the end was reached, so the counter steps back and the next pull-up
                            // asks for the same page again.
                            if (list == null || list.size() <= 0) {
                                if (refreshMode == 0 || refreshMode == 1) {
                                    listView.setEmptyView(showEmptyView(R.string.str_empty));
                                } else if (refreshMode == 2) {
                                    pageIndex--;
                                    showToast("没有更多内容");
                                }
                            } else {
                                records.addAll(list);
                            }
                            adapter.setRecords(records);
                        } else {
                            // A non-"000" code keeps the rows already in records and shows the
                            // message both as the empty view and as a toast.
                            listView.setEmptyView(showEmptyView(bean.getResultmsg()));
                            showToast(bean.getResultmsg());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (refreshMode == 2) pageIndex--;
                        showToast("数据解析失败");
                    }
                    // Runs after every onSuccess outcome, including parse failure, so the pull
                    // indicator always stops.
                    listView.onRefreshComplete();
                }

                @Override
                public void onError(VolleyTaskError error) {
                    dismissLoadingDialog();
                    listView.onRefreshComplete();
                    // Undoes the pull-up step so the next pull-up requests the same page.
                    if (refreshMode == 2) pageIndex--;
                    rl_disconnect.setVisibility(View.VISIBLE);
                    // A reachable network points to a server-side or data problem; otherwise the
                    // no-network text is shown.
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
