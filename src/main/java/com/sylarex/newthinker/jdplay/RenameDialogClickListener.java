/*
 * Handles the rename dialog's button on the alarm edit screen. It reads the text from
 * nameInputDialog, shows a toast when it is empty, and otherwise copies it into nameEditText with
 * the cursor at the end.
 */
package com.sylarex.newthinker.jdplay;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.utils.ToastUtils;

final class RenameDialogClickListener extends OnDialogBtnClickListenerImp {
    final JdPlayEditAlarmActivity activity;

    RenameDialogClickListener(JdPlayEditAlarmActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        String newName = activity.nameInputDialog.getEditString();
        // TextUtils.isEmpty treats both null and "" as empty, while a name made only of spaces is
        // accepted.
        if (TextUtils.isEmpty(newName)) {
            ToastUtils.show(activity.context, R.string.text_name_no_empty);
        }
        else {
            activity.nameEditText.setText(newName);
            // Setting the selection to the length puts the cursor after the last character.
            activity.nameEditText.setSelection(newName.length());
        }
    }
}
