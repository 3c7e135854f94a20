/*
 * Closes the update prompt when its later button is pressed, by cancelling the dialog and leaving
 * all update state untouched.
 */
package com.sylarex.newthinker.update;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final UpdateManager updater;

    CancelClickListener(UpdateManager updater) {
        this.updater = updater;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
