/*
 * Looks up the EZ device for GlobalData.editCameraDevInfo's mCamUid, stores the result on the
 * activity, then posts 1011 on success or 1012 when none is found, leaving UI work to uiHandler.
 */
package com.sylarex.newthinker.camera;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.DeviceUtils;

/**
 * 高清播放界面萤石设备信息加载任务
 */
final class DeviceInfoLoadTask implements Runnable {
    final CameraLiveViewHDActivity activity;

    DeviceInfoLoadTask(CameraLiveViewHDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.ezDeviceInfo = DeviceUtils.getEZDeviceBySerial(GlobalData.editCameraDevInfo.mCamUid);
        if (activity.ezDeviceInfo == null) {
            activity.uiHandler.sendEmptyMessage(1012);
        } else {
            activity.uiHandler.sendEmptyMessage(1011);
        }
    }
}
