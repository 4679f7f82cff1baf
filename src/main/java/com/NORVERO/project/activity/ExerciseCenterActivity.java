/*
 * Shows a list of notices from AppNoviceList. The list is loaded whole, with no paging, on open,
 * on retry and on pull-down. Each "000" reply replaces notices and hands it to NoticeAdapter.
 * Tapping a row opens NoticeDetailActivity with that notice's title and content. refreshType only
 * decides whether the loading dialog appears, so each trigger sets it before calling initEvents.
 * Network errors reveal rl_disconnect, and clicking it reloads.
 */
package com.NORVERO.project.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.adapter.NoticeAdapter;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.bean.NoticeListBean;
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
 * 新手练级
 */
public class ExerciseCenterActivity extends BaseActivity {
    @BindView(R.id.rl_disconnect)
    RelativeLayout rl_disconnect;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.pull_listview)
    PullToRefreshListView listView;

    /**
     * Retry sets 0 and pull-down sets 1; nothing else reads it besides initEvents.
     */
    private int refreshType = 0;// 0初始化加载,1下拉刷新
    /**
     * The click handler indexes into this list, so it must hold the same rows, in the same order,
     * as the adapter shows.
     */
    private List<NoticeListBean.NoticeBean> notices = new ArrayList<>();
    private NoticeAdapter adapter;

    ApiRequest request = new ApiRequest();
    ObjectMapper mapper = new ObjectMapper();

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_exercise_center);
    }

    @Override
    protected void initViews() {
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        showTitle("新手练级");
        setDefaultBackButton();
    }

    @Override
    public void initListeners() {
        // PULL_FROM_START allows only pull-down, so the empty onPullUpToRefresh below never does
        // any work.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new NoticeAdapter(context);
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
                NoticeListBean.NoticeBean notice = notices.get(position - 1);
                // Title and content are passed as extras, so the detail screen needs no request of
                // its own.
                Intent intent = new Intent(context, NoticeDetailActivity.class);
                intent.putExtra("title", notice.getTitle());
                intent.putExtra("content", notice.getContent());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initEvents() {
        if (refreshType == 0) {
            showLoadingDialog();
        }
        // initEvents adds nothing to params, so clearing it makes the request carry no parameters
        // at all.
        params.clear();
        request.setUrl(ApiConfig.NET + "/ApiForApp/AppNoviceList");
        request.request(params, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                dismissLoadingDialog();
                rl_disconnect.setVisibility(View.GONE);
                try {
                    NoticeListBean bean = mapper.readValue(response, NoticeListBean.class);
                    if (bean.getResultcode().equals("000")) {
                        // Replacing the whole list means a pull-down never duplicates rows. A
                        // missing or empty noticelist leaves the list empty and sets the empty
                        // view.
                        notices.clear();
                        if (bean.getNoticelist() != null && bean.getNoticelist().size() > 0) {
                            notices.addAll(bean.getNoticelist());
                        } else {
                            listView.setEmptyView(showEmptyView(R.string.str_empty));
                        }
                        adapter.setNotices(notices);
                    } else {
                        // A non-"000" code keeps the previous notices on screen and shows only a
                        // toast.
                        showToast(bean.getResultmsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("数据解析失败");
                }
                // Reached after success, a result-code failure and a parse failure alike, so the
                // pull indicator always stops.
                listView.onRefreshComplete();
            }

            @Override
            public void onError(VolleyTaskError error) {
                dismissLoadingDialog();
                listView.onRefreshComplete();
                rl_disconnect.setVisibility(View.VISIBLE);
                // With a network present the failure is reported as a data error; without one, as
                // a network error.
                if (AppUtils.isNetworkAvailable(context)) {
                    tv_error.setText(R.string.str_data_error);
                } else {
                    tv_error.setText(R.string.str_net_error);
                }
            }
        });
    }
}
