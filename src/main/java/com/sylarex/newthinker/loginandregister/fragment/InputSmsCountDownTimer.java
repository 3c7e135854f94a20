/*
 * Runs a 60-second countdown in one-second ticks on InputSMSFrg's resend button, keeping it
 * disabled while counting and re-enabling it at the end.
 */
package com.sylarex.newthinker.loginandregister.fragment;

import android.os.CountDownTimer;

import com.sylarex.newthinker.R;

final class InputSmsCountDownTimer extends CountDownTimer {
    final InputSMSFrg inputSmsFragment;

    InputSmsCountDownTimer(InputSMSFrg fragment) {
        super(60000, 1000);
        inputSmsFragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        inputSmsFragment.resendBtn.setEnabled(false);
        // Milliseconds left become whole seconds placed straight before the text, so 30500 ms
        // shows "30" and then the again-get-code string.
        inputSmsFragment.resendBtn.setText(millisUntilFinished / 1000 + inputSmsFragment.getResources().getString(R.string.text_again_get_code));
    }

    @Override
    public void onFinish() {
        // The button is enabled again before the fragment's static onCountDownFinish runs.
        inputSmsFragment.resendBtn.setEnabled(true);
        inputSmsFragment.resendBtn.setText(R.string.text_register_get_code);
        InputSMSFrg.onCountDownFinish(inputSmsFragment);
    }
}
