/*
 * Shows the update message dialog on the property screen. Its "go update" button starts the device
 * update through StartUpdateClickListener.
 */
package com.sylarex.newthinker.jdplay;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DialogUtils;

final class ShowUpdateDialogRunnable implements Runnable {
    final JdPlayPropertyActivity activity;
    final String message;

    ShowUpdateDialogRunnable(JdPlayPropertyActivity jdPlayPropertyActivity, String str) {

        this.activity = jdPlayPropertyActivity;
        this.message = str;
    }

    @Override
    public final void run() {
        // The message passed in is shown as is, and the button label comes from
        // R.string.text_go_update.
        DialogUtils.showMessageDialog(activity.context, message, DialogType.Common, new StartUpdateClickListener(this), true, R.string.text_go_update);
    }
}
