/*
 * Closes the water leak sensor activity's loading dialog, skipping the call when the dialog is
 * null or already hidden.
 */
package com.sylarex.newthinker.addslave;

final class AddWaterLeakSensorDismissTask implements Runnable {
    final AddWaterLeakSensorAty activity;
    AddWaterLeakSensorDismissTask(AddWaterLeakSensorAty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
