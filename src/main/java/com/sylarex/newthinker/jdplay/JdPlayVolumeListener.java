/*
 * Sets the volume to the seek bar's progress once the user releases the thumb. Progress changes
 * during dragging are ignored, so one volume call is made per touch.
 */
package com.sylarex.newthinker.jdplay;

import android.widget.SeekBar;

final class JdPlayVolumeListener implements SeekBar.OnSeekBarChangeListener {

    final JdPlayControlActivity activity;

    JdPlayVolumeListener(JdPlayControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.presenter.setVolume(seekBar.getProgress());
    }
}
