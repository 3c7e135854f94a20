/*
 * Forwards every change of the wheel it is attached to into EditCycFourActivity.refreshCycleFirst.
 */
package com.sylarex.newthinker.socket;

import com.wx.wheelview.socket.widget.OnWheelChangedListener;
import com.wx.wheelview.socket.widget.WheelView;

final class CycFourWheelRefreshListenerA implements OnWheelChangedListener {
    final EditCycFourActivity activity;

    CycFourWheelRefreshListenerA(EditCycFourActivity editCycFourActivity) {
        this.activity = editCycFourActivity;
    }

    /**
     * The wheel and its old and new positions are ignored, and listener B runs the same refresh.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        activity.refreshCycleFirst();
    }
}
