/*
 * Pages through a fixed list of prepared guide views. Only the last page's enter button is wired.
 * Pressing it records in the session that the guide was shown, opens the main screen and finishes
 * the guide activity.
 */
package com.NORVERO.project.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.NORVERO.project.R;
import com.NORVERO.project.activity.MainActivity;
import com.NORVERO.project.util.UserSession;

import java.util.List;

/**
 * @ClassName: GuidePagerAdapter
 * @Description:向导页的adapter，最后一页的按钮进入应用
 *
 */
public class GuidePagerAdapter extends PagerAdapter {

  private List<View> views;
  private Activity activity;

  public GuidePagerAdapter(List<View> views, Activity activity, int type) {
    this.views = views;
    this.activity = activity;
  }

  @Override public int getCount() {
    return views.size();
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    // A page is identified by its view itself, since instantiateItem returns the view.
    return view == object;
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    View view = views.get(position);
    container.addView(view);
    // Only the last view is searched for btn_enter, so that view must contain it; earlier pages
    // need no such button.
    if (position == views.size() - 1) {
      view.findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          enterApp();
        }
      });
    }
    return view;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    // Removes the view at the same list position that was added, so it can be added again when the
    // page returns.
    container.removeView(views.get(position));
  }

  /**
   * 记录向导已看过，进入主界面并关闭向导
   */
  private void enterApp() {
    UserSession.setGuideShown(true);
    Intent intent = new Intent(activity, MainActivity.class);
    // The main screen is started with push_id 0 in its extras.
    intent.putExtra("push_id", 0);
    activity.startActivity(intent);
    activity.finish();
  }
}
