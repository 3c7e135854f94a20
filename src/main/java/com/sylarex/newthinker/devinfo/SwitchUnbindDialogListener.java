/*
 * When the unbind dialog is confirmed, asks the native layer to remove the edited device from the
 * current home, updates the switch screen's device info, and lets the screen handle the unbinding.
 */
package com.sylarex.newthinker.devinfo;

import android.content.DialogInterface;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class SwitchUnbindDialogListener extends OnDialogBtnClickListenerImp {
    final GLWifiFbSwitchDetail detail;

    SwitchUnbindDialogListener(GLWifiFbSwitchDetail detail) {
        super();
        this.detail = detail;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        GlobalData.soLib.deviceHandle.deviceHomeSetNoneReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        this.detail.updateDeviceInfo();
        this.detail.onDeviceUnbound();
    }
}
