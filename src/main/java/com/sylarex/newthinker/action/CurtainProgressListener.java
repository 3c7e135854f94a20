/*
 * Seek bar listener that copies each progress value into the curtain screen's tempPosition and
 * shows it as a percentage, e.g. progress 40 reads "40%".
 */
package com.sylarex.newthinker.action;

import android.widget.SeekBar;

import com.sylarex.newthinker.interfaceimp.SeekBarListenerImpl;

final class CurtainProgressListener extends SeekBarListenerImpl {

    final AddFbCurtianActionAty activity;
    CurtainProgressListener(AddFbCurtianActionAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.tempPosition = progress;
        activity.valueText.setText(activity.tempPosition + "%");
    }
}
