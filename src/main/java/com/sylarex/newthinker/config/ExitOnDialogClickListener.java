/*
 * Dialog button listener that runs the base click handling first and then finishes the owning
 * ThinkerConfig screen.
 */
package com.sylarex.newthinker.config;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class ExitOnDialogClickListener extends OnDialogBtnClickListenerImp {
    final ThinkerConfig config;

    ExitOnDialogClickListener(ThinkerConfig config) {
        this.config = config;
    }

    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        this.config.finish();
    }
}
