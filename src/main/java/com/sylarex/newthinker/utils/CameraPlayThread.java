/*
 * Starts live video off the main thread: it attaches a camera to a MonitorExt view, starts showing
 * channel 0, and then posts message 102 to CameraUtils.messageHandler.
 */
package com.sylarex.newthinker.utils;

import android.util.Log;

import com.sylarex.newthinker.camera.CameraChannel;
import com.sylarex.newthinker.camera.MonitorExt;

final class CameraPlayThread extends Thread {
    final CameraUtils cameraUtils;
    final MonitorExt monitor;
    final CameraChannel camera;

    CameraPlayThread(CameraUtils cameraUtils, MonitorExt monitor, CameraChannel camera) {
        this.cameraUtils = cameraUtils;
        this.monitor = monitor;
        this.camera = camera;
    }

    @Override
    public void run() {
        // If either the monitor or the camera is null, the thread ends without doing anything and
        // no message is posted.
        if (monitor != null) {
            monitor.setMaxZoom(3.f);
            if (camera != null) {
                // The camera's dither setting is copied onto the monitor before the camera is
                // attached to it.
                monitor.mEnableDither = camera.mEnableDither;
                monitor.attachCamera(camera, 0);
                camera.startShow(0, true, true, true);
                Log.e("playmoniter", "startShow ---------------- > ");
                cameraUtils.messageHandler.sendEmptyMessage(102);
            }
        }
    }
}
