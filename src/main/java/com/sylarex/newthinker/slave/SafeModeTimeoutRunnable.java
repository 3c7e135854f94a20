/*
 * Runs when a safe-mode request times out. It flips the stored safe-mode flag, redraws the panel
 * and the switch from the flipped value, and shows a network timeout error.
 */
package com.sylarex.newthinker.slave;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.widget.SimpleHUD;

final class SafeModeTimeoutRunnable implements Runnable {
    private final SecurityRemoteAty activity;

    SafeModeTimeoutRunnable(SecurityRemoteAty activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // The flip is written to slaveState first, and both the panel view and the switch then
        // read the flipped value.
        activity.slaveState.mMacroPanelSafeMode = !activity.slaveState.mMacroPanelSafeMode;
        activity.switchPanelView(activity.slaveState.mMacroPanelSafeMode);
        activity.safeSwitch.setChecked(activity.slaveState.mMacroPanelSafeMode);
        SimpleHUD.showErrorMessage(activity.context, activity.context.getResources().getString(R.string.text_net_out_time), false);
    }
}
