/*
 * Turns the EZ device lookup result into UI work on the HD live-view screen, using codes 1011 and
 * 1012, the same ones DeviceInfoLoadTask posts. With 1011 and a loaded ezDeviceInfo it publishes
 * the device globally, checks that it is online, and links player and message handler before
 * playback starts. With 1012 it shows a failure toast.
 */
package com.sylarex.newthinker.camera;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.ToastUtils;

/**
 * 高清播放界面UI更新Handler
 */

final class CameraLiveViewHDHandler extends Handler {
    final CameraLiveViewHDActivity activity;

    CameraLiveViewHDHandler(CameraLiveViewHDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 已经获取到播放信息
            case 1011:
                Log.e("CameraLiveViewHDA", "handleMessage: MSG_GET_EZ_DEVICE_INO_SUCCESS");
                // playType is set before the null check, so it stays YS_CAMERA even when the
                // failure path runs.
                activity.playType = CameraLiveViewHDActivity.RealPlayType.YS_CAMERA;

                if (activity.ezDeviceInfo != null) {
                    // The device is published to GlobalData before the online check, so an offline
                    // camera is still stored.
                    GlobalData.currentEZDeviceInfo = activity.ezDeviceInfo;
                    if (activity.ezDeviceInfo.getStatus() != 1) {
                        ToastUtils.show(activity, R.string.camera_not_online);
                        return;
                    }
                    // 为播放萤石云设备视频准备相关信息
                    activity.ysPlayer.setDeviceView(activity.ezDeviceInfo, activity.surfaceHolder);
                    // The handler must know the player and the player the handler before
                    // chooseCameraAndPlay starts playback.
                    activity.messageHandler.setPlayContext(null, null,
                            1, activity.loadBar);
                    activity.messageHandler.setLiveUtil(activity.ysPlayer);
                    activity.ysPlayer.setHandler(activity.messageHandler);
                    activity.yingShiSurface.setVisibility(View.VISIBLE);
                    activity.ysPlayer.chooseCameraAndPlay(activity);
                    // This return keeps a successful start from dropping into the 1012 failure
                    // toast.
                    return;
                }
                // 设备信息为空时按获取失败处理
            // 获取播放信息失败
            case 1012:
                ToastUtils.show(activity, R.string.remoteplayback_fail);
                break;
            default:
                break;
        }
    }
}
