/*
 * Toolbar back handler of the result page. It sends the same balance query that AccountBalancefrg
 * sends on creation, then returns the pager to page 0.
 */
package com.sylarex.newthinker.phonealarm.fragment;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.view.CommonToolbar;

final class ResultBackListener implements CommonToolbar.LeftListener {

    final AlarmExpensesResultFrg resultFragment;

    ResultBackListener(AlarmExpensesResultFrg alarmExpensesResultFrg) {
        resultFragment = alarmExpensesResultFrg;
    }

    @Override
    public final void leftClick() {
        GlobalData.soLib.userHandle.voiceAlarmBalance(true, 50, (byte) 1);
        resultFragment.viewPager.setCurrentItem(0);
    }
}
