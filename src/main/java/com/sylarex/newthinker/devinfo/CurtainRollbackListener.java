/*
 * Handles a dialog button on the curtain settings screen by running the base click handling and
 * then asking the shared library to roll back the edited curtain in the current home.
 */
package com.sylarex.newthinker.devinfo;

import android.content.DialogInterface;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

/**
 *
 * 窗帘馈轨函数回调
 */

final class CurtainRollbackListener extends OnDialogBtnClickListenerImp {
    final WiFiCurtainSetAty curtainSetAty;

    CurtainRollbackListener(WiFiCurtainSetAty wiFiCurtainSetAty) {
        super();
        this.curtainSetAty = wiFiCurtainSetAty;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int param) {
        super.onClick(dialogInterface, param);
        // Raised before the request goes out; CurtainSetTimeoutTask is what lowers it again.
        this.curtainSetAty.operating = true;
        GlobalData.soLib.singleHandle.curtainRollback(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
    }
}
