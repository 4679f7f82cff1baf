/*
 * Shows two pages in a ViewPager, ProjectFragment first and CreditorFragment second, and keeps a
 * two-item CheckMenu in step with them. Menu taps move the pager and swipes re-highlight the menu,
 * both through currentPage. On every resume after the first, the page currently shown is reloaded
 * from page 0 through its resetPaging.
 */
package com.NORVERO.project.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.adapter.ViewPagerAdapter;
import com.NORVERO.project.base.BaseFragment;
import com.NORVERO.project.widget.CheckMenu;

import java.util.ArrayList;
import java.util.List;

public class ProjectListFragment extends BaseFragment implements ViewPager.OnPageChangeListener, CheckMenu.OnMenuClickListener {

    @BindView(R.id.addmenu)
    CheckMenu checkMenu;
    @BindView(R.id.viewPager)
    ViewPager vp;
    @BindView(R.id.view_heads)
    View view_heads;

    private List<BaseFragment> fragments = new ArrayList<>();
    private ProjectFragment projectFragment;
    private CreditorFragment creditorFragment;
    private int currentPage;
    private boolean firstResume;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project_list;
    }

    @Override
    public void initViews() {
        helper.setStatusBarColor(getActivity(), ContextCompat.getColor(context, R.color.transparent));
        // The header view is shown only on API levels above 18.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            view_heads.setVisibility(View.VISIBLE);
        } else {
            view_heads.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListeners() {
        checkMenu.addMenuItem(R.color.title_color, "优选项目", 1,
                R.color.white, R.color.title_color,
                R.color.color_ffa59e, R.color.white, true, true, 36, true, false, this);
        checkMenu.addMenuItem(R.color.title_color, "转让项目", 2,
                R.color.white, R.color.title_color,
                R.color.color_ffa59e, R.color.white, false, true, 36, false, true, this);

        projectFragment = new ProjectFragment();
        creditorFragment = new CreditorFragment();

        // Insertion order fixes the page indices: 0 is projects and 1 is transfers, which
        // menuClick and onResume depend on.
        fragments.add(projectFragment);
        fragments.add(creditorFragment);
        vp.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
        vp.addOnPageChangeListener(this);
        currentPage = 0;
        firstResume = true;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void menuClick(View view) {
        // A tag of 1 selects page 0 and a tag of 2 selects page 1; any other tag leaves
        // currentPage as it was.
        int tag = (int) view.getTag();
        if (tag == 1) {
            vp.setCurrentItem(0);
            currentPage = 0;
        } else if (tag == 2) {
            vp.setCurrentItem(1);
            currentPage = 1;
        }
        // The menu gets the page count and current index so it can highlight the matching item.
        checkMenu.selectMenuItem(checkMenu, fragments.size(), currentPage, R.color.white, R.color.color_ffa59e, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Swipes update currentPage too, so onResume reloads the page actually on screen.
        currentPage = position;
        checkMenu.selectMenuItem(checkMenu, fragments.size(), currentPage, R.color.white,
                R.color.color_ffa59e, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped, so a reset only happens when the user returns to this
        // screen later.
        if (!firstResume) {
            if (currentPage == 0) {
                projectFragment.resetPaging();
            } else if (currentPage == 1) {
                creditorFragment.resetPaging();
            }
        }
        // Cleared after the check, so only the very first resume is skipped.
        firstResume = false;
    }
}
