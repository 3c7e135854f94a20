/*
 * Dialog button handler that runs the base listener's click handling and then finishes the
 * SocketConfig screen it belongs to.
 */
package com.sylarex.newthinker.config;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class SocketConfigDialogListener extends OnDialogBtnClickListenerImp {
    final SocketConfig config;

    SocketConfigDialogListener( SocketConfig socketConfig) {
        super();
        this.config = socketConfig;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        this.config.finish();
    }
}
