/*
 * Confirms leaving the action/condition editor without saving: on the dialog's button click it
 * lets the base handler run, then closes the owning screen with result 12.
 */
package com.sylarex.newthinker.scene;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class ActionConditionExitDialogListener extends OnDialogBtnClickListenerImp {
    final ActionConditionLeftClickListener parent;

    ActionConditionExitDialogListener(ActionConditionLeftClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        parent.condition.setResult(12);
        parent.condition.finish();
    }
}
