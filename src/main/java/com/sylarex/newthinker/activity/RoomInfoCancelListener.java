/*
 * Confirm handler for the leave-without-saving dialog of the room info screen. After the base
 * class handles the dialog, it finishes RoomInfoActivity without storing any edits.
 */
package com.sylarex.newthinker.activity;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

/**
 *
 * 放弃保存确认按钮
 *
 */
final class RoomInfoCancelListener extends OnDialogBtnClickListenerImp {

    final RoomInfoActivity activity;

    RoomInfoCancelListener(RoomInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        super.onClick(dialog, which);
        activity.finish();
    }
}
