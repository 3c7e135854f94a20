/*
 * Button listener for the offline dialog; its click does only what the base
 * OnDialogBtnClickListenerImp does.
 */
package com.sylarex.newthinker.jdplay;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class JdPlayOfflineDialogListener extends OnDialogBtnClickListenerImp {

    /**
     * The task that built the dialog.
     */
    final JdPlayOfflineDialogTask parent;

    JdPlayOfflineDialogListener(JdPlayOfflineDialogTask jdPlayOfflineDialogTask) {
        this.parent = jdPlayOfflineDialogTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
    }
}
