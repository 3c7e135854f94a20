/*
 * Handles the left (back) button of the record screen's toolbar: each click moves the fragment's
 * view pager back to item 0, its first page.
 */
package com.sylarex.newthinker.phonealarm.fragment;

import com.sylarex.newthinker.view.CommonToolbar;

/**
 * 剩余话费记录-返回listener
 */
final class RechargeRecordLeftListener implements CommonToolbar.LeftListener {
    /**
     * The fragment's viewPager must already exist when a click arrives, because leftClick reads it
     * directly.
     */
    final RechargeAndExpensesRecordFragment rechargeAndExpensesRecordFragment;

    RechargeRecordLeftListener(RechargeAndExpensesRecordFragment rechargeAndExpensesRecordFragment) {
        this.rechargeAndExpensesRecordFragment = rechargeAndExpensesRecordFragment;
    }

    @Override
    public void leftClick() {
        rechargeAndExpensesRecordFragment.viewPager.setCurrentItem(0);
    }


}
