/*
 * Sends the LED brightness to the device when the user releases the seek bar. It ignores
 * intermediate drag positions and shows a loading HUD while the request runs.
 */
package com.sylarex.newthinker.jdplay;

import android.widget.SeekBar;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.widget.SimpleHUD;

final class LedBrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    final JdLedSetActivity activity;

    LedBrightnessSeekListener(JdLedSetActivity jdLedSetActivity) {

        this.activity = jdLedSetActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // This fires only when the drag ends, so a whole drag sends one request, with the final
        // progress value.
        SimpleHUD.showLoadingMessage(activity.context, activity.getString(R.string.oning_led), true);
        activity.ledPresenter.setLedBrigth(seekBar.getProgress());
    }
}
