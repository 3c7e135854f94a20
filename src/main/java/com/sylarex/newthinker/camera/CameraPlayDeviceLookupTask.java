/*
 * Background lookup of device info for GlobalData.editCameraDevInfo.mCamUid. The result is stored
 * on the activity, and the play handler receives message 1012 when nothing is found, 1011
 * otherwise.
 */
package com.sylarex.newthinker.camera;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.DeviceUtils;

final class CameraPlayDeviceLookupTask implements Runnable {

    final TutkCameraPalyActivity activity;

    CameraPlayDeviceLookupTask(TutkCameraPalyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.deviceInfo = DeviceUtils.getEZDeviceBySerial(GlobalData.editCameraDevInfo.mCamUid);
        if (this.activity.deviceInfo == null) {
            this.activity.playHandler.sendEmptyMessage(1012);
            return;
        }
        this.activity.playHandler.sendEmptyMessage(1011);
    }

}
