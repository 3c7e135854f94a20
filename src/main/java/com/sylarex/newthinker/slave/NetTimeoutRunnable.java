/*
 * Runs when a request from AutoCurtainSetAty gets no answer in time: it clears the activity's
 * waitingResult flag and shows a network-timeout message.
 */
package com.sylarex.newthinker.slave;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.widget.SimpleHUD;

final class NetTimeoutRunnable implements Runnable {
    final AutoCurtainSetAty owner;

    NetTimeoutRunnable(AutoCurtainSetAty autoCurtainSetAty) {
        this.owner = autoCurtainSetAty;
    }

    @Override
    public final void run() {
        owner.waitingResult = false;
        SimpleHUD.showInfoMessage(owner.context, owner.getString(R.string.text_net_out_time), false);
    }
}
