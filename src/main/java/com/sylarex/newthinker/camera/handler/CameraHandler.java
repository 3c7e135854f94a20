/*
 * Dispatches playback messages on the handler's thread according to the mode given to
 * setPlayContext: mode 0, mode 2 and every other value each handle their own message codes. Mode 0
 * starts monitoring through CameraUtils, hides a progress bar, shows error toasts or broadcasts
 * WRONG_PASSWORD locally. Mode 2 only hides the progress bar. The last branch drives
 * CameraLiveUtil through start, success, failure and video-level changes, using the codes it logs
 * as realplay events. Callers set the play context, and the camera utils or live util for the
 * branch in use, before any message arrives.
 */
package com.sylarex.newthinker.camera.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.camera.CameraChannel;
import com.sylarex.newthinker.camera.MonitorExt;
import com.sylarex.newthinker.camera.utils.CameraLiveUtil;
import com.sylarex.newthinker.utils.CameraUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.videogo.errorlayer.ErrorInfo;

/**
 * @Description: handler处理一些信息
 */
public final class CameraHandler extends Handler {
    private Context context;
    /**
     * Defaults to 0, so every message goes through the first branch until setPlayContext is
     * called.
     */
    private int mode;
    private MonitorExt monitor;
    private CameraChannel camera;
    private ProgressBar progressBar;
    private CameraUtils cameraUtils = null;
    private CameraLiveUtil liveUtil;

    /**
     * Only the application context is kept, so toasts and local broadcasts never hold on to the
     * Activity or other context that was passed in.
     */
    public CameraHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setPlayContext(CameraChannel camera, MonitorExt monitor, int mode, ProgressBar progressBar) {
        this.camera = camera;
        this.monitor = monitor;
        this.mode = mode;
        this.progressBar = progressBar;
    }


    public void setLiveUtil(CameraLiveUtil liveUtil) {
        this.liveUtil = liveUtil;
    }

    public void setCameraUtils(CameraUtils cameraUtils) {
        this.cameraUtils = cameraUtils;
    }

    @Override
    public void handleMessage(Message msg) {
        if (mode == 0) {
            switch (msg.what) {
                // Starts monitoring only once a camera has been set, and this case also needs the
                // cameraUtils given to setCameraUtils.
                case 2:
                    if (camera != null) {
                        cameraUtils.startMonitor(monitor, camera);
                    }
                    break;
                case 8:
                    ToastUtils.showToast(context, R.string.text_connect_fial);
                    break;
                case 5:  //登录错误
                    // Receivers of the local WRONG_PASSWORD intent handle the login error; the
                    // last branch sends the same intent for two player error codes.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("WRONG_PASSWORD"));
                    break;
                case 4: //协议未知
                    ToastUtils.showToast(context, R.string.text_unknow_dev);
                    break;
                case 6: //请求-设备超时
                    ToastUtils.showToast(context, R.string.text_request_time_out);
                    break;
                case 98:
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        } else if (mode == 2) {
            switch (msg.what) {
                case 1010: //隐藏加载进度
                    progressBar.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else {
            Log.e("CameraHandler", "handleMessage: " + msg.what);
            switch (msg.what) {
                case 100: //设置清晰度
                    // Needs camera, player and device; if any of them is missing the method
                    // returns at once and never reaches super.handleMessage.
                    if (liveUtil.cameraInfo != null && liveUtil.player != null && liveUtil.deviceInfo != null) {
                        liveUtil.applyVideoLevel();
                        break;
                    }
                    return;
                case 126:
                    Log.e("CameraHandler", "handleMessage:  =  MSG_REALPLAY_CONNECTION_START");
                    break;
                case 127:
                    Log.e("CameraHandler", "handleMessage:  =  MSG_REALPLAY_CONNECTION_SUCCESS");
                    break;
                case 125:
                    Log.e("CameraHandler", "handleMessage:  =  MSG_REALPLAY_PLAY_START");
                    // Code 125 is sent by CameraLiveUtil.startRealPlay itself, before the player
                    // is created.
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case 102:
                    Log.e("CameraHandler", "handleMessage:  =  MSG_REALPLAY_PLAY_SUCCESS");
                    progressBar.setVisibility(View.GONE);
                    liveUtil.markVideoModeReady();  //记录播放
                    break;
                case 103: //播放失败
                    // The player is stopped and released before the error is reported, which sets
                    // playState to 2 so that a later startRealPlay is not ignored; a null obj ends
                    // here with no toast.
                    liveUtil.stopRealPlay();
                    if (msg.obj == null) {
                        break;
                    }
                    ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                    switch (errorInfo.errorCode) {
                        // Both of these codes are reported as a wrong password; any other error
                        // code shows the general play-failure toast.
                        case 400035:
                        case 400036:
                            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("WRONG_PASSWORD"));
                            break;
                        default:
                            ToastUtils.showToast(context, R.string.realplay_play_fail);
                            break;
                    }
                    break;
                case 105: //设置清晰度成功
                    // Restarts playback only if it had reached the success state that code 102
                    // sets.
                    liveUtil.restartAfterVideoMode();
                    break;
                case 106: //设置清晰度失败
                    ToastUtils.showToast(context, R.string.realplay_set_vediomode_fail);
                    break;
                default:
                    break;
            }
        }
        super.handleMessage(msg);
    }

}
