/*
 * Button handler on the expense result screen: it sends a voice alarm balance request through the
 * shared user handle, then closes the screen, matching the toolbar back action.
 */
package com.sylarex.newthinker.phonealarm;

import android.view.View;

import com.sylarex.newthinker.data.GlobalData;

final class AlarmExpensesResultClickListener implements View.OnClickListener {
    final AlarmExpensesResultAty owner;

    AlarmExpensesResultClickListener(AlarmExpensesResultAty owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        GlobalData.soLib.userHandle.voiceAlarmBalance(true, 50, (byte) 1);
        owner.finish();
    }
}
