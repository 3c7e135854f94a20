/*
 * Background task that looks up device info for GlobalData.editHost.mCamUid and stores it on the
 * activity. It then posts a UI-thread update: the disconnected label when the lookup returns null,
 * otherwise a label based on the device status.
 */
package com.sylarex.newthinker.camera;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.DeviceUtils;

final class CameraDetailConnectTask implements Runnable {

    final CameraDetailActivity activity;

    CameraDetailConnectTask(CameraDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.ezDeviceInfo = DeviceUtils.getEZDeviceBySerial(GlobalData.editHost.mCamUid);
        if (this.activity.ezDeviceInfo == null) {
            this.activity.runOnUiThread(new CameraDetailDisconnectUpdater(this));
        } else {
            this.activity.runOnUiThread(new CameraDetailStatusUpdater(this));
        }
    }

}
