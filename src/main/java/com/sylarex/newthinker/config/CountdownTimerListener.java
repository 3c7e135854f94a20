/*
 * Sixty-second timer that ticks every second without doing anything and clears the guide
 * activity's loginInProgress flag when it runs out.
 */
package com.sylarex.newthinker.config;

import android.os.CountDownTimer;

final class CountdownTimerListener extends CountDownTimer {
    final AddCameraGuideAty activity;

    CountdownTimerListener( AddCameraGuideAty addCameraGuideAty2) {
        super(60000L, 1000L);
        activity = addCameraGuideAty2;

    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        activity.loginInProgress = false;
    }
}
