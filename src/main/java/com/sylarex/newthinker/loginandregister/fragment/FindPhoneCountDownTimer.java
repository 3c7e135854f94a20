/*
 * Runs a 60-second countdown in one-second ticks on FindPhonePWDFrg's get-code button, keeping it
 * disabled and showing the seconds left, then restoring its label.
 */
package com.sylarex.newthinker.loginandregister.fragment;

import android.os.CountDownTimer;

import com.sylarex.newthinker.R;

final class FindPhoneCountDownTimer extends CountDownTimer {
    final FindPhonePWDFrg phoneFragment;

    FindPhoneCountDownTimer(FindPhonePWDFrg fragment) {
        super(60000, 1000);
        phoneFragment = fragment;
    }

    @Override
    public void onTick(long i) {
        phoneFragment.getCodeBtn.setEnabled(false);
        // Milliseconds left are shown as whole seconds, so 42500 ms gives "(42)" before the
        // again-get-code text.
        phoneFragment.getCodeBtn.setText("(" + i / 1000 + ")" + phoneFragment.getResources().getString(R.string.text_again_get_code));
    }

    @Override
    public void onFinish() {
        phoneFragment.getCodeBtn.setText(R.string.text_register_get_code);
        // The fragment's static onCountDownFinish runs after the label is reset.
        FindPhonePWDFrg.onCountDownFinish(phoneFragment);
    }
}
