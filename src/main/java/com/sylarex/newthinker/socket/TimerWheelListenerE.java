/*
 * Forwards every change of the wheel it is attached to into
 * EditTimerFourActivity.refreshTimerSecond.
 */
package com.sylarex.newthinker.socket;

import com.wx.wheelview.socket.widget.OnWheelChangedListener;
import com.wx.wheelview.socket.widget.WheelView;

final class TimerWheelListenerE implements OnWheelChangedListener {
    final EditTimerFourActivity activity;

    TimerWheelListenerE(EditTimerFourActivity editTimerFourActivity) {
        this.activity = editTimerFourActivity;
    }

    /**
     * The wheel and its old and new positions are ignored, and listeners D and F run the same
     * refresh.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        activity.refreshTimerSecond();
    }
}
