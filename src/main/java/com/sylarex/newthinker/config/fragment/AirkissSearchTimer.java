/*
 * Countdown for the device search after AirKiss. For 100 seconds it shows the remaining whole
 * seconds in the HUD, and on expiry it asks the fragment to show its reconfigure dialog.
 */
package com.sylarex.newthinker.config.fragment;

import android.os.CountDownTimer;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.widget.SimpleHUD;

final class AirkissSearchTimer extends CountDownTimer {
    final AirkissFrg fragment;

    AirkissSearchTimer(AirkissFrg fragment) {
        // 倒计时100秒，一次1秒
        super(100000, 1000);
        this.fragment = fragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        SimpleHUD.setMessage(fragment.getResources().getString(R.string.text_dev_searching) + millisUntilFinished / 1000 + "S");
    }

    @Override
    public final void onFinish() {
        // Reached only if the timer has not been cancelled before the 100 seconds pass.
        fragment.showReconfigDialog(true);
    }
}
