/*
 * Dialog button handler that runs the base click handling and then asks the native device handle
 * to clear the edited host device's home binding in the current home.
 */
package com.sylarex.newthinker.socket;

import android.content.DialogInterface;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class ClearBindingDialogListener extends OnDialogBtnClickListenerImp {
    final SocketItemAty activity;

    ClearBindingDialogListener(SocketItemAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        GlobalData.soLib.deviceHandle.deviceHomeSetNoneReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        // Both screen callbacks run right after the request is sent, in this fixed order.
        this.activity.onDeviceHomeCleared();
        this.activity.afterDeviceHomeCleared();
    }
}
