/*
 * Dialog button handler that runs the base listener's click handling and then finishes the
 * configuration activity, so the button it is attached to closes that screen.
 */
package com.sylarex.newthinker.config;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class ConfigExitDialogListener extends OnDialogBtnClickListenerImp {
    final SmartConfigCameraAndGuideAty activity;

    ConfigExitDialogListener( SmartConfigCameraAndGuideAty smartConfigCameraAndGuideAty) {
        super();
        activity = smartConfigCameraAndGuideAty;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        activity.finish();
    }
}
