/*
 * Dialog button handler for DevBleScanFrg. It runs the base click handling and then finishes the
 * fragment's activity.
 */
package com.sylarex.newthinker.config.fragment;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class DevBleExitDialogListener extends OnDialogBtnClickListenerImp {
    final DevBleScanFrg fragment;

    DevBleExitDialogListener(DevBleScanFrg fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        fragment.activity.finish();
    }
}
