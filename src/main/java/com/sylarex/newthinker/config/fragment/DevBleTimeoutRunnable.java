/*
 * Timeout task for DevBleConfigFrg that shows the network-timeout error message in the HUD.
 */
package com.sylarex.newthinker.config.fragment;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.widget.SimpleHUD;

final class DevBleTimeoutRunnable implements Runnable {
    final DevBleConfigFrg fragment;

    DevBleTimeoutRunnable(DevBleConfigFrg fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Skips the message when configActivity is null, because the HUD is shown on that
        // activity.
        if (fragment.configActivity != null) {
            SimpleHUD.showErrorMessage(fragment.configActivity, fragment.getString(R.string.text_net_out_time), true);
        }
    }
}
