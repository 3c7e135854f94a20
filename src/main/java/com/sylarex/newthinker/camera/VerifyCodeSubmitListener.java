package com.sylarex.newthinker.camera;

import com.videogo.ui.util.DataManager;
import com.videogo.ui.util.VerifyCodeInput;

/**
 * 输入验证码监听器
 */
final class VerifyCodeSubmitListener implements VerifyCodeInput.VerifyCodeInputListener {
    final CameraLiveViewHDActivity.ScreenReceiver outerHolder;

    VerifyCodeSubmitListener(CameraLiveViewHDActivity.ScreenReceiver holder) {
        outerHolder = holder;
    }

    @Override
    public final void onInputVerifyCode(String verifyCode) {
        // The code is stored for the serial before the restart, and play restarts only when a
        // camera is loaded.
        DataManager.getInstance()
                .setDeviceSerialVerifyCode(outerHolder.outer.ysPlayer.deviceInfo.getDeviceSerial(),
                        verifyCode);
        if (outerHolder.outer.ysPlayer.cameraInfo
                != null) {
            outerHolder.outer.ysPlayer.startRealPlay();
        }
    }
}
