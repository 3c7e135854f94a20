/*
 * Handles the refuse slide: stops the vibration and finishes the call screen, whose onDestroy then
 * stops the ringtone and the timer.
 */
package com.ixretro.push;

import com.sylarex.newthinker.view.TouchSwitchButton;

final class RefuseCallListener implements TouchSwitchButton.OnActionSelectedListener {
    final InCallActivity activity;

    RefuseCallListener(InCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int onSelected() {
        activity.vibrator.cancel();
        activity.finish();
        return 0;
    }
}
