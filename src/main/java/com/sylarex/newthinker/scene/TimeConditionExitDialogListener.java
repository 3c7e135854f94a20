/*
 * Closes TimeConditionSetActivity with result 12 when the user confirms its exit dialog, after the
 * base class has handled the click.
 */
package com.sylarex.newthinker.scene;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class TimeConditionExitDialogListener extends OnDialogBtnClickListenerImp {
    final TimeConditionSetActivity activity;

    TimeConditionExitDialogListener(TimeConditionSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        activity.setResult(12);
        activity.finish();
    }
}
