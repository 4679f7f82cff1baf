/*
 * Shows a pull-to-refresh list of notices fetched from the server and opens a detail screen for a
 * tapped notice. initListeners sets up the empty-state panel, the adapter and item clicks.
 * loadData only registers the retry and pull-down handlers, and initEvents sends the page request.
 * A response with result code 000 and at least one notice hides the empty-state panel and replaces
 * the list. The adapter and the click handler both read that list through the notices field.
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
import com.fasterxml.jackson.databind.ObjectMapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity {

  @BindView(R.id.rl_disconnect) RelativeLayout rl_disconnect;
  @BindView(R.id.tv_error) TextView tv_error;
  @BindView(R.id.pull_listview) PullToRefreshListView listView;

  private int pageIndex = 1;
  private int pageSize = 20;
  /**
   * 0 means a first load or a retry from the empty panel, which shows the loading dialog. 1 means
   * a pull-down refresh, where the list's own refresh indicator is shown instead.
   */
  private int refreshType = 0;
  private List<NoticeListBean.NoticeBean> notices = new ArrayList<>();
  private NoticeAdapter adapter;

  ApiRequest request = new ApiRequest();
  ObjectMapper mapper = new ObjectMapper();

  @Override protected void initArgs() {
    setContentView(R.layout.activity_message_center);
  }

  @Override protected void initViews() {
    helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
    showTitle("消息中心");
    setDefaultBackButton();
  }

  @Override public void initListeners() {
    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//只是下拉刷新
    // The empty-state panel starts visible and is hidden only after a non-empty result arrives.
    rl_disconnect.setVisibility(View.VISIBLE);
    tv_error.setText("暂时没有消息");
    adapter = new NoticeAdapter(context);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The reported position is one above the notices index, so row 1 opens notices[0].
        NoticeListBean.NoticeBean notice = notices.get(position - 1);
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        intent.putExtra("title", notice.getTitle());
        intent.putExtra("content", notice.getContent());
        startActivity(intent);
      }
    });
  }

  @Override public void loadData() {
    rl_disconnect.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        refreshType = 0;
        initEvents();
      }
    });
    listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
      @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshType = 1;
        initEvents();
      }

      @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

      }
    });
  }

  @Override protected void initEvents() {
    if (refreshType == 0) showLoadingDialog();
    // params is cleared first so that keys from an earlier call are not sent with this request.
    params.clear();
    params.put("pageindex", pageIndex + "");
    params.put("pagesize", pageSize + "");
    request.setUrl(ApiConfig.NET + "/ApiForApp/AppNoticeList");
    request.request(params, new ResponseCallback() {
      @Override public void onSuccess(String response) {
        dismissLoadingDialog();
        // Both callbacks dismiss the dialog and end the refresh animation, so neither is left
        // spinning once a response arrives.
        listView.onRefreshComplete();
        try {
          NoticeListBean bean = mapper.readValue(response, NoticeListBean.class);
          // An empty or failed result leaves the previous list and the empty panel as they were.
          if (bean.getResultcode().equals("000") && bean.getNoticelist() != null && bean.getNoticelist().size() > 0) {
            rl_disconnect.setVisibility(View.GONE);
            notices = bean.getNoticelist();
            adapter.setNotices(notices);
          }
        } catch (IOException e) {
          e.printStackTrace();
          showToast("数据解析失败");
        }
      }

      @Override public void onError(VolleyTaskError error) {
        dismissLoadingDialog();
        listView.onRefreshComplete();
      }
    });
  }
}
