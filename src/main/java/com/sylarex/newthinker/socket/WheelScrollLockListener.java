/*
 * Locks two wheels on DoubleClickStartDelayAty when the wheel this listens to reaches position 2.
 * Both wheels are reset to their first item and stop scrolling, and any other position unlocks
 * them again.
 */
package com.sylarex.newthinker.socket;

import com.wx.wheelview.socket.widget.OnWheelChangedListener;
import com.wx.wheelview.socket.widget.WheelView;

final class WheelScrollLockListener implements OnWheelChangedListener {
    final DoubleClickStartDelayAty activity;
    /**
     * firstWheel and secondWheel are the wheels being locked. The wheel being listened to arrives
     * as the onChanged argument and is not used.
     */
    final WheelView firstWheel;
    final WheelView secondWheel;

    WheelScrollLockListener(DoubleClickStartDelayAty doubleClickStartDelayAty, WheelView wheelView, WheelView wv2) {
        activity = doubleClickStartDelayAty;
        firstWheel = wheelView;
        secondWheel = wv2;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (newValue == 2) {
            firstWheel.setCurrentItem(0);
            secondWheel.setCurrentItem(0);
            firstWheel.setCanScroll(false);
            secondWheel.setCanScroll(false);
        } else {
            firstWheel.setCanScroll(true);
            secondWheel.setCanScroll(true);
        }
    }
}
