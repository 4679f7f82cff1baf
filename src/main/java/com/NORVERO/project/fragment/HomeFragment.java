/*
 * Builds the home screen: a banner carousel that scrolls on a Handler timer with matching dots,
 * one featured bid, a scrolling notice ticker and three feature tiles. loadData sends the banner,
 * bid and notice requests one after another through the shared ApiRequest, and each request clears
 * params and sets its URL first. Each success callback parses the JSON with the shared
 * ObjectMapper and fills its section. onDestroy sets the ObjectMapper to null, and most success
 * callbacks return early when they see that. A pull-down, or a resume that initListeners has not
 * just flagged, cancels pending auto-scrolls, resets the carousel state and reloads all three
 * sections.
 */
package com.NORVERO.project.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.config.ApiConfig;
import com.NORVERO.project.activity.BidDetailActivity;
import com.NORVERO.project.activity.IntegralStoreActivity;
import com.NORVERO.project.activity.NoticeDetailActivity;
import com.NORVERO.project.activity.WebviewActivity;
import com.NORVERO.project.adapter.MyPagerAdapter;
import com.NORVERO.project.base.BaseFragment;
import com.NORVERO.project.bean.BannerListBean;
import com.NORVERO.project.bean.BidBean;
import com.NORVERO.project.bean.BidListBean;
import com.NORVERO.project.bean.NoticeListBean;
import com.NORVERO.project.listener.ItemClickListener;
import com.NORVERO.project.util.AppUtils;
import com.NORVERO.project.net.ApiRequest;
import com.NORVERO.project.net.ResponseCallback;
import com.NORVERO.project.net.VolleyTaskError;
import com.NORVERO.project.widget.HalfRoundProgressBars;
import com.NORVERO.project.widget.ScrollTopView;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set by initListeners and cleared at the end of every onResume. The first resume after
     * initListeners therefore skips the reload, and later resumes perform it.
     */
    private boolean initialized;

    ApiRequest requestTask;

    //接口返回结果
    ObjectMapper objectMapper;

    @BindView(R.id.sv)
    PullToRefreshScrollView pullToRefreshScrollView;

    /**
     * The ScrollView inside the pull-to-refresh wrapper. bindBid scrolls it back to the top.
     */
    private ScrollView scrollView;

    //标的
    @BindView(R.id.tv_project_title)
    TextView tv_project_title;
    @BindView(R.id.tv_rate)
    TextView tv_rate;
    @BindView(R.id.tv_sell_num)
    TextView tv_sell_num;
    @BindView(R.id.tv_exprate_project_rate)
    TextView tv_exprate_project_rate;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.tv_start_buy)
    TextView tv_start_buy;
    @BindView(R.id.roundProgressBars)
    HalfRoundProgressBars roundProgressBars;
    @BindView(R.id.tv_buy_now)
    TextView tv_buy_now;
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.rl_bid)
    RelativeLayout rl_bid;
    @BindView(R.id.rl_disconnect)
    RelativeLayout rl_disconnect;
    @BindView(R.id.tv_error)
    TextView tv_error;

    /**
     * Filled by bindBid from the first bid in the reply. openBidDetail passes productId and
     * borrowId, which stay 0 and null until a bid has loaded.
     */
    private BidBean bid;
    //项目ID
    private int productId; 
    private String borrowId;
    
    //轮播图
    @BindView(R.id.vp_image)
    ViewPager mViewPager;
    //点图
    @BindView(R.id.dotContainer)
    LinearLayout mdotContain;
    private ImageView[] dotViews;
    private ImageView dotView;
    //0：首次进入，1：下拉刷新
    private int refreshState = 0;
    private MyPagerAdapter pagerAdapter;
    private List<BannerListBean.BannerBean> banners = new ArrayList<>();
    
    //标题
    @BindView(R.id.view_heads)
    View view_heads;

    //公告
    @BindView(R.id.stv_notice)
    ScrollTopView stv_notice;
    private List<NoticeListBean.NoticeBean> notices = new ArrayList<>();
    
    //产品优势
    @BindView(R.id.rl_item1)
    RelativeLayout rl_item1;
    @BindView(R.id.rl_item2)
    RelativeLayout rl_item2;
    @BindView(R.id.rl_item3)
    RelativeLayout rl_item3;

    //缓存最后一次位置
    private int lastPosition = -1;
    /**
     * Created in initListeners. It queues the delayed carousel moves, and every reset path clears
     * it so that stale moves do not fire.
     */
    private Handler handler;

    //3个Icon
    private Integer[] featureIcons = {R.drawable.icon_brand, R.drawable.icon_safe, R.drawable.icon_shop};

    //控制轮播图自动滚动
    private void autoScrollTo(final int position) {
        // Each call queues a single move to the given item after 4000 ms. The chain keeps going
        // because onPageSelected queues the next move, current item + 1, whenever a page is
        // selected.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(position);
            }
        }, 4000);
    }
    
    private void bindBid(BidListBean result) {
        // Callers only reach this when getTotal() is greater than 0, so the first element is taken
        // as the bid to show.
        bid = result.getData().get(0);
        productId = bid.getProductid();
        borrowId = bid.getBorrowid();
        tv_project_title.setText(bid.getBorrowtitle());
        tv_right_title.setText(bid.getShowdateline() + "期限");
        String rate = AppUtils.formatRate(bid.getRateofyear());
        tv_rate.setText(rate);
        tv_sell_num.setText(bid.getSoldnum() + "份已售");
        tv_start_buy.setText(bid.getMinlendnum() + "份起投");
        int progress = (int) AppUtils.toPercentValue(Double.valueOf(bid.getFinishpercent()));
        roundProgressBars.setProgress(progress);
        tv_left.setText(bid.getBorrowtypename());
        // An extra yearly rate of 0 hides the bonus label. Any other value is shown with a leading
        // "+".
        if (bid.getExprateofyear() == 0) {
            tv_exprate_project_rate.setVisibility(View.GONE);
        } else {
            tv_exprate_project_rate.setVisibility(View.VISIBLE);
            tv_exprate_project_rate.setText("+" + AppUtils.formatRate("" + bid.getExprateofyear()));
        }
        scrollView.scrollTo(0, 0);
    }
    
    //跳转H5页面
    private void openWebview(String title,String url){
        Intent it = new Intent(context, WebviewActivity.class);
        it.putExtra("title", title);
        //新页面
        it.putExtra("flag", 1);
        it.putExtra("url", url);
        startActivity(it);
    }

    /**
     * Creates a fresh adapter for every banner load. This is why both reset paths set pagerAdapter
     * to null before reloading.
     */
    private void setUpBanners() {
        pagerAdapter = new MyPagerAdapter(context);
        mViewPager.setAdapter(pagerAdapter);
        pagerAdapter.setBanners(banners);
        // 页数大于1页，使用Handler自动轮播
        if (banners != null && banners.size() > 1) {
            autoScrollTo(mViewPager.getCurrentItem() + 1);
            buildBannerDots();
            pagerAdapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    // A banner click opens the link with an empty title and no "flag" extra,
                    // unlike openWebview.
                    Intent intent = new Intent(context, WebviewActivity.class);
                    intent.putExtra("title", "");
                    intent.putExtra("url", banners.get(pos).getLinkurl());
                    startActivity(intent);
                }
            });
            // 页数为1页，不循环轮播
        } else if (banners != null && banners.size() == 1) {
            pagerAdapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    Intent intent = new Intent(context, WebviewActivity.class);
                    intent.putExtra("title", "");
                    intent.putExtra("url", banners.get(pos).getLinkurl());
                    startActivity(intent);
                }
            });
        }

    }

    //标的
    private void loadBids() {
        params.clear();
        requestTask.setUrl(ApiConfig.NET + "/ApiForApp/AppHomeBid");
        // Both callbacks end the pull-down indicator. An error shows the disconnect panel, and a
        // success hides it again.
        requestTask.request(params, new ResponseCallback() {
            @Override
            public void onError(VolleyTaskError error) {
                dismissLoadingDialog();
                pullToRefreshScrollView.onRefreshComplete();
                rl_disconnect.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String json) {
                if (objectMapper == null) return;
                dismissLoadingDialog();
                pullToRefreshScrollView.onRefreshComplete();
                rl_disconnect.setVisibility(View.GONE);
                try {
                    BidListBean bean = objectMapper.readValue(json, BidListBean.class);
                    if (bean.getResultcode().equals("000")) {
                        if (bean.getTotal() > 0) {
                            rl_bid.setVisibility(View.VISIBLE);
                            bindBid(bean);
                        } else {
                            rl_bid.setVisibility(View.GONE);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("数据解析失败");
                }
            }
        });
    }

    //轮播图
    private void loadBanners() {
        params.clear();
        // The loading dialog is shown only on a first load, meaning refreshState 0. On success it
        // is left for loadBids' callbacks to dismiss.
        if (refreshState != 1) {
            //显示加载框
            showLoadingDialog();
        }
        requestTask.setUrl(ApiConfig.NET + "/ApiForApp/AppBanner");
        requestTask.request(params, new ResponseCallback() {
            @Override
            public void onError(VolleyTaskError error) {
                dismissLoadingDialog();
            }
            @Override
            public void onSuccess(String json) {
                if (objectMapper == null) return;
                try {
                    BannerListBean bean = objectMapper.readValue(json, BannerListBean.class);
                    if (bean.getResultcode().equals("000")) {
                        banners = bean.getData();
                        setUpBanners();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    //公告
    private void loadNotices() {
        params.clear();
        // Asks for the first page of up to 20 notices. Errors are ignored, so the ticker keeps
        // whatever items it had before.
        params.put("pageindex", "1");
        params.put("pagesize", "20");
        requestTask.setUrl(ApiConfig.NET + "/ApiForApp/AppNoticeList");
        requestTask.request(params, new ResponseCallback() {
            @Override
            public void onError(VolleyTaskError error) {
            }

            @Override
            public void onSuccess(String json) {
                if (objectMapper == null) return;
                try {
                    NoticeListBean bean = objectMapper.readValue(json, NoticeListBean.class);
                    if (bean.getResultcode().equals("000") && bean.getNoticelist() != null) {
                        notices = bean.getNoticelist();
                        List<String> titles = new ArrayList<>();
                        // The titles are built in the same order as the notices, so the ticker can
                        // pair each title with its notice when it is clicked.
                        for (NoticeListBean.NoticeBean notice : notices) {
                            titles.add(notice.getTitle());
                        }
                        stv_notice.setItems(notices, titles);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    //标的详情
    private void openBidDetail() {
        Intent it = new Intent(context, BidDetailActivity.class);
        it.putExtra("productId", productId);
        it.putExtra("borrowId", borrowId);
        startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initViews() {
        //沉浸式状态栏
        helper.setStatusBarColor(getActivity(), ContextCompat.getColor(context, R.color.black));
        showTitle(R.string.fragment_home, R.color.text_dark_black);
        toolbar.setBackgroundResource(R.color.white);
        //系统版本大于18，沉浸式状态栏留出空间
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            view_heads.setVisibility(View.VISIBLE);
        } else {
            view_heads.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListeners() {
        initialized = true;
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollView = pullToRefreshScrollView.getRefreshableView();
        //进度条颜色设置
        roundProgressBars.setCricleColor(ContextCompat.getColor(context, R.color.color_dcdcdc));
        roundProgressBars.setCricleProgressColor(ContextCompat.getColor(context, R.color.color_e54e3b));
        // The handler is created here, so the carousel and the reset paths depend on initListeners
        // having run.
        handler = new Handler();
    }

    @Override
    public void loadData() {
        //加载轮播图
        loadBanners();
        //加载标的
        loadBids();
        //加载公告
        loadNotices();
    }

    @Override
    public void initEvents() {
        //首页轮播图切换
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                // Dragging cancels queued auto-scrolls and records the item the drag started from.
                // Idle compares against that record.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        int pageSize = banners.size();
                        //如果当前切换，则继续切换，否则停留
                        if (lastPosition % pageSize == mViewPager.getCurrentItem() % pageSize) {
                            int index = mViewPager.getCurrentItem() + 1;
                            autoScrollTo(index);
                        } else {
                            lastPosition++;
                        }
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        //删除所有Runnable和消息
                        handler.removeCallbacksAndMessages(null);
                        //手动拖动，停留当前位置
                        lastPosition = mViewPager.getCurrentItem();
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (banners != null && banners.size() > 0) {
                    // The position is mapped onto the banner count, so with 3 banners position 7
                    // lights dot 1. The selected dot gets the small gray shape and every other dot
                    // the plain gray one.
                    int mPosition = position % banners.size();
                    int len = banners.size();
                    for (int i = 0; i < len; i++) {
                        //当前
                        dotViews[mPosition].setBackgroundResource(R.drawable.shape_circle_little_gray);
                        //其它恢复灰色
                        if (mPosition != i) {
                            dotViews[i].setBackgroundResource(R.drawable.shape_circle_gray);
                        }
                    }
                    int index = mViewPager.getCurrentItem() + 1;
                    autoScrollTo(index);
                }
            }
        });

        //下拉刷新
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pending auto-scrolls are cancelled and lastPosition is reset before the reload.
                // Setting refreshState to 1 makes loadBanners skip the dialog, and loadBids'
                // callbacks end the pull animation.
                pagerAdapter = null;
                //删除所有Runnable和消息，移除当前view的消息队列
                handler.removeCallbacksAndMessages(null);
                lastPosition = -1;
                refreshState = 1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });
        //标的跳转
        tv_buy_now.setOnClickListener(this);
        //滚动条点击
        stv_notice.setClickListener(new ItemClickListener<NoticeListBean.NoticeBean>() {
            @Override
            public void onItemClick(View v, NoticeListBean.NoticeBean data) {
                Intent intent = new Intent(context, NoticeDetailActivity.class);
                intent.putExtra("content", data.getContent());
                intent.putExtra("title", "公告");
                startActivity(intent);
            }
        });
        
        rl_item1.setOnClickListener(this);
        rl_item2.setOnClickListener(this);
        rl_item3.setOnClickListener(this);
    }


    /**
     * Makes one dot for each banner, with margins of 5 left and right and 2 top and bottom, and
     * marks dot 0 as selected. It clears the container first, so reloads do not add more dots on
     * top of the old ones.
     */
    public void buildBannerDots() {
        mdotContain.removeAllViews();
        int len = banners.size();
        dotViews = new ImageView[len];
        //点切换
        for (int i = 0; i < len; i++) {
            dotView = new ImageView(context);
            //设置点布局属性，包装和外边距
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            //设置左右间距
            layoutParams.setMargins(5, 2, 5, 2);
            //设置布局属性给点view
            dotView.setLayoutParams(layoutParams);
            dotViews[i] = dotView;
            //设置第一个点为选中样式
            if (i == 0) {
                dotViews[i].setBackgroundResource(R.drawable.shape_circle_little_gray);
            } else {
                dotViews[i].setBackgroundResource(R.drawable.shape_circle_gray);
            }
            //添加进LinearLayout
            mdotContain.addView(dotViews[i]);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_buy_now:
                openBidDetail();
                break;
            case R.id.rl_item1:
                //品牌介绍
                openWebview("品牌介绍", ApiConfig.BRAND_INTRO_URL);
                break;
            case R.id.rl_item2:
                //安全保障
                openWebview("安全保障", ApiConfig.SAFETY_GUARANTEE_URL);
                break;
            case R.id.rl_item3:
                //积分商城
                Intent it = new Intent(context, IntegralStoreActivity.class);
                startActivity(it);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request object and the parser are created here rather than in the field
        // declarations. onDestroy sets them to null, and the callbacks check the parser to detect
        // a destroyed fragment.
        requestTask = new ApiRequest();
        objectMapper = new ObjectMapper();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //清除所有Runnable和消息
        handler.removeCallbacksAndMessages(null);
        handler = null;
        requestTask = null;
        objectMapper = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume reloads everything with the dialog shown, using refreshState 0, after clearing
        // queued moves and the carousel state.
        if (!initialized) {
            refreshState = 0;
            pagerAdapter = null;
            //删除所有Runnable和消息
            handler.removeCallbacksAndMessages(null);
            lastPosition = -1;
            loadData();
        }
        initialized = false;
    }
}
