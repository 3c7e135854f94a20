/*
 * Forwards every change of the wheel it is attached to into
 * EditTimerFourActivity.refreshTimerFirst.
 */
package com.sylarex.newthinker.socket;

import com.wx.wheelview.socket.widget.OnWheelChangedListener;
import com.wx.wheelview.socket.widget.WheelView;

final class TimerWheelListenerB implements OnWheelChangedListener {
    final EditTimerFourActivity activity;

    TimerWheelListenerB(EditTimerFourActivity editTimerFourActivity) {
        this.activity = editTimerFourActivity;
    }

    /**
     * Wheel and positions are ignored, and listeners A and C run the same refresh.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        activity.refreshTimerFirst();
    }
}
