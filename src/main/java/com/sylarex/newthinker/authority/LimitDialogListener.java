/*
 * Button handler for the member-limit dialog shown by UserItemClickListener. Its click only runs
 * the inherited handler, so confirming changes no selection.
 */
package com.sylarex.newthinker.authority;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class LimitDialogListener extends OnDialogBtnClickListenerImp {

    final UserItemClickListener listener;

    LimitDialogListener(UserItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
    }
}
