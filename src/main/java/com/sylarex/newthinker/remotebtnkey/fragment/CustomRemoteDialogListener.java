/*
 * Dialog button handler for CustomRemoteFrg. After the base handling runs, it finishes the hosting
 * activity whatever button index was pressed.
 */
package com.sylarex.newthinker.remotebtnkey.fragment;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class CustomRemoteDialogListener extends OnDialogBtnClickListenerImp {


    final CustomRemoteFrg fragment;
    CustomRemoteDialogListener(CustomRemoteFrg customRemoteFrg) {
        this.fragment = customRemoteFrg;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        fragment.baseActivity.finish();
    }
}
