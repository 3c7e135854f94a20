/*
 * Stand-in for the EZ SDK's live player. Starting play reports to the handler as the SDK does:
 * 126 connecting, then 127 and 102 (playing), or 103 with an ErrorInfo when the device is offline
 * (400901) or its verify code is missing (400035) or wrong (400036). While it plays, a capture is
 * a blank picture.
 */
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.widget.CustomRect;

public class EZPlayer {
    private final EZDeviceInfo device;
    private Handler handler;
    private String verifyCode;
    public boolean playing;
    public boolean soundOn;
    public boolean talking;

    EZPlayer(EZDeviceInfo device) {
        this.device = device;
    }

    public boolean setHandler(Handler handler) {
        this.handler = handler;
        return true;
    }

    public boolean setSurfaceHold(SurfaceHolder holder) {
        return true;
    }

    public void setPlayVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    private void send(int what, Object obj) {
        if (handler != null) {
            handler.obtainMessage(what, obj).sendToTarget();
        }
    }

    public boolean startRealPlay() {
        send(126, null);
        int error = 0;
        if (device == null || device.getStatus() != 1) {
            error = 400901;
        } else if (device.getIsEncrypt() == 1 && verifyCode == null) {
            error = 400035;
        } else if (device.getIsEncrypt() == 1 && !verifyCode.equals(device.verifyCode)) {
            error = 400036;
        }
        if (error != 0) {
            send(103, new ErrorInfo(error));
            return false;
        }
        playing = true;
        send(127, null);
        send(102, null);
        return true;
    }

    public boolean stopRealPlay() {
        playing = false;
        talking = false;
        return true;
    }

    public void release() {
        handler = null;
    }

    public boolean openSound() {
        soundOn = playing;
        return soundOn;
    }

    public boolean closeSound() {
        soundOn = false;
        return true;
    }

    public boolean startVoiceTalk() {
        talking = playing;
        return talking;
    }

    public boolean stopVoiceTalk() {
        talking = false;
        return true;
    }

    public Bitmap capturePicture() {
        if (!playing) {
            return null;
        }
        Bitmap bmp = Bitmap.createBitmap(640, 360, Bitmap.Config.RGB_565);
        bmp.eraseColor(0xff808080);
        return bmp;
    }

    public boolean setDisplayRegion(boolean enable, CustomRect from, CustomRect to) throws BaseException {
        if (!playing) {
            throw new BaseException("not playing", 400002);
        }
        return true;
    }
}
