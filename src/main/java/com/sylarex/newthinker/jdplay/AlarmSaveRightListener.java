/*
 * Handles the timed power-switch screen's toolbar right button. It builds the alarm from the
 * screen, then creates or updates it through the presenter, returns RESULT_OK and closes.
 */
package com.sylarex.newthinker.jdplay;

import com.sylarex.newthinker.view.CommonToolbar;

final class AlarmSaveRightListener implements CommonToolbar.RightListener {
    final JdTimmingPowerSwitchActivity activity;

    AlarmSaveRightListener(JdTimmingPowerSwitchActivity jdTimmingPowerSwitchActivity) {

        this.activity = jdTimmingPowerSwitchActivity;
    }

    @Override
    public final void rightClick() {
        JdTimmingPowerSwitchActivity.buildAlarm(activity);
        // When noAlarm is true, the alarm is created with setAlarm; otherwise the existing one is
        // changed with updateAlarm.
        if (activity.noAlarm) {
            activity.presenter.setAlarm(activity.alarm);
        } else {
            activity.presenter.updateAlarm(activity.alarm);
        }
        activity.setResult(-1);
        activity.finish();
    }
}
