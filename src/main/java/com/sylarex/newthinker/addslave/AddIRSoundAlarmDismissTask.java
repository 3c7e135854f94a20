/*
 * Closes the IR sound alarm activity's loading dialog if it exists and is showing, and does
 * nothing otherwise.
 */
package com.sylarex.newthinker.addslave;

final class AddIRSoundAlarmDismissTask implements Runnable {
    final AddIRSoundAlarmAty activity;
    AddIRSoundAlarmDismissTask(AddIRSoundAlarmAty activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
