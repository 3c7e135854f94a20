/*
 * Connects a CameraChannel off the main thread, then sends its setup requests on channel 0 in a
 * fixed order: supported streams, device info, audio output format, time zone and finally the
 * requested video quality. The steps run one after another on this thread, so every request
 * follows connect and start.
 */
package com.sylarex.newthinker.utils;

import android.util.Log;

import com.sylarex.newthinker.camera.CameraChannel;
import com.tutk.IOTC.AVIOCTRLDEFs;

final class CameraConnectThread extends Thread {
    final CameraUtils cameraUtils;
    final CameraChannel camera;
    final byte videoQuality;

    CameraConnectThread(CameraUtils cameraUtils, CameraChannel camera, byte videoQuality) {
        this.cameraUtils = cameraUtils;
        this.camera = camera;
        this.videoQuality = videoQuality;
    }

    @Override
    public void run() {
        // connect uses the camera's uid, and start opens channel 0 with the stored username and
        // password; both must come before any sendIOCtrl.
        camera.connect(camera.uid);
        camera.start(0, camera.username, camera.password);

        camera.sendIOCtrl(0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETSUPPORTSTREAM_REQ,
                AVIOCTRLDEFs.SMsgAVIoctrlGetSupportStreamReq.parseContent());

        camera.sendIOCtrl(0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_DEVINFO_REQ,
                AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent());

        camera.sendIOCtrl(0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GET_AUDIOOUTFORMAT_REQ,
                AVIOCTRLDEFs.SMsgAVIoctrlGetAudioOutFormatReq.parseContent());

        // 获取时区
        camera.sendIOCtrl(0, 928,
                AVIOCTRLDEFs.SMsgAVIoctrlTimeZone.parseContent());

        Log.e("connectedCermare", " videoQuality:" + videoQuality);
        // videoQuality is sent last, packed with channel 0 by SetStreamCtrlReq.parseContent(0,
        // videoQuality).
        camera.sendIOCtrl(0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SETSTREAMCTRL_REQ,
                AVIOCTRLDEFs.SMsgAVIoctrlSetStreamCtrlReq.parseContent(0, videoQuality));
    }
}
