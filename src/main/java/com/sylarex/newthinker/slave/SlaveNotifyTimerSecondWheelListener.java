/*
 * On any change of its wheel, calls the activity's onFirstTimeChanged and ignores both values, the
 * same call SlaveNotifyTimerFirstWheelListener makes.
 */
package com.sylarex.newthinker.slave;

import com.wx.wheelview.socket.widget.OnWheelChangedListener;
import com.wx.wheelview.socket.widget.WheelView;

final class SlaveNotifyTimerSecondWheelListener implements OnWheelChangedListener {
    final SlaveNotifyTimerActivity activity;

    SlaveNotifyTimerSecondWheelListener(SlaveNotifyTimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        this.activity.onFirstTimeChanged();
    }
}
