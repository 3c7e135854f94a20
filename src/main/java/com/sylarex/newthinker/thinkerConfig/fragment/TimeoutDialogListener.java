/*
 * Handles the confirm button of the configuration timeout dialog. It sets deviceFound on the
 * step-three fragment and finishes that fragment's activity, reaching the fragment through the
 * ConfigTimeoutTask that created it.
 */
package com.sylarex.newthinker.thinkerConfig.fragment;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class TimeoutDialogListener extends OnDialogBtnClickListenerImp {
    final ConfigTimeoutTask task;

    TimeoutDialogListener(ConfigTimeoutTask configTimeoutTask) {
        this.task = configTimeoutTask;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        super.onClick(dialogInterface, i);
        this.task.fragment.deviceFound = true;
        this.task.fragment.getActivity().finish();
    }
}
