/*
 * Dialog button handler for the home fragment that opens the location part manager screen after
 * the base listener's onClick has run.
 */
package com.sylarex.newthinker.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.location.LocPartManagerAty;

final class HomeLocationDialogListener extends OnDialogBtnClickListenerImp {
    final HomeFragment fragment;

    HomeLocationDialogListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public final void onClick(DialogInterface dia, int which) {
        super.onClick(dia, which);
        Intent intent = new Intent(fragment.activity, LocPartManagerAty.class);
        fragment.startActivity(intent);
    }
}
