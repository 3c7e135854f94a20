package com.sylarex.newthinker.camera;

import android.view.View;

/**
 * 监视页面初始化任务
 */
final class CameraLiveViewInitTask implements Runnable {
    final CameraLiveViewActivity activity;

    CameraLiveViewInitTask(CameraLiveViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 为播放萤石云设备视频准备相关信息
        activity.ezController.setDeviceView(activity.ezDeviceInfo, activity.surfaceHolder);
        activity.playHandler.setPlayContext(null, null, 1, activity.loadBar);
        // Handler and controller are linked both ways and the surface made visible before
        // chooseCameraAndPlay starts playback.
        activity.playHandler.setLiveUtil(activity.ezController);
        activity.ezController.setHandler(activity.playHandler);
        activity.surfaceView.setVisibility(View.VISIBLE);
        activity.ezController.chooseCameraAndPlay(activity);
    }
}
