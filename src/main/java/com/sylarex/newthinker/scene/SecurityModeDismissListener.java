/*
 * On the dialog button it runs the base handler, then ends the security mode screen with result
 * code 12, which differs from the 11 that the save listeners in this package set.
 */
package com.sylarex.newthinker.scene;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class SecurityModeDismissListener extends OnDialogBtnClickListenerImp {
    final SecurityModeConditionSetActivity activity;

    SecurityModeDismissListener(SecurityModeConditionSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        this.activity.setResult(12);
        this.activity.finish();
    }
}
