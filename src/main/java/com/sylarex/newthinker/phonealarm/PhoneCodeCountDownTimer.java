/*
 * Sixty second countdown for the get-code button, ticking once a second and handing the button
 * back when it ends.
 */
package com.sylarex.newthinker.phonealarm;

import android.os.CountDownTimer;

import com.sylarex.newthinker.R;

final class PhoneCodeCountDownTimer extends CountDownTimer {

    final AddAlarmPhoneNumAty owner;

    PhoneCodeCountDownTimer(AddAlarmPhoneNumAty owner) {
        super(60000, 1000);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        this.owner.codeButton.setEnabled(true);
        this.owner.codeButton.setText(R.string.text_register_get_code);
        // The button is enabled again, and a new code response may start the countdown again.
        this.owner.canSendCode = true;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Each tick keeps the button disabled and shows the whole seconds left: with 45300 ms left
        // it shows 45 followed by the get-again text.
        this.owner.codeButton.setEnabled(false);
        this.owner.codeButton.setText(millisUntilFinished / 1000
                + this.owner.getResources().getString(
                R.string.text_again_get_code));
    }
}
