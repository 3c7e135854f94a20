/*
 * UI-thread step posted by CameraDetailConnectTask when no device info is found; it sets the
 * status label to disconnected.
 */
package com.sylarex.newthinker.camera;

import com.sylarex.newthinker.R;

final class CameraDetailDisconnectUpdater implements Runnable {

    final CameraDetailConnectTask outer;

    CameraDetailDisconnectUpdater(CameraDetailConnectTask cameraDetailConnectTask) {
        this.outer = cameraDetailConnectTask;
    }

    @Override
    public void run() {
        this.outer.activity.curtainStateText.setText(R.string.connstus_disconnect);
    }

}
