/*
 * Dialog button handler that runs the superclass handling and then closes AddMutiControlActivity
 * when the user confirms leaving.
 */
package com.sylarex.newthinker.muticontrol;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class MutiCtrlExitConfirmListener extends OnDialogBtnClickListenerImp {
    final AddMutiControlActivity activity;

    MutiCtrlExitConfirmListener(AddMutiControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        activity.finish();
    }
}
