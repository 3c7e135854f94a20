/*
 * Handles the dialog's confirm button. After the base click handling, it sets the activity's
 * waitingResult flag and then sends a curtain control request for the activity's editDevId in the
 * current home.
 */
package com.sylarex.newthinker.slave;

import android.content.DialogInterface;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class CurtainSetConfirmListener extends OnDialogBtnClickListenerImp {
    final AutoCurtainSetAty activity;

    CurtainSetConfirmListener(AutoCurtainSetAty activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        this.activity.waitingResult = true;
        GlobalData.soLib.slaveControl.thinkerCtrlCurtainReq(GlobalData.currentHome.mHomeId, this.activity.editDevId, -6);
    }
}
