/*
 * Confirm handler for deleting one SMS number: it reads the number at the row captured when the
 * dialog was built, sends a "delete" SMS setting for the edited device, and shows the loading
 * indicator.
 */
package com.sylarex.newthinker.devinfo;

import android.content.DialogInterface;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class GsmDeleteNumberDialogListener extends OnDialogBtnClickListenerImp {
    final GsmNumberClickListener parent;
    final int position;

    GsmDeleteNumberDialogListener(GsmNumberClickListener parent, int position) {
        super();
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        // The index was fixed when the dialog was built, so smsList must still hold that number at
        // this position when the user confirms.
        String number = this.parent.aty.smsList.get(this.position);
        GlobalData.soLib.thinkerHandle.toDeviceGSMSmsSet(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, "delete", number);
        this.parent.aty.showLoading();
    }
}
