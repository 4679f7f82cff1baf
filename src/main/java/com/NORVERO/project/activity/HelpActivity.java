/*
 * Lists sixteen fixed name/value entries built from string resources, shown through HelpAdapter in
 * a pull-to-refresh list with pulling turned off. initListeners disables pulling, creates and
 * attaches the adapter, then fills helpItems and hands the list to the adapter. Nothing is fetched
 * from the network, so loadData is empty.
 */
package com.NORVERO.project.activity;

import android.support.v4.content.ContextCompat;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.adapter.HelpAdapter;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.bean.HelpBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心
 * 
 *
 */
public class HelpActivity extends BaseActivity {
	@BindView(R.id.rl_disconnect)
	RelativeLayout rl_disconnect;

	@BindView(R.id.tv_error)
	TextView tv_error;

	@BindView(R.id.pull_listview)
	PullToRefreshListView listView;

	private HelpAdapter adapter;
	/**
	 * addHelpItems fills this once; calling it again would append a second set of sixteen entries.
	 */
	private List<HelpBean> helpItems = new ArrayList<HelpBean>();

	/**
	 * Every entry starts with select set to true, and its name and value come straight from the
	 * given strings.
	 */
	private void addItem(String name, String value) {
		HelpBean bean = new HelpBean();
		bean.setName(name);
		bean.setValue(value);
		bean.setSelect(true);
		helpItems.add(bean);
	}

	private void addHelpItems() {
		addItem(context.getString(R.string.tv_item1_1),
				context.getString(R.string.tv_item1_2));
		addItem(context.getString(R.string.tv_item2_1),
				context.getString(R.string.tv_item2_2));
		addItem(context.getString(R.string.tv_item3_1),
				context.getString(R.string.tv_item3_2));
		// The fourth entry's value joins three strings with line breaks, giving a three-line
		// value.
		addItem(context.getString(R.string.tv_item4_1),
				context.getString(R.string.tv_item4_2) + "\n"
						+ context.getString(R.string.tv_item4_3) + "\n"
						+ context.getString(R.string.tv_item4_4));
		addItem(context.getString(R.string.tv_item5_1),
				context.getString(R.string.tv_item5_2));
		addItem(context.getString(R.string.tv_item6_1),
				context.getString(R.string.tv_item6_2));
		addItem(context.getString(R.string.tv_item7_1),
				context.getString(R.string.tv_item7_2));
		addItem(context.getString(R.string.tv_item8_1),
				context.getString(R.string.tv_item8_2));
		addItem(context.getString(R.string.tv_item9_1),
				context.getString(R.string.tv_item9_2));
		addItem(context.getString(R.string.tv_item10_1),
				context.getString(R.string.tv_item10_2));
		addItem(context.getString(R.string.tv_item11_1),
				context.getString(R.string.tv_item11_2));
		addItem(context.getString(R.string.tv_item12_1),
				context.getString(R.string.tv_item12_2));
		addItem(context.getString(R.string.tv_item13_1),
				context.getString(R.string.tv_item13_2));
		addItem(context.getString(R.string.tv_item14_1),
				context.getString(R.string.tv_item14_2));
		addItem(context.getString(R.string.tv_item15_1),
				context.getString(R.string.tv_item15_2));
		addItem(context.getString(R.string.tv_item16_1),
				context.getString(R.string.tv_item16_2));

		// Runs after all sixteen adds and needs the adapter already created, which is why
		// initListeners builds the adapter before calling addHelpItems.
		adapter.setHelps(helpItems);
	}

	@Override
	protected void initViews() {
		helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
		showTitle("\u5e2e\u52a9\u4e2d\u5fc3");
		setDefaultBackButton();
	}

	@Override
	protected void initArgs() {
		setContentView(R.layout.activity_help);
	}

	@Override
	public void initListeners() {
		// DISABLED turns off pulling in both directions, so the list only scrolls.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);

		adapter = new HelpAdapter(context);
		listView.setAdapter(adapter);

		addHelpItems();
	}

	@Override
	public void loadData() {
	}

	@Override
	protected void initEvents() {

	}
}
