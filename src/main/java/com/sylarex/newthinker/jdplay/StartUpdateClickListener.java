/*
 * Handles the update dialog's button by starting the device update through the DeviceUpdateManager
 * singleton.
 */
package com.sylarex.newthinker.jdplay;

import android.content.DialogInterface;

import com.garrafen.support.jdplay.sdk.manager.DeviceUpdateManager;

final class StartUpdateClickListener implements DialogInterface.OnClickListener {
    final ShowUpdateDialogRunnable runnable;

    StartUpdateClickListener(ShowUpdateDialogRunnable showUpdateDialogRunnable) {

        this.runnable = showUpdateDialogRunnable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The update starts no matter which button index i is reported.
        DeviceUpdateManager.getInstance().startUpdate();
    }
}
