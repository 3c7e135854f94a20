/*
 * Confirm-button handler for the delete-host dialog shown by ThinkerMiniDevInfo.
 */
package com.sylarex.newthinker.devinfo.detail;

import android.content.DialogInterface;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class DeleteHostListener extends OnDialogBtnClickListenerImp {

    final ThinkerMiniDevInfo page;

    DeleteHostListener(ThinkerMiniDevInfo page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        // Asks the native library to detach the page's device from its home, using the page's ids.
        GlobalData.soLib.deviceHandle.deviceHomeSetNoneReq(page.home.mHomeId, page.device.mDeviceId);
    }
}
