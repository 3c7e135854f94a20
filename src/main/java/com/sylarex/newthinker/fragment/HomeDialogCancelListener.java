/*
 * Cancel handler for a home fragment dialog; it only delegates to the base listener's onClick and
 * adds no action of its own.
 */
package com.sylarex.newthinker.fragment;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class HomeDialogCancelListener extends OnDialogBtnClickListenerImp {
    final HomeFragment fragment;

    HomeDialogCancelListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public final void onClick(DialogInterface dia, int which) {
        super.onClick(dia, which);
    }
}
