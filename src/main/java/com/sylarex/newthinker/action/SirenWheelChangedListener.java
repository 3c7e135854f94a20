/*
 * Tracks the siren duration wheel, storing the chosen number of seconds on the activity and
 * showing it.
 */
package com.sylarex.newthinker.action;

import android.util.Log;

import com.wx.wheelview.socket.widget.OnWheelChangedListener;
import com.wx.wheelview.socket.widget.WheelView;

final class SirenWheelChangedListener implements OnWheelChangedListener {
    final AddSirenActionAty activity;

    SirenWheelChangedListener(AddSirenActionAty activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Wheel indexes start at 0 but durations start at 1, so index 4 stores 5 seconds. The
        // value is stored before the label reads it back.
        this.activity.sirenSecond = ((short) (newValue + 1));
        Log.e("AddSirenActionAty", "onChanged: newValue =" + newValue + "  ; oldValue = " + oldValue);
        this.activity.durationText.setText(String.valueOf(this.activity.sirenSecond));
    }
}
