/*
 * Closes the security remote activity's loading dialog only when the dialog exists and is
 * currently showing.
 */
package com.sylarex.newthinker.addslave;

final class AddSecurityRemoteDismissTask implements Runnable {
    final AddSecurityRemoteAty activity;
    AddSecurityRemoteDismissTask(AddSecurityRemoteAty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
