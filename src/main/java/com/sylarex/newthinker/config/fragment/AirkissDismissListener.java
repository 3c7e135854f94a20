/*
 * Runs when the progress HUD is dismissed during AirKiss. It cancels the native AirKiss session
 * and also cancels the fragment's connect countdown, so that timer's onFinish no longer fires.
 */
package com.sylarex.newthinker.config.fragment;

import android.content.DialogInterface;
import android.util.Log;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.widget.SimpleHUD;

final class AirkissDismissListener implements SimpleHUD.DialogDismissListener {
    final AirkissFrg fragment;

    AirkissDismissListener(AirkissFrg fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void dialogDismissListener(DialogInterface di) {
        Log.e("AirKiss", " stopConfig");
        GlobalData.soLib.thinkerHandle.thinkerAirKissCancel();
        fragment.connectTimer.cancel();
    }
}
