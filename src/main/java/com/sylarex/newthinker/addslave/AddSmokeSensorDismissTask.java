/*
 * Closes the smoke sensor activity's loading dialog when it exists and is showing; otherwise it
 * does nothing.
 */
package com.sylarex.newthinker.addslave;

final class AddSmokeSensorDismissTask implements Runnable {
    final AddSmokeSensorAty activity;
    AddSmokeSensorDismissTask(AddSmokeSensorAty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
