/*
 * Closes ConditonSetActivity with result 12 once the user confirms the exit dialog, after the base
 * button handler has run.
 */
package com.sylarex.newthinker.scene;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class ConditionSetExitDialogListener extends OnDialogBtnClickListenerImp {
    final ConditonSetActivity activity;

    ConditionSetExitDialogListener(ConditonSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        activity.setResult(12);
        activity.finish();
    }
}
