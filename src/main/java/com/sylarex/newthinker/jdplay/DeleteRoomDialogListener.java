/*
 * Handles the confirm button of the dialog that removes the device from its room. It deletes the
 * device from the current home, marks the device as changed and deleted, and closes the screen.
 */
package com.sylarex.newthinker.jdplay;

import android.content.DialogInterface;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.gl.ActionFullType;

final class DeleteRoomDialogListener extends OnDialogBtnClickListenerImp {
    final JdPlayPropertyActivity activity;

    DeleteRoomDialogListener(JdPlayPropertyActivity jdPlayPropertyActivity) {

        this.activity = jdPlayPropertyActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        super.onClick(dialogInterface, i);
        // This removes GlobalData.editHost from the current home's device set through the shared
        // room handle.
        GlobalData.soLib.roomHandle.roomDeviceSet(GlobalData.currentHome.mHomeId, ActionFullType.DELETE, GlobalData.editHost);
        // Both flags are set before finish(), so they hold their new values while the activity
        // closes.
        activity.deviceInfoChanged = true;
        activity.deviceDeleted = true;
        activity.finish();
    }
}
