/*
 * Runnable for GLSlaveDetail that flips the stored mMacroPanelSafeMode back and redraws safe mode
 * through refreshSafeMode(false). It then shows the network-timeout error message.
 */
package com.sylarex.newthinker.slave;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.widget.SimpleHUD;

final class SlaveTimeoutTask implements Runnable {
    final GLSlaveDetail detail;

    SlaveTimeoutTask(GLSlaveDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void run() {
        GLSlaveDetail gLSlaveDetail = this.detail;
        // The value is flipped rather than assigned, so running the task twice would restore the
        // original value.
        gLSlaveDetail.slaveState.mMacroPanelSafeMode = !gLSlaveDetail.slaveState.mMacroPanelSafeMode;
        this.detail.refreshSafeMode(false);
        SimpleHUD.showErrorMessage(this.detail.context, this.detail.context.getResources().getString(R.string.text_net_out_time), Boolean.FALSE);
    }
}
