/*
 * When the unbind dialog is confirmed, asks the native layer to detach the edited device from the
 * current home, refreshes the curtain screen, and then lets the screen react to the unbinding.
 */
package com.sylarex.newthinker.devinfo;

import android.content.DialogInterface;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class CurtainUnbindDialogListener extends OnDialogBtnClickListenerImp {
    final GLWiFiCurtainDetailAty curtainDetail;

    CurtainUnbindDialogListener(GLWiFiCurtainDetailAty curtainDetail) {
        super();
        this.curtainDetail = curtainDetail;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        GlobalData.soLib.deviceHandle.deviceHomeSetNoneReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        this.curtainDetail.refreshDeviceInfo();
        this.curtainDetail.onDeviceUnbound();
    }
}
