/*
 * When a camera is picked in the selection dialog, sets the owning CameraLiveUtil's cameraInfo
 * from the chosen device and position, then starts live playback; if no camera info is found for
 * that position, nothing is played.
 */
package com.sylarex.newthinker.camera.utils;

import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.ui.cameralist.SelectCameraDialog;
import com.videogo.ui.util.EZUtils;

/**
 * item项目点击接口
 */
final class CameraItemListener implements SelectCameraDialog.CameraItemClick {
    final CameraLiveUtil cameraLiveUtil;

    CameraItemListener(CameraLiveUtil cameraLiveUtil) {
        this.cameraLiveUtil = cameraLiveUtil;
    }

    @Override
    public void onCameraItemClick(EZDeviceInfo mDeviceInfo, int position) {
        cameraLiveUtil.cameraInfo = EZUtils.getCameraInfoFromDevice(mDeviceInfo, position);
        if (null == cameraLiveUtil.cameraInfo) {
            return;
        }
        cameraLiveUtil.startRealPlay();
    }
}
