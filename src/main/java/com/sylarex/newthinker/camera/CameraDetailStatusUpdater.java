/*
 * UI-thread step posted by CameraDetailConnectTask after device info is found. A status of 1 shows
 * connected and any other value shows disconnected; the posting task has already checked
 * ezDeviceInfo for null.
 */
package com.sylarex.newthinker.camera;

import com.sylarex.newthinker.R;

final class CameraDetailStatusUpdater implements Runnable {

    final CameraDetailConnectTask outer;

    CameraDetailStatusUpdater(CameraDetailConnectTask cameraDetailConnectTask) {
        this.outer = cameraDetailConnectTask;
    }

    @Override
    public void run() {
        if (this.outer.activity.ezDeviceInfo.getStatus() == 1) {
            this.outer.activity.curtainStateText.setText(R.string.connstus_connected);
        } else {
            this.outer.activity.curtainStateText.setText(R.string.connstus_disconnect);
        }
    }

}
