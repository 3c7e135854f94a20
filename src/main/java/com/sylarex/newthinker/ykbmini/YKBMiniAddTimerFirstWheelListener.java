/*
 * Forwards every change of the first time wheel to the activity's onTimeWheelChanged and ignores
 * the wheel and its indexes. The second wheel's listener does the same, so both wheels share one
 * update path.
 */
package com.sylarex.newthinker.ykbmini;

import com.wx.wheelview.socket.widget.OnWheelChangedListener;
import com.wx.wheelview.socket.widget.WheelView;

final class YKBMiniAddTimerFirstWheelListener implements OnWheelChangedListener {
    private final YKBMiniAddTimerActivity activity;

    YKBMiniAddTimerFirstWheelListener(YKBMiniAddTimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(WheelView wheel, int oldIndex, int newIndex) {
        activity.onTimeWheelChanged();
    }
}
