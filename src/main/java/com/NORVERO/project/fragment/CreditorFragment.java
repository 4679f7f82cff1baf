/*
 * Shows the list of creditor entries, with pull-down refresh and an error panel that retries when
 * tapped. loadData requests AppCreditingAllList with no parameters, but only while the inherited
 * visible, viewCreated and dataLoaded flags allow it. It parses the reply into a CreditorListBean
 * and loads the entries into creditorList, which the adapter displays. loadType records what
 * started a load (0 first load or retry, 1 pull-down, 3 resetPaging) and controls the dialog,
 * clearing and scrolling. Tapping an item opens the detail screen with that entry's lendId and
 * lendType.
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
import com.NORVERO.project.activity.CreatorDetailActivity;
import com.NORVERO.project.adapter.CreditorAdapter;
import com.NORVERO.project.base.BaseFragment;
import com.NORVERO.project.bean.CreditorListBean;
import com.NORVERO.project.config.ApiConfig;
import com.NORVERO.project.net.VolleyTaskError;
import com.NORVERO.project.net.ResponseCallback;
import com.NORVERO.project.net.ApiRequest;
import com.NORVERO.project.util.AppUtils;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CreditorFragment extends BaseFragment {

    @BindView(R.id.pull_listview)
    PullToRefreshListView listView;
    @BindView(R.id.rl_disconnect)
    RelativeLayout rl_disconnect;
    @BindView(R.id.tv_error)
    TextView tv_error;

    /**
     * Inner ListView of the pull-to-refresh wrapper, used to scroll back to the top after a fresh
     * load.
     */
    private ListView innerListView;
    ApiRequest httpClient;
    private CreditorAdapter adapter;
    private int pageIndex = 0;// 当前页
    private int pageSize = 10;// 每页显示数量
    /**
     * 0 is the first load or an error-panel retry, 1 a pull-down refresh, 3 a resetPaging call. 0
     * and 3 show the dialog and scroll to the top, while all three clear the list first.
     */
    private int loadType = 0;
    /**
     * Backing list handed to the adapter through setCreditors; item clicks index into it.
     */
    private List<CreditorListBean.CreditorBean> creditorList=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project;
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initViews() {
        innerListView=listView.getRefreshableView();
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new CreditorAdapter(context);
        listView.setAdapter(adapter);
        loadType = 0;
        // Set here so the gate in loadData can pass once the views exist.
        viewCreated = true;
    }

    @Override
    public void loadData() {
        // The inherited params map is cleared on every call, even when the gate below blocks the
        // request.
        params.clear();
        // The request is made only when visible and viewCreated are true and dataLoaded is false;
        // otherwise the call does nothing.
        if (visible && viewCreated && !dataLoaded) {
           // A new client is built with its URL for each request.
           httpClient = new ApiRequest(ApiConfig.NET + "/ApiForApp/AppCreditingAllList");
            if (loadType == 0 || loadType == 3) {
                showLoadingDialog();
            }
            httpClient.request(null, new ResponseCallback() {
                @Override
                public void onError(VolleyTaskError volleyTaskError) {
                    dismissLoadingDialog();
                    // On error the list is hidden and the panel shown. With a network available,
                    // the message is str_data_error, otherwise str_net_error.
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
                public void onSuccess(String s) {
                    // A new mapper is made for each reply.
                    ObjectMapper objectMapper = new ObjectMapper();
                    dismissLoadingDialog();
                    // The panel is hidden for any reply that arrives, even one whose result code
                    // is a failure.
                    rl_disconnect.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    try {
	                    CreditorListBean bean = objectMapper.readValue(s, CreditorListBean.class);
		                if (bean.getResultcode().equals("000")) {
			                List<CreditorListBean.CreditorBean> list = bean.getList();
			                //下拉刷新
			                if (loadType == 0 || loadType == 1 || loadType == 3) {
				                creditorList.clear();
				                adapter.setCreditors(creditorList);
			                }
			                //加载数据
			                if (list != null && list.size() > 0) {
				                creditorList.addAll(list);
				                adapter.setCreditors(creditorList);
				                //默认第一次加载数据，跳转到第一页
				                if (loadType == 0 || loadType == 3) {
					                innerListView.setSelection(0);
				                }
			                } else {//数据集合为空
				                if (loadType == 0 || loadType == 1 || loadType == 3) {
					                // An empty result after clearing shows the str_empty
					                // placeholder.
					                listView.setEmptyView(showEmptyView(inflater, R.string.str_empty));
				                }
			                }
		                } else {//接口返回失败
			                // On a failed result code the list is not cleared, so earlier rows
			                // stay. The server message shows as the empty view, which appears only
			                // when the adapter holds no items.
			                listView.setEmptyView(showEmptyView(inflater, bean.getResultmsg()));
		                }
                        // Ends the refresh indicator for both success and failure result codes.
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

    @Override
    public void initListeners() {
        rl_disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry counts as a first load, so it shows the dialog and scrolls to the top.
                loadType = 0;
                pageIndex = 0;
                loadData();
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadType = 1;
                pageIndex = 0;
                loadData();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i counts the refresh header the pull-to-refresh list puts first, so row
                // i maps to creditorList index i-1. For example, the first entry arrives as i=1.
                CreditorListBean.CreditorBean bean=creditorList.get(i-1);
                int lendId=bean.getLendId();
                int lendType=bean.getLendType();
                Intent intent2Product = new Intent(context, CreatorDetailActivity.class);
                intent2Product.putExtra("lendId", lendId);
                intent2Product.putExtra("lendType", lendType);
                startActivity(intent2Product);
            }
        });
    }

    public void resetPaging() {
        // loadType 3 behaves like a first load, with dialog, clearing and scrolling to the top,
        // and it still passes through the gate in loadData.
        loadType = 3;
        pageIndex = 0;
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        httpClient = null;
    }
}
