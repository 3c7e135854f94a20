/*
 * Runs when the camera config HUD is dismissed. It stops the HiChip smart Wi-Fi connection and
 * cancels the fragment's countdown, so the timer's expiry navigation no longer happens.
 */
package com.sylarex.newthinker.config.fragment;

import android.content.DialogInterface;

import com.sylarex.newthinker.widget.SimpleHUD;
import com.hichip.HiSmartWifiSet;

final class CameraStopSmartConfigListener implements SimpleHUD.DialogDismissListener {
    final CameraSmartConfigFrg fragment;

    CameraStopSmartConfigListener(CameraSmartConfigFrg fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void dialogDismissListener(DialogInterface dialog) {
        HiSmartWifiSet.HiStopSmartConnection();
        fragment.countDownTimer.cancel();
    }
}
