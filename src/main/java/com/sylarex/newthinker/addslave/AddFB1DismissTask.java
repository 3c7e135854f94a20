/*
 * Dismisses the FB1 scan screen's loading dialog when run, but only if it exists and is still
 * showing.
 */
package com.sylarex.newthinker.addslave;

final class AddFB1DismissTask implements Runnable {
    final AddFB1ScanfAty activity;

    AddFB1DismissTask(AddFB1ScanfAty activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
    }
}
