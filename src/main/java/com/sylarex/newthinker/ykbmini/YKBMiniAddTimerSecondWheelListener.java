/*
 * Forwards every change of the second time wheel to the activity's onTimeWheelChanged and ignores
 * the indexes, exactly as the first wheel's listener does, so either wheel triggers the same
 * update.
 */
package com.sylarex.newthinker.ykbmini;

import com.wx.wheelview.socket.widget.OnWheelChangedListener;
import com.wx.wheelview.socket.widget.WheelView;

final class YKBMiniAddTimerSecondWheelListener implements OnWheelChangedListener {
    private final YKBMiniAddTimerActivity activity;

    YKBMiniAddTimerSecondWheelListener(YKBMiniAddTimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(WheelView wheel, int oldIndex, int newIndex) {
        activity.onTimeWheelChanged();
    }
}
