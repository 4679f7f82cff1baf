/*
 * Backs a fragment pager with a list supplied by the caller; the page count and page order come
 * from the list itself.
 */
package com.NORVERO.project.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.NORVERO.project.base.BaseFragment;

import java.util.List;

/**
 * @ClassName: ViewPagerAdapter
 * @Description:Fragment 分页的adapter
 *
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

  private List<BaseFragment> fragments;

  public ViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
    super(fm);
    // The list is kept as passed, so it must already hold every fragment the pager will ask for by
    // position.
    this.fragments = fragments;
  }

  @Override public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override public int getCount() {
    return fragments.size();
  }
}
