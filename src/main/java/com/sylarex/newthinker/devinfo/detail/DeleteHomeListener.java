/*
 * Confirm-button handler for the delete-host dialog: on click it logs the device, then sends
 * deviceHomeSetNoneReq with the owner's home id and device id.
 */
package com.sylarex.newthinker.devinfo.detail;

import android.content.DialogInterface;
import android.util.Log;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class DeleteHomeListener extends OnDialogBtnClickListenerImp {

    /**
     * Helper that opened the dialog; its device and home are read when the button is clicked.
     */
    final ThinkerDetailHelper owner;

    DeleteHomeListener(ThinkerDetailHelper owner) {
        super();

        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        Log.e("ThinkerDetialHelper", " id:"+owner.device.mDeviceId+" name:"+owner.device.mName);
        GlobalData.soLib.deviceHandle.deviceHomeSetNoneReq(owner.home.mHomeId,
                owner.device.mDeviceId);
    }
}
