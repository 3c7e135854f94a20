/*
 * Reset button handler for the dialog about a device bound by another home. It reads the
 * discovered device at the saved position, turns its GlDevType into an AddDevType ordinal with
 * OemUtils, and starts adding that device again.
 */
package com.sylarex.newthinker.activity;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.utils.OemUtils;

final class ResetBindDialogListener extends OnDialogBtnClickListenerImp {

    final DiscoverDeviceClickListener owner;
    final int position;

    ResetBindDialogListener(DiscoverDeviceClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        this.owner.activity.startAddDevice(OemUtils.toAddDevTypeOrdinal(this.owner.activity.discoveredDevices.get(this.position).mType));
    }
}
