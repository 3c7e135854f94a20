/*
 * Toolbar back handler of AlarmExpensesFrg. It moves the pager to page 0 and leaves the chosen
 * amount and payment type unchanged.
 */
package com.sylarex.newthinker.phonealarm.fragment;

import com.sylarex.newthinker.view.CommonToolbar;

final class ToolbarBackListener implements CommonToolbar.LeftListener {

    final AlarmExpensesFrg fragment;

    ToolbarBackListener(AlarmExpensesFrg alarmExpensesFrg) {
        fragment = alarmExpensesFrg;
    }

    @Override
    public final void leftClick() {
        fragment.viewPager.setCurrentItem(0);
    }
}
