/*
 * Shows a paged, pull-to-refresh list of the signed-in user's records of one type, chosen by the
 * type argument. initListeners reads the type and attaches the adapter. loadData then posts the
 * username, page index, page size and type to the AppLendList endpoint and parses the JSON into
 * RecordListBean. loadType decides whether a reply replaces the list (first load or pull-down) or
 * appends to it (pull-up). The retry area and the pull gestures reset loadType, pageIndex and
 * dataLoaded before calling loadData again, and tapping a row opens RecordDetailActivity with that
 * record.
 */
package com.NORVERO.project.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.activity.RecordDetailActivity;
import com.NORVERO.project.adapter.InvestRecordAdapter;
import com.NORVERO.project.base.BaseFragment;
import com.NORVERO.project.bean.RecordBean;
import com.NORVERO.project.bean.RecordListBean;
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
 * 投资记录列表
 */
public class InvestRecordFragment extends BaseFragment {

    @BindView(R.id.pull_listview)
    PullToRefreshListView listView;
    @BindView(R.id.rl_disconnect)
    RelativeLayout rl_disconnect;
    @BindView(R.id.tv_error)
    TextView tv_error;

    /**
     * Zero-based page number sent as pageindex. Each pull-up adds one, and takes it back when that
     * page fails or comes back empty, so after two pull-ups it sends pageindex 2 with pagesize 20.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    private int loadType = 0;// 0：读取数据 1：下拉刷新 2：上拉加载更多
    /**
     * Taken from the type argument, or -1 when that argument is absent, and sent unchanged as the
     * type parameter.
     */
    private int recordType;
    /**
     * Backing list handed to the adapter through setRecords; row clicks index into it, so it must
     * stay in step with what the adapter shows.
     */
    private List<RecordBean> records = new ArrayList<>();

    private InvestRecordAdapter adapter;
    /**
     * viewCreated is set at the end of initListeners, so loadData does nothing until the list and
     * adapter exist. dataLoaded blocks a second load once a reply has arrived, until a gesture or
     * the retry area clears it.
     */
    private boolean viewCreated;
    private boolean dataLoaded;

    //创建fragment传递参数
    public static BaseFragment newInstance(int type) {
        InvestRecordFragment fragment = new InvestRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invest_record;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        recordType = getArguments().getInt("type", -1);
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        adapter = new InvestRecordAdapter(context);
        listView.setAdapter(adapter);
        viewCreated = true;
    }

    /**
     * One request object and one mapper are reused for every load; the URL is set again before
     * each request.
     */
    ApiRequest httpRequest = new ApiRequest();
    ObjectMapper objectMapper = new ObjectMapper();

    @Override
    public void loadData() {
        // params comes from the base class and is cleared first, so values from an earlier request
        // are not sent with this one.
        params.clear();
        // Loads only when visible, set up and not yet loaded. An empty username skips the request
        // and leaves the list as it was.
        if (visible && viewCreated && !dataLoaded) {
            String username = UserSession.getUsername();
            if (!TextUtils.isEmpty(username)) {
                // The blocking dialog appears only for a first load or a retry; pull gestures rely
                // on the list's own refresh indicator.
                if (loadType == 0) showLoadingDialog();
                params.put("username", username);
                params.put("pageindex", "" + pageIndex);
                params.put("pagesize", "" + pageSize);
                params.put("type", "" + recordType);

                httpRequest.setUrl(ApiConfig.NET + "/ApiForApp/AppLendList");
                httpRequest.request(params, new ResponseCallback() {
                    @Override
                    public void onError(VolleyTaskError error) {
                        dismissLoadingDialog();
                        listView.onRefreshComplete();
                        // A failed pull-up undoes the pageIndex increment, so if page 1 fails, the
                        // next pull-up asks for page 1 again rather than page 2.
                        if (loadType == 2) pageIndex--;
                        rl_disconnect.setVisibility(View.VISIBLE);
                        // The error text tells a reachable network with a bad reply apart from
                        // having no network at all.
                        if (AppUtils.isNetworkAvailable(InvestRecordFragment.this.context)) {
                            tv_error.setText(R.string.str_data_error);
                        } else {
                            tv_error.setText(R.string.str_net_error);
                        }
                    }

                    @Override
                    public void onSuccess(String json) {
                        dismissLoadingDialog();
                        rl_disconnect.setVisibility(View.GONE);
                        // Set before parsing, so even an unreadable or non-success reply counts as
                        // loaded until the user retries or pulls.
                        dataLoaded = true;
                        try {
                            RecordListBean b = objectMapper.readValue(json, RecordListBean.class);
                            // Only result code 000 counts as success. Any other code shows the
                            // server's message both as the empty view and as a toast.
                            if (b.getResultcode().equals("000")) {
                                List<RecordBean> beans = b.getData();
                                // A first load or pull-down empties the list and tells the adapter
                                // before new rows are added, so a refresh that returns zero rows
                                // still clears the old ones.
                                if (loadType == 0 || loadType == 1) {
                                    records.clear();
                                    adapter.setRecords(records);
                                }
                                if (beans != null && beans.size() > 0) {
                                    records.addAll(beans);
                                    adapter.setRecords(records);
                                } else {
                                    // An empty first page shows the empty view. An empty later
                                    // page reports that there is no more and is asked for again
                                    // on the next pull-up.
                                    if (loadType == 0 || loadType == 1) {
                                        listView.setEmptyView(showEmptyView(inflater, R.string.str_empty));
                                    } else if (loadType == 2) {
                                        showToast("没有更多内容");
                                        pageIndex--;
                                    }
                                }
                            } else {
                                listView.setEmptyView(showEmptyView(inflater, b.getResultmsg()));
                                showToast(b.getResultmsg());
                            }
                            // Ends the pull indicator on every path that parsed, whether the
                            // result code was a success or not.
                            listView.onRefreshComplete();
                        } catch (IOException e) {
                            e.printStackTrace();
                            listView.onRefreshComplete();
                            // Same rollback as in onError, so a parse failure on pull-up does not
                            // skip a page.
                            if (loadType == 2) pageIndex--;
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
                // Retry starts over from page 0 as a first load, which shows the loading dialog
                // again.
                loadType = 0;
                pageIndex = 0;
                dataLoaded = false;
                loadData();
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Pull-down reloads page 0, and the reply replaces the list.
                loadType = 1;
                pageIndex = 0;
                dataLoaded = false;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                loadType = 2;
                // Pull-up asks for the next page; its rows are appended, and the increment is
                // undone if that page fails or is empty.
                pageIndex += 1;
                dataLoaded = false;
                loadData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The list's position is one more than the index in records, so tapping the first
                // record row arrives as position 1 and reads records.get(0).
                RecordBean recordBean = records.get(i - 1);
                Intent intent = new Intent(context, RecordDetailActivity.class);
                // The whole record travels as an intent extra, which compiles only because
                // RecordBean is Serializable or Parcelable.
                intent.putExtra("RecordBean", recordBean);
                startActivity(intent);
            }
        });
    }
}
