package com.sylarex.newthinker.camera;

import android.graphics.Bitmap;

import com.sylarex.newthinker.base.BaseActivity;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IRegisterIOTCListener;

/**
 * A screen that talks to a LAN camera by IO control: the camera's channel reports and IO-control
 * replies come to messageDeal as messages of their code (a reply's bytes in obj); frames are not
 * shown. The screen stops listening when it is destroyed.
 */
public abstract class CameraIOActivity extends BaseActivity implements IRegisterIOTCListener {
    CameraChannel camera;

    @Override
    protected void onDestroy() {
        if (camera != null) {
            camera.unregisterIOTCListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
        handler.obtainMessage(resultCode).sendToTarget();
    }

    @Override
    public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
        handler.obtainMessage(avIOCtrlMsgType, data).sendToTarget();
    }

    @Override
    public void receiveSessionInfo(Camera camera, int resultCode) {
    }

    @Override
    public void receiveFrameData(Camera camera, int avChannel, Bitmap bmp) {
    }

    @Override
    public void receiveFrameDataForMediaCodec(Camera camera, int avChannel, byte[] buf, int length,
            int frameNo, byte[] frameInfo, boolean isIFrame, int codecId) {
    }

    @Override
    public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate,
            int onlineNum, int frameCount, int incompleteFrameCount) {
    }
}
