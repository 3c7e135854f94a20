/*
 * Any touch on the HD view shows the controls; returning false leaves the event unconsumed, so the
 * view still handles it.
 */
package com.sylarex.newthinker.camera;

import android.view.MotionEvent;
import android.view.View;

/**
 * 高清播放界面触摸监听器
 */
final class CameraLiveViewHDTouchListener implements View.OnTouchListener {
    final CameraLiveViewHDActivity activity;

    CameraLiveViewHDTouchListener(CameraLiveViewHDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        activity.controlsHider.showControls();
        return false;
    }
}
