/*
 * Hosts three InvestRecordFragment pages in a ViewPager under a CheckMenu tab strip and keeps the
 * two in step. initListeners builds one menu item and one page per tab name. Menu clicks move the
 * pager, and page swipes move the menu highlight. selectedIndex holds the current page index in
 * both directions.
 */
package com.NORVERO.project.activity;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.adapter.ViewPagerAdapter;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.base.BaseFragment;
import com.NORVERO.project.fragment.InvestRecordFragment;
import com.NORVERO.project.widget.CheckMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的投资
 */
public class InvestRecordActivity extends BaseActivity implements ViewPager.OnPageChangeListener, CheckMenu.OnMenuClickListener {
    @BindView(R.id.addmenu)
    CheckMenu checkMenu;
    @BindView(R.id.viewPager)
    ViewPager vp;

    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    /**
     * Zero-based page index, 0 to 2; the menu tags, 1 to 3, are converted by subtracting one.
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
        showTitle(pageNames()[0]);
        setDefaultBackButton();
    }

    @Override
    public void initListeners() {
        // names[0] is the title shown in initViews. names[1] to names[3] label the tabs, and the
        // same i goes to addMenuItem and newPage, so tab 1 pairs with fragment type 1.
        String[] names = pageNames();
        for (int i = 1; i <= 3; i++) {
            checkMenu.addMenuItem(names[i], i, R.color.title_color, R.color.line, R.color.text_black, R.color.title_color, i == 1, true, i == 3, i == 3, 35, this);
            fragments.add(newPage(i));
        }
        // 3 after the loop; passed to every selectMenuItem call.
        pageCount = fragments.size();
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(adapter);
        vp.addOnPageChangeListener(this);
        selectedIndex = 0;
    }

    /** 标题与三个页签名 */
    protected String[] pageNames() {
        return new String[]{"我的投资", "投资中", "还款中", "已结清"};
    }

    protected BaseFragment newPage(int type) {
        return InvestRecordFragment.newInstance(type);
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void initEvents() {
    }

    @Override
    public void menuClick(View v) {
        // 菜单 tag 1..3 对应第 0..2 页
        selectedIndex = (int) v.getTag() - 1;
        // For example, tag 3 gives index 2, the last page; the highlight is refreshed with the
        // same arguments as in onPageSelected.
        vp.setCurrentItem(selectedIndex);
        checkMenu.selectMenuItem(checkMenu, pageCount, selectedIndex, R.color.title_color, R.color.text_black, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is cleared and nulled only after super.onDestroy has run.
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
        // Swipes land here, keeping selectedIndex and the highlight in line with the pager.
        selectedIndex = position;
        checkMenu.selectMenuItem(checkMenu, pageCount, selectedIndex, R.color.title_color, R.color.text_black, true);
    }
}
