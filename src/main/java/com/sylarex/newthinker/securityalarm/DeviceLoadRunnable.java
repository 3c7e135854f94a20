/*
 * Run on a worker thread by HomeCameraRealplayActivity.startPlay, it fetches the EZOpenSDK device
 * for the selected device's mCamUid into the activity's ezDeviceInfo. It then posts 1011 if the
 * device was found or 1012 if it is null, for messageDeal to handle on the UI thread.
 */
package com.sylarex.newthinker.securityalarm;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.DeviceUtils;

final class DeviceLoadRunnable implements Runnable {
    final HomeCameraRealplayActivity activity;

    DeviceLoadRunnable(HomeCameraRealplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.ezDeviceInfo = DeviceUtils.getEZDeviceBySerial(GlobalData.editCameraDevInfo.mCamUid);
        if (activity.ezDeviceInfo == null) {
            activity.handler.sendEmptyMessage(1012);
        } else {
            activity.handler.sendEmptyMessage(1011);
        }
    }
}
