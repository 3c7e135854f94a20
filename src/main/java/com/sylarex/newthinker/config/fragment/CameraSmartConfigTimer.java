/*
 * Sixty-second countdown during camera smart configuration that shows the remaining seconds in the
 * HUD each second. When it expires, it opens AddCameraDeviceActivity with the issmart extra set to
 * true and finishes the current activity.
 */
package com.sylarex.newthinker.config.fragment;

import android.content.Intent;
import android.os.CountDownTimer;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.config.AddCameraDeviceActivity;
import com.sylarex.newthinker.widget.SimpleHUD;

final class CameraSmartConfigTimer extends CountDownTimer {
    final CameraSmartConfigFrg fragment;

    CameraSmartConfigTimer(CameraSmartConfigFrg fragment) {
        // 倒计时60秒，一次1秒
        super(60 * 1000, 1000);
        this.fragment = fragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        SimpleHUD.setMessage(fragment.getResources().getString(R.string.text_excess_time) + millisUntilFinished / 1000 + "S");
    }

    @Override
    public final void onFinish() {
        Intent intent = new Intent();
        intent.setClass(fragment.activity, AddCameraDeviceActivity.class);
        intent.putExtra("issmart", true);
        fragment.startActivity(intent);
        // Finishing after startActivity removes the config screen from the back stack, so pressing
        // back does not return to it.
        fragment.activity.finish();
    }
}
