/*
 * Handles the confirm button of the "app is already newest" alert shown after a visible check; it
 * only cancels that dialog and changes no update state.
 */
package com.sylarex.newthinker.update;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final UpdateManager.UpdateInfoTask updateTask;

    DismissClickListener(UpdateManager.UpdateInfoTask updateTask) {
        this.updateTask = updateTask;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
