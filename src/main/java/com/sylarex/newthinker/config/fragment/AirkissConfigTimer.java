/*
 * Countdown shown while an AirKiss network configuration runs. Every second it rewrites the HUD
 * message with the seconds left, and when time runs out it cancels AirKiss through the native
 * handle.
 */
package com.sylarex.newthinker.config.fragment;

import android.os.CountDownTimer;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.widget.SimpleHUD;

final class AirkissConfigTimer extends CountDownTimer {
    final AirkissFrg fragment;

    AirkissConfigTimer(AirkissFrg fragment) {
        // 倒计时60秒，一次1秒
        super(60000, 1000);
        this.fragment = fragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59,400 ms remaining shows as 59S.
        SimpleHUD.setMessage(fragment.getResources().getString(
                R.string.text_esp_configing)
                + millisUntilFinished / 1000 + "S");
    }

    @Override
    public final void onFinish() {
        GlobalData.soLib.thinkerHandle.thinkerAirKissCancel();
    }
}
