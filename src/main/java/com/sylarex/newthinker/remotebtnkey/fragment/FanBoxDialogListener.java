/*
 * Dialog button handler for FanBoxRemoteKeyFrg that runs only the base class handling. It keeps a
 * fragment reference but does nothing more with it.
 */
package com.sylarex.newthinker.remotebtnkey.fragment;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class FanBoxDialogListener extends OnDialogBtnClickListenerImp {



    final FanBoxRemoteKeyFrg fragment;
    FanBoxDialogListener(FanBoxRemoteKeyFrg fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
    }
}
