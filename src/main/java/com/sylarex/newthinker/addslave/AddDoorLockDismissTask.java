/*
 * Dismisses the door-lock screen's loading dialog when run, skipping the call if the dialog is
 * null or no longer showing.
 */
package com.sylarex.newthinker.addslave;

final class AddDoorLockDismissTask implements Runnable {
    final AddDoorLockAty activity;

    AddDoorLockDismissTask(AddDoorLockAty activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
    }
}
