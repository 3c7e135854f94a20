/*
 * Confirm button of the unsaved-changes dialog: after the base handling, it closes the parent
 * listener's activity with result code 12, the same code the direct back path uses.
 */
package com.sylarex.newthinker.scene;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class LeaveConfirmListener extends OnDialogBtnClickListenerImp {

    final SceneBackClickListener parentListener ;

    LeaveConfirmListener(SceneBackClickListener listener) {
        parentListener = listener ;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        parentListener.activity.setResult(12);
        parentListener.activity.finish();
    }
}
