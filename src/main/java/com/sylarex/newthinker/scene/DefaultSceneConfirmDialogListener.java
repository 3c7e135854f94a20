/*
 * Handles the button of the message dialog shown for a disabled preset scene, doing nothing beyond
 * the base class's click handling.
 */
package com.sylarex.newthinker.scene;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class DefaultSceneConfirmDialogListener extends OnDialogBtnClickListenerImp {
    final DefaultSceneItemClickListener parent;

    DefaultSceneConfirmDialogListener(DefaultSceneItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
    }
}
