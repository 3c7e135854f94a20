/*
 * Checks the name typed into the dialog and writes it to the activity's name field only if it is
 * valid. An empty name, or one over 24 bytes, only shows a toast and leaves the field unchanged.
 */
package com.sylarex.newthinker.addslave;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.utils.ToastUtils;

final class AddPhysicalSecurityNameConfirmListener extends OnDialogBtnClickListenerImp {
    final AddPhysicalSecurity activity;
    AddPhysicalSecurityNameConfirmListener(AddPhysicalSecurity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int position) {
        // The base class click handling runs before validation, so it runs even when the name is
        // then rejected.
        super.onClick(dialog, position);
        String name = activity.alertDialogBuilder.getEditString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(activity.context, R.string.text_name_no_empty);
            return;
        }
        // The limit counts bytes in the default charset, not characters. For example, 9 characters
        // of 3 bytes each give 27 bytes and are rejected.
        if (name.getBytes().length > 24) {
            ToastUtils.show(activity.context, R.string.text_number_limit);
            return;
        }
        activity.nameText.setText(name);
    }
}
