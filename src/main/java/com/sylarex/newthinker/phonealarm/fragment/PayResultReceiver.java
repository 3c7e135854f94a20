/*
 * Handles the weChatPayOk broadcast for AlarmExpensesFrg. resultCode 0 shows the success page. Any
 * other value shows failure, including the default -1 when the extra is missing. Both cases move
 * the pager to page 4.
 */
package com.sylarex.newthinker.phonealarm.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PayResultReceiver extends BroadcastReceiver {
    final AlarmExpensesFrg fragment;

    PayResultReceiver(AlarmExpensesFrg alarmExpensesFrg) {
        fragment = alarmExpensesFrg;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("weChatPayOk")) {
            int status = intent.getIntExtra("resultCode", -1);
            if (status == 0) {
                fragment.resultFragment.showResult(true, fragment.amount, fragment.payType);
                fragment.viewPager.setCurrentItem(4);
            } else {
                fragment.resultFragment.showResult(false, fragment.amount, fragment.payType);
                fragment.viewPager.setCurrentItem(4);
            }
        }
    }
}
