/*
 * Dialog button listener that runs the inherited click handling first and then finishes the
 * UpdatingActivity it was given, closing the update screen.
 */
package com.sylarex.newthinker.firmwareupdate;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class DismissUpdatingDialogListener extends OnDialogBtnClickListenerImp {
    final UpdatingActivity activity;

    DismissUpdatingDialogListener(UpdatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        activity.finish();
    }
}
