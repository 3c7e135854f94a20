/*
 * Any touch on the monitor page shows the controls; returning false leaves the event unconsumed,
 * so the view keeps handling it.
 */
package com.sylarex.newthinker.camera;

import android.view.MotionEvent;
import android.view.View;

/**
 * 监视页面触摸监听者
 */
final class CameraLiveViewTouchListener implements View.OnTouchListener {
    final CameraLiveViewActivity activity;

    CameraLiveViewTouchListener(CameraLiveViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        activity.controlsHider.showControls();
        return false;
    }
}
