/*
 * Sends one pan/tilt command, with its start or stop action, to the camera selected in a
 * CameraLiveUtil, and is run on a separate thread.
 */
package com.sylarex.newthinker.camera.utils;

import com.videogo.EzvizApplication;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;

final class PtzControlTask implements Runnable {
    final CameraLiveUtil cameraLiveUtil;
    final EZConstants.EZPTZCommand ptzCommand;
    final EZConstants.EZPTZAction ptzAction;

    PtzControlTask(CameraLiveUtil cameraLiveUtil, EZConstants.EZPTZCommand ptzCommand, EZConstants.EZPTZAction ptzAction) {
        this.cameraLiveUtil = cameraLiveUtil;
        this.ptzCommand = ptzCommand;
        this.ptzAction = ptzAction;
    }

    @Override
    public void run() {
        try {
            // cameraInfo is read when the task runs, not when it is created; an SDK failure is
            // only printed.
            EzvizApplication.getOpenSDK().controlPTZ(cameraLiveUtil.cameraInfo.getDeviceSerial(),
                    cameraLiveUtil.cameraInfo.getCameraNo(), ptzCommand, ptzAction, 1);
        } catch (BaseException e) {
            e.printStackTrace();
        }
    }
}
