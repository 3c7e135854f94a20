/*
 * Handles the confirm button of the device chooser's unsaved-changes dialog. It calls the base
 * handler, then finishes with RESULT_OK and IS_CHANGED set to false. The caller rebuilds its lists
 * only when IS_CHANGED is true, so in this case it keeps them as they were.
 */
package com.sylarex.newthinker.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class ChooseDeviceQuickBtnDialogListener extends OnDialogBtnClickListenerImp {
    final ChooseDeviceQuickBtnActivity activity;

    ChooseDeviceQuickBtnDialogListener(ChooseDeviceQuickBtnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        activity.setResult(Activity.RESULT_OK, new Intent().
                putExtra("IS_CHANGED", false));
        activity.finish();
    }
}
