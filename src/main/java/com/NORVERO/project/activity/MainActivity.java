/*
 * Hosts the app's three-tab main screen and handles leaving the app by pressing back twice.
 * initArgs sets the layout, and initViews reads the starting tab index and two other extras from
 * the launching intent. initListeners builds one tab for each entry of three parallel arrays, then
 * selects the tab given by push_id. Later intents switch tabs through onNewIntent, and the current
 * tab's tag is saved and restored when the activity is recreated.
 */
package com.NORVERO.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.event.ViewState;
import com.NORVERO.project.fragment.AccountFragment;
import com.NORVERO.project.fragment.HomeFragment;
import com.NORVERO.project.fragment.ProjectListFragment;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {

  @BindView(android.R.id.tabhost) FragmentTabHost mTabHost;

  /**
   * tabFragments, tabIcons and tabTitles are parallel arrays indexed by tab position. They must
   * stay the same length, because the setup loop reads all three using the fragment array's
   * length.
   */
  private Class[] tabFragments = new Class[] {
      HomeFragment.class, ProjectListFragment.class, AccountFragment.class
  };
  private int[] tabIcons = new int[] {
      R.drawable.tab_home_btn, R.drawable.tab_project_btn, R.drawable.tab_mine_btn
  };
  private String[] tabTitles = new String[] {
      "首页", "理财", "我的"
  };

  /**
   * Tab index to show first; 0 selects the first tab when the intent has no push_id extra.
   */
  private int pushId = 0;
  private String url;
  boolean isNewVersion = false;//是否有新版本

  private boolean pending = false;
  /**
   * Static, so the pending-exit flag is shared by every MainActivity instance. It is written on
   * the UI thread and also on the Timer's background thread.
   */
  private static volatile Boolean exitPending = false;

  ViewState viewState;

  @Override protected void initArgs() {
    setContentView(R.layout.main_tab_layout);
  }

  @Override protected void initViews() {
    pushId = getIntent().getIntExtra("push_id", 0);
    isNewVersion = getIntent().getBooleanExtra("is_new_ver", false);
    url = getIntent().getStringExtra("url");
  }

  @Override public void initListeners() {
    mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
    mTabHost.getTabWidget().setDividerDrawable(null);
    for (int i = 0, length = tabFragments.length; i < length; i++) {
      // The tab's tag is its title, which is the value onSaveInstanceState stores and onCreate
      // restores by.
      TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabTitles[i]).setIndicator(createTabView(i));
      mTabHost.addTab(tabSpec, tabFragments[i], null);
    }
    mTabHost.setCurrentTab(pushId);
  }

  @Override public void loadData() {

  }

  @Override protected void initEvents() {

  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      // Restores the tab tag saved in onSaveInstanceState; for example, the tag "我的" reopens the
      // third tab.
      mTabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
    }
    viewState = new ViewState();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      exitOnSecondBackPress();
    }
    return false;
  }

  /**
   * The first press sets the flag, shows a 1.5 s toast and starts a Timer that clears the flag
   * after 2 s. A second press while the flag is still set finishes every activity and ends the
   * process.
   */
  private void exitOnSecondBackPress() {
    if (!exitPending) {
      exitPending = true;
      showToast("再按一次退出程序", 1500);
      final Timer exitTimer = new Timer();
      exitTimer.schedule(new TimerTask() {
        @Override public void run() {
          exitPending = false;
          exitTimer.cancel();
        }
      }, 2000);
    } else {
      app.finishAllActivities();
      System.exit(0);
    }
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    int id = intent.getIntExtra("push_id", -1);
    mTabHost.setCurrentTab(id);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("tab", mTabHost.getCurrentTabTag());
  }

  /**
   * 生成tab视图
   *
   * @param index 当前是第几页
   * @return tab 视图
   */
  private View createTabView(int index) {
    View view = inflater.inflate(R.layout.tab_item_view, null);
    ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
    imageView.setImageResource(tabIcons[index]);
    TextView textView = (TextView) view.findViewById(R.id.textview);
    textView.setText(tabTitles[index]);
    return view;
  }

}
