/*
 * Shows one tab of the user's creditor list, with the tab chosen by the type argument.
 * initListeners reads that type, picks one of three endpoints and wires MyCreditorAdapter to a
 * Handler. loadData posts the username to the chosen endpoint and fills the shared creditors list
 * from the JSON reply. A retry tap or a pull-down resets loadMode and dataLoaded and then calls
 * loadData again. Row clicks come back as Handler messages, and these open one of two detail
 * activities.
 */
package com.NORVERO.project.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.activity.CreatorDetailActivity;
import com.NORVERO.project.activity.MyCreatorDetailActivity;
import com.NORVERO.project.adapter.MyCreditorAdapter;
import com.NORVERO.project.base.BaseFragment;
import com.NORVERO.project.bean.CreditorListBean;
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
 * 功能：债权列表
 */
public class CreditorListFragment extends BaseFragment {

    @BindView(R.id.pull_listview)
    PullToRefreshListView listView;
    @BindView(R.id.rl_disconnect)
    RelativeLayout rl_disconnect;
    @BindView(R.id.tv_error)
    TextView tv_error;
    /**
     * Set from the "type" argument in initListeners. The values 5, 6 and 7 each pick an endpoint,
     * and the value also goes to the adapter and decides whether message 1 opens a detail screen.
     */
    private int type;
    private String requestUrl;
    private String username;
    private MyCreditorAdapter adapter;

    /**
     * This one list is handed to the adapter on every update. The handler indexes it with the
     * position carried in a message, so its order is the order of the rows.
     */
    List<CreditorListBean.CreditorBean> creditors = new ArrayList<>();

    //刷新模式 0:初始状态，1：下拉刷新
    private int loadMode = 0;
    //当前页码、每页条数
    private int pageIndex = 1;
    private int pageSize = 10;

    ApiRequest requestTask = new ApiRequest();
    ObjectMapper objectMapper = new ObjectMapper();

    //列表点击后跳转页面
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // No new screen is started while the host activity is finishing.
            if (activity.isFinishing()) return;
            switch (msg.what) {
                case 1:
                    //跳转债权详情
                    if (type != 5) {
                        if (type == 6) {
                            Bundle b = msg.getData();
                            int pos = b.getInt("pos");
                            CreditorListBean.CreditorBean creditorBean = creditors.get(pos);
                            int lendId = creditorBean.getLendId();
                            int lendType = creditorBean.getLendType();
                            Intent it = new Intent(context, CreatorDetailActivity.class);
                            it.putExtra("lendId", lendId);
                            it.putExtra("lendType", lendType);
                            startActivity(it);
                        }
                    }
                    break;
                case 2:
                    Bundle bundle = msg.getData();
                    CreditorListBean.CreditorBean creditorBean = (CreditorListBean.CreditorBean) bundle.getSerializable("CreditorBean");
                    Intent intent = new Intent(context, MyCreatorDetailActivity.class);
                    //传递债权bean对象
                    intent.putExtra("CreditorBean", creditorBean);
                    startActivity(intent);
                    break;
            }
        }
    };

    //按债权类型创建页面
    public static BaseFragment newInstance(int type) {
        CreditorListFragment f = new CreditorListFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        f.setArguments(b);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_creditor_list;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        Bundle bundle = getArguments();
        // If the argument is missing this is -1, no branch matches, and requestUrl stays null.
        type = bundle.getInt("type", -1);
        if (type == 5) {
            requestUrl = ApiConfig.NET + "/ApiForApp/AppCreditList";
        } else if (type == 6) {
            requestUrl = ApiConfig.NET + "/ApiForApp/AppCreditingList";
        } else if (type == 7) {
            requestUrl = ApiConfig.NET + "/ApiForApp/AppCreditedList";
        }
        //刷新模式--下拉刷新
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The adapter receives the handler so its rows can post the click messages handled above.
        // It also receives type through setStatus.
        adapter = new MyCreditorAdapter(context,handler);
        adapter.setStatus(type);
        listView.setAdapter(adapter);
        //更新数据状态
        viewCreated = true;
    }

    @Override
    public void loadData() {
        // params is cleared first so keys from an earlier request are not sent again. The request
        // only goes out while the fragment is visible, after initListeners has run, and while
        // dataLoaded is false. Both callbacks set dataLoaded, so later calls do nothing until a
        // retry or a pull-down clears it.
        params.clear();
        //调用一次后停止调用
        if (visible && viewCreated && !dataLoaded) {
            // The username is read again on every load. When it is empty, no request is sent and
            // no dialog appears.
            username = UserSession.getUsername();
            if (!TextUtils.isEmpty(username)) {
                // 非下拉刷新，显示dialog
                if (loadMode == 0) {
                    //显示加载框
                    showLoadingDialog();
                }
                params.put("username", username);
                requestTask.setUrl(requestUrl);
                requestTask.request(params, new ResponseCallback() {
                    @Override
                    public void onError(VolleyTaskError error) {
                        dismissLoadingDialog();
                        dataLoaded = true;
                        // Only a pull-down starts the refresh indicator, so it is stopped only in
                        // that mode.
                        if (loadMode == 1) {
                            listView.onRefreshComplete();
                        }
                        listView.setVisibility(View.GONE);
                        rl_disconnect.setVisibility(View.VISIBLE);
                        // Chooses the error text. If the network is up, the server reply failed
                        // and the data-error text is shown. Otherwise the device is offline and
                        // the network-error text is shown.
                        if (AppUtils.isNetworkAvailable(context)) {
                            tv_error.setText(R.string.str_data_error);
                        }else {
                            tv_error.setText(R.string.str_net_error);
                        }
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            dismissLoadingDialog();
                            rl_disconnect.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            dataLoaded = true;
                            // dataLoaded is already true at this point, so a parse failure still
                            // blocks reloads until a retry or a pull-down clears the flag.
                            CreditorListBean bean = objectMapper.readValue(json, CreditorListBean.class);
                            if (bean.getResultcode().equals("000")) {
                                // Both modes that exist, 0 and 1, start from an empty list, so a
                                // "000" reply replaces the rows instead of appending. For example,
                                // 8 rows followed by a pull-down that returns 3 leaves 3 rows.
                                if (loadMode == 0 || loadMode == 1) {
                                    creditors.clear();
                                    adapter.setCreditors(creditors);
                                }
                                List<CreditorListBean.CreditorBean> data = bean.getList();
                                if (data != null && data.size() > 0) {
                                    creditors.addAll(data);
                                    adapter.setCreditors(creditors);
                                } else {
                                    // A null or empty list after clearing shows the empty view
                                    // instead of rows.
                                    if (loadMode == 0 || loadMode == 1) {
                                        //空页面
                                        listView.setEmptyView(showEmptyView(inflater, R.string.str_empty));
                                    }
                                }
                            }
                            // A reply other than "000" leaves the old rows in place but still ends
                            // the pull-down indicator.
                            if (loadMode == 1) {
                                listView.onRefreshComplete();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (loadMode == 1) {
                                listView.onRefreshComplete();
                            }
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
            public void onClick(View v) {
                // A retry behaves like the first load: the loading dialog is shown, and
                // dataLoaded is cleared so the guard in loadData lets the request through.
                loadMode = 0;
                pageIndex = 1;
                dataLoaded = false;
                loadData();
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Mode 1 makes loadData skip the loading dialog and makes the callbacks call
                // onRefreshComplete.
                loadMode = 1;
                pageIndex = 0;
                dataLoaded = false;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Pending click messages are dropped so none of them starts an activity after the fragment
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
