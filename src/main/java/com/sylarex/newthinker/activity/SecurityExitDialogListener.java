/*
 * Dialog button handler that, after the base listener's click handling, finishes the add-security
 * activity and leaves that screen.
 */
package com.sylarex.newthinker.activity;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class SecurityExitDialogListener extends OnDialogBtnClickListenerImp {

    final AddSecurityActivity activity;

    SecurityExitDialogListener(AddSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        this.activity.finish();
    }
}
