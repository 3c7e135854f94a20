/*
 * Dialog listener for the device-full alert: it keeps the base class click handling, then finishes
 * the DeviceBindActivity it was built with, which closes the bind screen.
 */
package com.sylarex.newthinker.firmwareupdate;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class DeviceFullDialogListener extends OnDialogBtnClickListenerImp {
    final DeviceBindActivity activity;

    DeviceFullDialogListener(DeviceBindActivity deviceBindActivity) {
        activity = deviceBindActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        activity.finish();

    }
}
