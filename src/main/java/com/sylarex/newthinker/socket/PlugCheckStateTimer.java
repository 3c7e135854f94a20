/*
 * Acts as a one-shot delay: when the countdown given to the constructor runs out, it asks the
 * native plug handle to check the plug state of the edited device in the current home. The
 * per-second ticks do nothing.
 */
package com.sylarex.newthinker.socket;

import android.os.CountDownTimer;

import com.sylarex.newthinker.data.GlobalData;

final class PlugCheckStateTimer extends CountDownTimer {
    final PlugCtrmainActivity activity;

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        GlobalData.soLib.plugHandle.checkPlugState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        cancel();
    }

    PlugCheckStateTimer(PlugCtrmainActivity activity, long millisInFuture) {
        // The 1000 ms interval affects only onTick, which is empty, so the sole effect is the
        // single call in onFinish.
        super(millisInFuture, 1000);
        this.activity = activity;
    }
}
