/*
 * Dialog button handler for the host chooser. It runs the base class click handling and then
 * dismisses the dialog, whichever button was pressed.
 */
package com.sylarex.newthinker.addslave;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class AddSlaveHostChooseDialogListener extends OnDialogBtnClickListenerImp {
    final AddSlaveHostChoose activity;
    AddSlaveHostChooseDialogListener(AddSlaveHostChoose activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        dialog.dismiss();
    }
}
