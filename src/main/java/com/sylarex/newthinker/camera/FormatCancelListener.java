/*
 * Negative-button handler for the SD-card format prompt. The dialog closes and no format command
 * is sent.
 */
package com.sylarex.newthinker.camera;

import android.content.DialogInterface;

final class FormatCancelListener implements DialogInterface.OnClickListener {

    final FormatSdCardClickListener outer;

    FormatCancelListener(FormatSdCardClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
