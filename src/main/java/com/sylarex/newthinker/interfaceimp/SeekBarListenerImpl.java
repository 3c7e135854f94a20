package com.sylarex.newthinker.interfaceimp;

import android.widget.SeekBar;

/**
 * Seek bar listener whose callbacks do nothing; subclasses override the ones they need.
 */
public abstract class SeekBarListenerImpl implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
