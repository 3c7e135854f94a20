/*
 * Shows a confirm dialog telling the user the player device is offline. It uses the confirm and
 * cancel string labels, and the offline listener handles the button click.
 */
package com.sylarex.newthinker.jdplay;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.utils.DialogUtils;

final class JdPlayOfflineDialogTask implements Runnable {

    final JdPlayControlActivity activity;

    JdPlayOfflineDialogTask(JdPlayControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogUtils.showConfirmDialog(activity.context,
                activity.context.getString(R.string.title_jdplay_offline),
                activity.context.getString(R.string.text_jdplay_dev_offline),
                new JdPlayOfflineDialogListener(this),
                false,
                R.string.text_confirm,
                R.string.text_cancel);
    }
}
