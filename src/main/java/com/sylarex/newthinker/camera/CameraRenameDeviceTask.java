/*
 * Runs off the UI thread and renames the device through the SDK returned by
 * EzvizApplication.getOpenSDK(). It uses the uid and name already written to GlobalData.editHost;
 * a BaseException is only printed.
 */
package com.sylarex.newthinker.camera;

import com.sylarex.newthinker.data.GlobalData;
import com.videogo.EzvizApplication;
import com.videogo.exception.BaseException;

final class CameraRenameDeviceTask implements Runnable {

    final CameraDetailRenameListener outer;

    CameraRenameDeviceTask(CameraDetailRenameListener cameraDetailRenameListener) {
        this.outer = cameraDetailRenameListener;
    }

    @Override
    public void run() {
        try {
            EzvizApplication.getOpenSDK().setDeviceName(GlobalData.editHost.mCamUid, GlobalData.editHost.mName);
        } catch (BaseException e) {
            e.printStackTrace();
        }
    }

}
