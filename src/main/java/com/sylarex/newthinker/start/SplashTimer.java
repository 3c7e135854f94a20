/*
 * Timed fallback for the splash screen: after 2000 ms it runs the same launch steps as the lookup
 * listener. It creates soLib, cancels both lookup tasks, sets launched and posts NavigateRunnable
 * after 400 ms.
 */
package com.sylarex.newthinker.start;

import android.os.CountDownTimer;
import android.os.Handler;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.handle.HandleManager;

final class SplashTimer extends CountDownTimer {
    final SplansAty splashAty;

    public void onTick(long millisUntilFinished) {
    }

    SplashTimer(SplansAty splashAty) {
        // Ticks arrive every 1000 ms, but onTick does nothing, so only onFinish matters.
        super(2000L, 1000L);
        this.splashAty = splashAty;
    }

    public void onFinish() {
        this.splashAty.splashTimer.cancel();
        GlobalData.soLib = HandleManager.getInstance(this.splashAty.context);
        if (this.splashAty.ipFetchTask != null) {
            this.splashAty.ipFetchTask.cancel();
        }
        if (this.splashAty.configTask != null) {
            this.splashAty.configTask.cancel();
        }
        this.splashAty.launched = true;
        new Handler().postDelayed(new NavigateRunnable(this.splashAty), 400L);
    }
}
