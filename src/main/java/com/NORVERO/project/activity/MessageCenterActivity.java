package com.NORVERO.project.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.bean.NoticeListBean;
import com.NORVERO.project.net.ApiRequest;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity {

  @BindView(R.id.rl_disconnect) RelativeLayout rl_disconnect;
  @BindView(R.id.tv_error) TextView tv_error;
  @BindView(R.id.pull_listview) PullToRefreshListView listView;

  private int pageIndex = 1;
  private int pageSize = 20;
  private int refreshType = 0;
  private List<NoticeListBean.NoticeBean> notices = new ArrayList<>();

  ApiRequest request = new ApiRequest();
  ObjectMapper mapper = new ObjectMapper();

  @Override protected void initArgs() {
    setContentView(R.layout.activity_message_center);
  }

  @Override protected void initViews() {
    statusBarHelper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
    showTitle("消息中心");
    setDefaultBackButton();
  }

  @Override public void initListeners() {
    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//只是下拉刷新
    rl_disconnect.setVisibility(View.VISIBLE);
    tv_error.setText("暂时没有消息");
  }

  @Override public void loadData() {
    rl_disconnect.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        refreshType = 0;
      }
    });
    listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
      @Override public void a(PullToRefreshBase<ListView> refreshView) {
        refreshType = 1;
        initEvents();
      }

      @Override public void b(PullToRefreshBase<ListView> refreshView) {

      }
    });
  }

  @Override protected void initEvents() {
  }
}
