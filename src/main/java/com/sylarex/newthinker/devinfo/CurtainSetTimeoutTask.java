/*
 * Clears the curtain settings screen's operating flag, which CurtainRollbackListener raises before
 * a rollback request, and shows the network timeout message in a HUD.
 */
package com.sylarex.newthinker.devinfo;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.widget.SimpleHUD;

/**
 *
 * 窗帘设置超时回调
 */

final class CurtainSetTimeoutTask implements Runnable {
    final WiFiCurtainSetAty curtainSetAty;

    CurtainSetTimeoutTask(WiFiCurtainSetAty wiFiCurtainSetAty) {
        this.curtainSetAty = wiFiCurtainSetAty;
    }

    @Override
    public final void run() {
        this.curtainSetAty.operating = false;
        SimpleHUD.showInfoMessage(this.curtainSetAty.context, this.curtainSetAty.getString(R.string.text_net_out_time), false);
    }
}
