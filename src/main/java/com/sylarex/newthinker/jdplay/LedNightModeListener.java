/*
 * Handles the night-mode switch on the LED settings screen. On each toggle it shows a loading
 * message built from the "ing", on/off and small-light strings, then passes the new checked state
 * to the activity's ledPresenter.
 */
package com.sylarex.newthinker.jdplay;

import android.widget.CompoundButton;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.widget.SimpleHUD;

final class LedNightModeListener implements CompoundButton.OnCheckedChangeListener {
    final JdLedSetActivity ledActivity;

    LedNightModeListener(JdLedSetActivity activity) {
        ledActivity = activity;
    }

    @Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SimpleHUD.showLoadingMessage(ledActivity.context,
                ledActivity.getString(R.string.ing) + (isChecked ? ledActivity.getString(
                        R.string.text_turn_on) : ledActivity.getString(R.string.text_turn_off))
                        + ledActivity.getString(R.string.small_light), true);
        ledActivity.ledPresenter.openLedNigthMode(isChecked);
    }
}
