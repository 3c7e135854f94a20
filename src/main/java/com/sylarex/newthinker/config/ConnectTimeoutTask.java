/*
 * Runnable that reports a network timeout on the ThinkerConfig screen: while that screen still has
 * a context, it shows an error HUD with the timeout text and then calls thinkerAirKissCancel on
 * the shared native handle.
 */
package com.sylarex.newthinker.config;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.widget.SimpleHUD;

final class ConnectTimeoutTask implements Runnable {
    final ThinkerConfig config;

    ConnectTimeoutTask(ThinkerConfig config) {
        this.config = config;
    }

    public final void run() {
        if (this.config.context != null) {
            SimpleHUD.showErrorMessage(this.config.context, this.config.getResources().getString(R.string.text_net_out_time), Boolean.valueOf(false));
            GlobalData.soLib.thinkerHandle.thinkerAirKissCancel();
        }
    }
}
