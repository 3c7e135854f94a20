/*
 * A Runnable that, when run, shows the network-timeout string as a SimpleHUD info message on the
 * song-choosing activity.
 */
package com.sylarex.newthinker.slave;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.widget.SimpleHUD;

final class ChooseSongTimeoutTask implements Runnable {
    final ChooseSongAty activity;

    ChooseSongTimeoutTask(ChooseSongAty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SimpleHUD.showInfoMessage(this.activity, this.activity.getString(R.string.text_net_out_time), false);
    }
}
