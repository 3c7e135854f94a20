/*
 * Seeks playback only when the user lets go of the seek bar, passing its final progress to
 * presenter.seekTo; progress changes during dragging send nothing.
 */
package com.sylarex.newthinker.jdplay;

import android.widget.SeekBar;

final class JdPlaySeekListener implements SeekBar.OnSeekBarChangeListener {

    final JdPlayControlActivity activity;

    JdPlaySeekListener(JdPlayControlActivity activity) {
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
        activity.presenter.seekTo(seekBar.getProgress());
    }
}
