/*
 * Runnable that closes the scene-board activity's loading dialog only if one exists and is
 * showing, so a late or repeated run has no effect.
 */
package com.sylarex.newthinker.activity;

final class DismissLoadingDialogTask implements Runnable {

    final AddSceneBoardAty activity;

    DismissLoadingDialogTask(AddSceneBoardAty activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }

    }
}
