package com.sylarex.newthinker.interfaceimp;

import android.content.DialogInterface;

/**
 * Button listener of the custom dialogs, whose buttons do not close the dialog themselves: the
 * base click closes it, and subclasses add their own action after calling it.
 */
public class OnDialogBtnClickListenerImp implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
