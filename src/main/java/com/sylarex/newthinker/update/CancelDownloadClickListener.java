/*
 * Handles the cancel button of the download progress dialog: it closes the dialog and sets the
 * manager's cancelled flag, which stops the download loop before its next read.
 */
package com.sylarex.newthinker.update;

import android.content.DialogInterface;

final class CancelDownloadClickListener implements DialogInterface.OnClickListener {
    final UpdateManager updater;

    CancelDownloadClickListener(UpdateManager updater) {
        this.updater = updater;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        updater.cancelled = true;
    }
}
