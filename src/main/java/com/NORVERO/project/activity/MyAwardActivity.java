/*
 * Reuses the investment-record screen with other labels and pages: the first string is the screen
 * title, and each remaining label gets a page built as a coupon fragment by type.
 */
package com.NORVERO.project.activity;

import com.NORVERO.project.base.BaseFragment;
import com.NORVERO.project.fragment.MyCouponFragment;

/**
 * 我的奖励：与我的投资同一界面，页为未使用、已使用、已过期的体验金
 */
public class MyAwardActivity extends InvestRecordActivity {

    @Override
    protected String[] pageNames() {
        return new String[]{"我的奖励", "未使用", "已使用", "已过期"};
    }

    @Override
    protected BaseFragment newPage(int type) {
        return MyCouponFragment.newInstance(type);
    }
}
