/*
 * Shows three inflated guide pages in a ViewPager, with a row of dot indicators that follows the
 * current page. initListeners reads the type extra, builds the pages and adapter, then builds the
 * indicators. That order matters because initIndicators sizes its array from pageViews.
 * onPageSelected passes each new position to selectIndicator, which keeps currentIndex on the one
 * disabled dot.
 */
package com.NORVERO.project.activity;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.adapter.GuidePagerAdapter;
import com.NORVERO.project.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 向导界面
 */
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	@BindView(R.id.viewpager)
	ViewPager vp;

	private int type;
	private GuidePagerAdapter pagerAdapter;
	private List<View> pageViews;
	private ImageView[] indicators;
	private int currentIndex;

	/**
	 * A disabled dot marks the current page. Out-of-range positions and the current position are
	 * ignored. Moving from 0 to 2 re-enables dot 0, disables dot 2 and sets currentIndex to 2.
	 */
	private void selectIndicator(int position) {
		if (position < 0 || position > pageViews.size() - 1
				|| currentIndex == position) {
			return;
		}
		indicators[currentIndex].setEnabled(true);
		indicators[position].setEnabled(false);
		currentIndex = position;
	}

	private void initGuidePages() {
		LayoutInflater inflater = LayoutInflater.from(this);
		pageViews = new ArrayList<View>();
		pageViews.add(inflater.inflate(R.layout.what_new_one, null));
		pageViews.add(inflater.inflate(R.layout.what_new_two, null));
		pageViews.add(inflater.inflate(R.layout.what_new_four, null));

		pagerAdapter = new GuidePagerAdapter(pageViews, this, type);
		vp.setAdapter(pagerAdapter);
		vp.addOnPageChangeListener(this);
	}

	private void initIndicators() {
		// Takes one child of the ll layout per page as its dot, so the layout needs at least that
		// many ImageView children.
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll);
		indicators = new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			indicators[i] = (ImageView) linearLayout.getChildAt(i);
			indicators[i].setEnabled(true);
		}
		currentIndex = 0;
		indicators[currentIndex].setEnabled(false);
	}

	@Override
	protected void initViews() {
		helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.transparent));
	}
	@Override
	protected void initArgs() {
		setContentView(R.layout.guide);
	}

	@Override
	public void initListeners() {
		// Defaults to 0 when the extra is absent; its only use is being handed to
		// GuidePagerAdapter.
		type = getIntent().getIntExtra("type", 0);
		initGuidePages();
		initIndicators();
	}

	@Override
	public void loadData() {
	}

	@Override
	protected void initEvents() {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		selectIndicator(position);
	}
}
