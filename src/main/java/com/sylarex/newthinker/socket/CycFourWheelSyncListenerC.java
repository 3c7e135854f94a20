/*
 * Forwards every change of the wheel it is attached to into EditCycFourActivity.syncCycleWheels.
 */
package com.sylarex.newthinker.socket;

import com.wx.wheelview.socket.widget.OnWheelChangedListener;
import com.wx.wheelview.socket.widget.WheelView;

final class CycFourWheelSyncListenerC implements OnWheelChangedListener {
    final EditCycFourActivity activity;

    CycFourWheelSyncListenerC(EditCycFourActivity editCycFourActivity) {
        this.activity = editCycFourActivity;
    }

    /**
     * The wheel and its old and new positions are ignored, and listeners A and B run the same
     * sync.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        activity.syncCycleWheels();
    }
}
