/*
 * Handles the toolbar right button on the timer screen by calling startTimerEdit(0, false), the
 * same false flag the gesture listener passes for its add row.
 */
package com.sylarex.newthinker.socket;

import com.sylarex.newthinker.view.CommonToolbar;

final class PlugSettingTimeRightListener implements CommonToolbar.RightListener {
    final PlugSettingTimeActivity activity;

    PlugSettingTimeRightListener(PlugSettingTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void rightClick() {
        this.activity.startTimerEdit(0, false);
    }

}
