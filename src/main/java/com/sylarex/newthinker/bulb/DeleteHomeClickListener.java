/*
 * Confirm handler for the delete dialog: asks the device handle to clear the edited device's home
 * and flags the detail activity as changed and deleted.
 */
package com.sylarex.newthinker.bulb;

import android.content.DialogInterface;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class DeleteHomeClickListener extends OnDialogBtnClickListenerImp {
    final ColorBulbDetailAty activity;

    DeleteHomeClickListener(ColorBulbDetailAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        GlobalData.soLib.deviceHandle.deviceHomeSetNoneReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        // Both flags are set as soon as the request is sent, so finish later broadcasts isDevDel
        // true.
        activity.infoChanged = true;
        activity.deleted = true;
    }
}
