/*
 * Dialog button handler for the device setup screen. It runs the base class handling first, then
 * finishes the activity for whichever button is pressed, without checking which.
 */
package com.sylarex.newthinker.appwidget.manage;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class DevSetExitDialogListener extends OnDialogBtnClickListenerImp {
    final WidgetDevSetActivity activity;

    DevSetExitDialogListener(WidgetDevSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        activity.finish();
    }
}
