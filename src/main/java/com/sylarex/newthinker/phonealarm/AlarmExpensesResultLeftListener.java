/*
 * Toolbar back action for the expense result screen; it sends the same voice alarm balance request
 * as the screen's button before finishing, so both ways out behave alike.
 */
package com.sylarex.newthinker.phonealarm;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.view.CommonToolbar;

final class AlarmExpensesResultLeftListener implements CommonToolbar.LeftListener {
    final AlarmExpensesResultAty owner;

    AlarmExpensesResultLeftListener(AlarmExpensesResultAty owner) {
        this.owner = owner;
    }

    public void leftClick() {
        GlobalData.soLib.userHandle.voiceAlarmBalance(true, 50, (byte) 1);
        owner.finish();
    }
}
