/*
 * On any change of its wheel, calls the activity's onFirstTimeChanged and ignores both values;
 * SlaveNotifyTimerSecondWheelListener makes the same call.
 */
package com.sylarex.newthinker.slave;

import com.wx.wheelview.socket.widget.OnWheelChangedListener;
import com.wx.wheelview.socket.widget.WheelView;

final class SlaveNotifyTimerFirstWheelListener implements OnWheelChangedListener {
    final SlaveNotifyTimerActivity activity;

    SlaveNotifyTimerFirstWheelListener(SlaveNotifyTimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        this.activity.onFirstTimeChanged();
    }
}
