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
        activity.ezController.setDeviceInfo(activity.ezDeviceInfo, activity.surfaceHolder);
        activity.playHandler.setPlayInfo(null, null, 1, activity.loadBar);
        // Handler and controller are linked both ways and the surface made visible before
        // selectChannelAndPlay starts playback.
        activity.playHandler.setPlayController(activity.ezController);
        activity.ezController.setHandler(activity.playHandler);
        activity.ezController.setActivity(activity);
        activity.surfaceView.setVisibility(View.VISIBLE);
        activity.selectChannelAndPlay();
    }
}
