/*
 * Confirm handler for the rename dialog on the room info screen. A non-empty name is put into
 * nameText and nameChanged is set, but nothing is saved here. The right toolbar button later reads
 * nameText when it saves.
 */
package com.sylarex.newthinker.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.utils.ToastUtils;

/**
 *
 * 更改房间名字的确认按钮
 *
 */
final class RoomNameEditConfirmListener extends OnDialogBtnClickListenerImp {

    final RoomInfoActivity activity;

    RoomNameEditConfirmListener(RoomInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        String roomName = activity.nameDialog.getEditString();
        // Empty input returns before super.onClick, so the base handling is skipped.
        if (TextUtils.isEmpty(roomName)) {
            ToastUtils.show(activity.context, R.string.text_input_new_name);
            return;
        }
        super.onClick(dialog, which);
        activity.nameChanged = true;
        activity.nameText.setText(roomName);
    }
}
