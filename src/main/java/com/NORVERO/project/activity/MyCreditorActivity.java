/*
 * Shows three pages of CreditorListFragment in a ViewPager and keeps a three-item CheckMenu in
 * step with it. A menu click moves the pager, and a swipe reselects the menu item. Both paths go
 * through selectedIndex and pageCount. initListeners builds the fragments, the adapter and the
 * page listener, so it must run before either callback can fire.
 */
package com.NORVERO.project.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.adapter.ViewPagerAdapter;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.base.BaseFragment;
import com.NORVERO.project.fragment.CreditorListFragment;
import com.NORVERO.project.widget.CheckMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 债权转让
 */
public class MyCreditorActivity extends BaseActivity implements ViewPager.OnPageChangeListener, CheckMenu.OnMenuClickListener {
    @BindView(R.id.addmenu)
    CheckMenu checkMenu;
    @BindView(R.id.viewPager)
    ViewPager vp;

    /**
     * List order fixes the page index: menu tags 1, 2 and 3 map to pages 0, 1 and 2. The list is
     * cleared and nulled in onDestroy.
     */
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    /**
     * Zero-based page index, written by both menuClick and onPageSelected so the highlighted menu
     * item follows whichever one changed last.
     */
    private int selectedIndex;  //当前显示的是第几项
    private int pageCount;      //页数

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_invest_record);
    }

    @Override
    protected void initViews() {
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        showTitle("债权转让");
        setDefaultBackButton();
    }

    @Override
    public void initListeners() {
        // The tags 1 to 3 are read back in menuClick through the view's tag. The three items
        // differ only in label, tag and their four boolean flags.
        checkMenu.addMenuItem("可转让", 1, R.color.title_color, R.color.line, R.color.text_black, R.color.title_color, true, true, false, false, 35, this);
        checkMenu.addMenuItem("转让中", 2, R.color.title_color, R.color.line, R.color.text_black, R.color.title_color, false, true, false, false, 35, this);
        checkMenu.addMenuItem("已结束", 3, R.color.title_color, R.color.line, R.color.text_black, R.color.title_color, false, true, true, true, 35, this);

        // Each fragment gets its own argument, 5, 6 or 7, and is added at the index its menu tag
        // maps to.
        fragments.add(CreditorListFragment.newInstance(5));
        fragments.add(CreditorListFragment.newInstance(6));
        fragments.add(CreditorListFragment.newInstance(7));
        // Computed after the fragments are added, so it is 3; selectMenuItem uses it as the menu
        // item count.
        pageCount = fragments.size();
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(adapter);
        vp.addOnPageChangeListener(this);
        // Matches the pager's first page, which is shown after setAdapter.
        selectedIndex = 0;
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void initEvents() {
    }

    @Override
    public void menuClick(View v) {
        // Unboxes the Integer tag set by addMenuItem. Tag 2, for example, gives page 1. A tag
        // outside 1 to 3 leaves the page alone and only reselects the current item.
        int tag = (int) v.getTag();
        if (tag == 1) {
            vp.setCurrentItem(0);
            selectedIndex = 0;
        } else if (tag == 2) {
            vp.setCurrentItem(1);
            selectedIndex = 1;
        } else if (tag == 3) {
            vp.setCurrentItem(2);
            selectedIndex = 2;
        }
        checkMenu.selectMenuItem(checkMenu, pageCount, selectedIndex, R.color.title_color, R.color.text_black, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragments.clear();
        fragments = null;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // setCurrentItem in menuClick also fires this when the page actually changes, so on that
        // path the menu item is selected twice with the same index.
        selectedIndex = position;
        checkMenu.selectMenuItem(checkMenu, pageCount, selectedIndex, R.color.title_color, R.color.text_black, true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }
}
