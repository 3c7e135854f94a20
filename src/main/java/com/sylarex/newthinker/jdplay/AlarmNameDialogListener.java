/*
 * Handles the alarm-name dialog's button. It reads the typed text and copies it into the screen's
 * name field, unless the text is empty.
 */
package com.sylarex.newthinker.jdplay;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.utils.ToastUtils;

final class AlarmNameDialogListener extends OnDialogBtnClickListenerImp {
    final JdPlayAddAlarmActivity activity;

    AlarmNameDialogListener(JdPlayAddAlarmActivity jdPlayAddAlarmActivity) {

        this.activity = jdPlayAddAlarmActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The base handler runs first, whether or not the name turns out to be valid.
        super.onClick(dialogInterface, i);
        String editString = activity.nameDialog.getEditString();
        // Empty or null input only shows a toast, and nameEdit keeps its old value.
        if (TextUtils.isEmpty(editString)) {
            ToastUtils.show(activity.context, R.string.text_name_no_empty);
            return;
        }
        activity.nameEdit.setText(editString);
        // This puts the cursor after the last character. For example, for "Wake" the cursor goes
        // to index 4.
        activity.nameEdit.setSelection(editString.length());
    }
}
