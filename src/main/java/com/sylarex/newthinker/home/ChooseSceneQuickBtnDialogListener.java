/*
 * Handles the confirm button of the scene chooser's unsaved-changes dialog, in the same way as the
 * device chooser. It finishes with RESULT_OK and IS_CHANGED false, so the caller does not rebuild
 * its lists.
 */
package com.sylarex.newthinker.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class ChooseSceneQuickBtnDialogListener extends OnDialogBtnClickListenerImp {
    final ChooseSceneQuickBtnActivity activity;

    ChooseSceneQuickBtnDialogListener(ChooseSceneQuickBtnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("IS_CHANGED", false));
        activity.finish();
    }
}
