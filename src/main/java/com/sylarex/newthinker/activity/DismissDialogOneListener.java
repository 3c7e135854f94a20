/*
 * Dialog button handler that calls the base listener's onClick and then dismisses the dialog. The
 * add-room-control activity it holds is not used by the click.
 */
package com.sylarex.newthinker.activity;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class DismissDialogOneListener extends OnDialogBtnClickListenerImp {

    final AddRoomControlBtnActivity activity;

    DismissDialogOneListener(AddRoomControlBtnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        dialog.dismiss();
    }
}
