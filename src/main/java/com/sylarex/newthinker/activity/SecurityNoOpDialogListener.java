/*
 * Dialog button handler that does nothing beyond the base listener's click handling. The activity
 * reference it holds is never read.
 */
package com.sylarex.newthinker.activity;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class SecurityNoOpDialogListener extends OnDialogBtnClickListenerImp {

    final AddSecurityActivity activity;

    SecurityNoOpDialogListener(AddSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
    }
}
