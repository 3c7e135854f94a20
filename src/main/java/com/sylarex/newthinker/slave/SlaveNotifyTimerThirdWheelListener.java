/*
 * On any change of its wheel, calls the activity's onSecondTimeChanged and ignores both values,
 * the same call SlaveNotifyTimerFourthWheelListener makes.
 */
package com.sylarex.newthinker.slave;

import com.wx.wheelview.socket.widget.OnWheelChangedListener;
import com.wx.wheelview.socket.widget.WheelView;

final class SlaveNotifyTimerThirdWheelListener implements OnWheelChangedListener {
    final SlaveNotifyTimerActivity activity;

    SlaveNotifyTimerThirdWheelListener(SlaveNotifyTimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        this.activity.onSecondTimeChanged();
    }
}
