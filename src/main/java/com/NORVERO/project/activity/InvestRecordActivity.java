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
    private int selectedIndex;  //当前显示的是第几项
    private int pageCount;      //页数

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_invest_record);
    }

    @Override
    protected void initViews() {
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        showTitle("我的投资");
        setDefaultBackButton();
    }

    @Override
    public void initListeners() {
        checkMenu.addMenuItem("投资中", 1, R.color.title_color, R.color.line, R.color.text_black, R.color.title_color, true, true, false, false, 35, this);
        checkMenu.addMenuItem("还款中", 2, R.color.title_color, R.color.line, R.color.text_black, R.color.title_color, false, true, false, false, 35, this);
        checkMenu.addMenuItem("已结清", 3, R.color.title_color, R.color.line, R.color.text_black, R.color.title_color, false, true, true, true, 35, this);

        fragments.add(InvestRecordFragment.newInstance(1));
        fragments.add(InvestRecordFragment.newInstance(2));
        fragments.add(InvestRecordFragment.newInstance(3));
        pageCount = fragments.size();
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(adapter);
        vp.addOnPageChangeListener(this);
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
        // 菜单 tag 1..3 对应第 0..2 页
        selectedIndex = (int) v.getTag() - 1;
        vp.setCurrentItem(selectedIndex);
        checkMenu.selectMenuItem(checkMenu, pageCount, selectedIndex, R.color.title_color, R.color.text_black, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragments.clear();
        fragments = null;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        selectedIndex = arg0;
        checkMenu.selectMenuItem(checkMenu, pageCount, selectedIndex, R.color.title_color, R.color.text_black, true);
    }
}
