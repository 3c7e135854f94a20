/*
 * Confirm button of the unsaved-changes prompt. It closes the quick-control screen without saving
 * and without setting a result, so pending edits are dropped.
 */
package com.sylarex.newthinker.home;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class HomeQuickControlSetDialogListener extends OnDialogBtnClickListenerImp {
    final HomeQuickControlSetActivity activity;

    HomeQuickControlSetDialogListener(HomeQuickControlSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        activity.finish();
    }
}
