/*
 * Forwards every change of the wheel it is attached to into EditCycFourActivity.refreshCycleThird.
 */
package com.sylarex.newthinker.socket;

import com.wx.wheelview.socket.widget.OnWheelChangedListener;
import com.wx.wheelview.socket.widget.WheelView;

final class CycFourWheelRefreshListenerF implements OnWheelChangedListener {
    final EditCycFourActivity activity;

    CycFourWheelRefreshListenerF(EditCycFourActivity editCycFourActivity) {
        this.activity = editCycFourActivity;
    }

    /**
     * The wheel and its old and new positions are ignored, and listeners E and G run the same
     * refresh.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        activity.refreshCycleThird();
    }
}
