/*
 * Checks the name typed in the naming dialog: an empty name or one over 24 bytes only shows a
 * toast, while a valid name marks unsaved changes and is copied into the name field.
 */
package com.sylarex.newthinker.muticontrol;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.utils.ToastUtils;

/**
 * 多路控制保存监听
 */
final class MutiCtrlNameSaveListener extends OnDialogBtnClickListenerImp {
    final AddMutiControlActivity activity;

    MutiCtrlNameSaveListener(AddMutiControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String name = activity.dialogBuilder.getEditString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(activity.context, R.string.text_name_no_empty);
        } else if (name.getBytes().length > 24) {
            ToastUtils.show(activity.context, R.string.text_number_limit);
        } else {
            AddMutiControlActivity.markSaving(activity);
            activity.nameEditText.setText(name);
            // Only a valid name reaches the superclass handler.
            super.onClick(dialog, which);
        }
    }
}
