/*
 * Seek bar listener for the RoomInfoFragment's curtain control. Progress is only cached while the
 * thumb moves, and the curtain command is sent once, on release, with the last cached level.
 */
package com.sylarex.newthinker.fragment;

import android.widget.SeekBar;

import com.sylarex.newthinker.interfaceimp.SeekBarListenerImpl;

final class RoomInfoSeekBarListener extends SeekBarListenerImpl {

    private final RoomInfoFragment fragment;

    RoomInfoSeekBarListener(RoomInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.lightLevel = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The fragment's viewPager scan-scroll is turned off while the thumb is held and turned
        // back on in onStopTrackingTouch.
        fragment.viewPager.setScanScroll(false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.viewPager.setScanScroll(true);
        RoomInfoFragment.controlCurtain(fragment, fragment.lightLevel);
    }

}
