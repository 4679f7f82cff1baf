/*
 * Loads a paged list of bids from the server into a pull-to-refresh list and opens a detail screen
 * when a row is tapped. initListeners sets up the adapter and the start state, then each trigger
 * (retry tap, pull-down, pull-up, parent reset) sets loadMode and offset before calling loadData.
 * The response callback either replaces or appends to bids depending on loadMode, and failures
 * swap the list for an error panel. bids is the one list shared by the adapter and the row click
 * handler.
 */
package com.NORVERO.project.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.activity.BidDetailActivity;
import com.NORVERO.project.adapter.BidAdapter;
import com.NORVERO.project.base.BaseFragment;
import com.NORVERO.project.bean.BidBean;
import com.NORVERO.project.bean.BidListBean;
import com.NORVERO.project.config.ApiConfig;
import com.NORVERO.project.net.ApiRequest;
import com.NORVERO.project.net.ResponseCallback;
import com.NORVERO.project.net.VolleyTaskError;
import com.NORVERO.project.util.AppUtils;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts one paged list of bids. loadMode picks how a load behaves: 0 is first load or retry, 1 is
 * pull-down, 2 is pull-up for the next page, 3 is a reset from the parent. offset is the page
 * index sent to the server.
 */
public class ProjectFragment extends BaseFragment {
    @BindView(R.id.rl_disconnect)
    RelativeLayout rl_disconnect;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.pull_listview)
    PullToRefreshListView listView;
    private ListView contentListView;

    /**
     * The single backing list for the adapter; the click handler indexes into it, so rows and
     * entries must stay in the same order.
     */
    private List<BidBean> bids = new ArrayList<>();
    private BidAdapter bidAdapter;
    ApiRequest request;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        // The inner ListView is kept so a fresh load or reset can scroll back to the top.
        contentListView = listView.getRefreshableView();
        // BOTH enables pull-down and pull-up, which initEvents maps to loadMode 1 and 2.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        bidAdapter = new BidAdapter(context);
        listView.setAdapter(bidAdapter);

        loadMode = 0;
        offset = 0;
        // Until this is set, loadData returns at its guard without sending a request.
        viewCreated = true;
    }

    @Override
    public void loadData() {
        // The inherited params map is cleared on every call so keys from an earlier request are
        // not sent again.
        params.clear();
        // Sends no request unless visible and viewCreated are set and dataLoaded is not.
        if (!visible || !viewCreated || dataLoaded) {
            return;
        }
        String url = ApiConfig.NET + "/ApiForApp/AppBidList";
        request = new ApiRequest(url);
        params.put("pageSize", "" + pageSize);
        params.put("pageIndex", "" + offset);

        // The dialog is shown only for first load and reset, because pull gestures already show
        // the list's own refresh header.
        if (loadMode == 0 || loadMode == 3) {
            showLoadingDialog();
        }
        request.request(params, new ResponseCallback() {
            @Override
            public void onError(VolleyTaskError error) {
                dismissLoadingDialog();
                // On failure the list is hidden and the disconnect panel shown; its text says data
                // error if the network is up and network error if not.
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
                ObjectMapper mapper = new ObjectMapper();
                dismissLoadingDialog();
                rl_disconnect.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                try {
                    BidListBean bidListBean = mapper.readValue(response, BidListBean.class);
                    if (bidListBean.getResultcode().equals("000")) {
                        List<BidBean> bidList = bidListBean.getData();
                        // Modes 0, 1 and 3 replace the list and mode 2 appends, e.g. a 10-row page
                        // 0 followed by a pull-up for page 1 leaves 20 rows.
                        if (loadMode == 0 || loadMode == 1 || loadMode == 3) {
                            bids.clear();
                            // Pushing the cleared list straight away removes old rows even when
                            // the new page turns out to be empty.
                            bidAdapter.setBids(bids);
                        }
                        if (bidList != null && bidList.size() > 0) {
                            bids.addAll(bidList);
                            bidAdapter.setBids(bids);
                            if (loadMode == 0 || loadMode == 3) {
                                contentListView.setSelection(0);
                            }
                        } else {
                            /**显示空界面**/
                            if (loadMode == 0 || loadMode == 1 || loadMode == 3) {
                                listView.setEmptyView(showEmptyView(inflater, R.string.str_empty));
                            } else if (loadMode == 2) {
                                showToast("没有更多内容");
                                // Undoes the increment from onPullUpToRefresh, e.g. offset 2
                                // becomes 3, the page is empty, and it drops back to 2 so the next
                                // pull-up asks for page 3 again.
                                offset--;
                            }
                        }
                    } else {
                        // A result code other than "000" shows the server message as the empty
                        // view and leaves bids unchanged.
                        listView.setEmptyView(showEmptyView(inflater, bidListBean.getResultmsg()));
                    }
                    // The refresh header must be closed on every path, including the parse failure
                    // below, or it stays spinning.
                    listView.onRefreshComplete();
                } catch (IOException e) {
                    e.printStackTrace();
                    listView.onRefreshComplete();
                    // A failed parse on pull-up also rolls back the page index it had advanced.
                    if (loadMode == 2) offset--;
                    showToast("数据解析失败");
                }
            }
        });
    }

    @Override
    public void initEvents() {
        rl_disconnect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retrying from the error panel restarts as a first load at page 0.
                loadMode = 0;
                offset = 0;
                loadData();
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMode = 1;
                offset = 0;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMode = 2;
                offset++;
                loadData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is one higher than the bids index, e.g. position 1 reads bids.get(0).
                BidBean bidBean = bids.get(position - 1);
                int productId = bidBean.getProductid();
                String borrowId = bidBean.getBorrowid();
                Intent intent = new Intent(context, BidDetailActivity.class);
                intent.putExtra("productId", productId);
                intent.putExtra("borrowId", borrowId);
                startActivity(intent);
            }
        });
    }

    /**
     * Called by the parent to reload page 0 with the loading dialog and scroll back to the top.
     */
    public void resetPaging() {
        loadMode = 3;
        offset = 0;
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        request = null;
    }
}
