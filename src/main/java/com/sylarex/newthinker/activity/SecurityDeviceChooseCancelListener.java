/*
 * Confirm handler for the leave-without-saving dialog of the security device choice screen. After
 * the base class handles the dialog, it finishes that activity without saving.
 */
package com.sylarex.newthinker.activity;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

/**
 * 放弃保存确认按钮
 */
final class SecurityDeviceChooseCancelListener extends OnDialogBtnClickListenerImp {

    final SecurityDeviceChooseActivity activity;

    SecurityDeviceChooseCancelListener(SecurityDeviceChooseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        super.onClick(dialog, which);
        activity.finish();
    }
}
