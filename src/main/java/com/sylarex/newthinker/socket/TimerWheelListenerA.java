/*
 * Forwards every change of the wheel it is attached to into
 * EditTimerFourActivity.refreshTimerFirst.
 */
package com.sylarex.newthinker.socket;

import com.wx.wheelview.socket.widget.OnWheelChangedListener;
import com.wx.wheelview.socket.widget.WheelView;

final class TimerWheelListenerA implements OnWheelChangedListener {
    final EditTimerFourActivity activity;

    TimerWheelListenerA(EditTimerFourActivity editTimerFourActivity) {
        this.activity = editTimerFourActivity;
    }

    /**
     * Wheel and positions are ignored, and listeners B and C run the same refresh.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        activity.refreshTimerFirst();
    }
}
