/*
 * Toolbar right-button handler: it cancels the controls' hide timer, then opens
 * CameraDetailActivity for a result with request code 10.
 */
package com.sylarex.newthinker.camera;

import android.content.Intent;

import com.sylarex.newthinker.view.CommonToolbar;

/**
 * 右方点击监听器
 */
final class CameraLiveViewHDRightListener implements CommonToolbar.RightListener {
    final CameraLiveViewHDActivity activity;

    CameraLiveViewHDRightListener(CameraLiveViewHDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void rightClick() {
        activity.controlsHider.cancelHideTimer();
        activity.startActivityForResult(new Intent(activity, CameraDetailActivity.class), 10);
    }
}
