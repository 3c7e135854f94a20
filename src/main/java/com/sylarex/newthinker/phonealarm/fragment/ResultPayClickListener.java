/*
 * Click handler for the result page's button. It does the same as ResultBackListener: a balance
 * query with the same arguments, then a move to page 0.
 */
package com.sylarex.newthinker.phonealarm.fragment;

import android.view.View;

import com.sylarex.newthinker.data.GlobalData;

final class ResultPayClickListener implements View.OnClickListener {
    final AlarmExpensesResultFrg resultFragment;

    ResultPayClickListener(AlarmExpensesResultFrg alarmExpensesResultFrg) {
        resultFragment = alarmExpensesResultFrg;
    }

    @Override
    public final void onClick(View v) {
        GlobalData.soLib.userHandle.voiceAlarmBalance(true, 50, (byte) 1);
        resultFragment.viewPager.setCurrentItem(0);
    }
}
