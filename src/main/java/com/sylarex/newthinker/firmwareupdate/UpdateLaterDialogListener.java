/*
 * Listener for the update-later confirmation: after the base class click handling, it dismisses
 * the dialog itself and then finishes the UpdateGoReadyActivity it was built with.
 */
package com.sylarex.newthinker.firmwareupdate;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class UpdateLaterDialogListener extends OnDialogBtnClickListenerImp {
    final UpdateGoReadyActivity activity;

    UpdateLaterDialogListener(UpdateGoReadyActivity updateGoReadyActivity) {
        activity = updateGoReadyActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        dialog.dismiss();
        activity.finish();

    }
}
