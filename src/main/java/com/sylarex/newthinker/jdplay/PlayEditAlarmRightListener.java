/*
 * Handles the save button on the alarm edit screen's toolbar. It fills the alarm through
 * buildAlarm, sends it to the presenter as an update, then reports RESULT_OK and closes without
 * waiting for the update's result.
 */
package com.sylarex.newthinker.jdplay;

import android.app.Activity;

import com.sylarex.newthinker.view.CommonToolbar;

final class PlayEditAlarmRightListener implements CommonToolbar.RightListener {
    final JdPlayEditAlarmActivity activity;

    PlayEditAlarmRightListener(JdPlayEditAlarmActivity activity) {
        this.activity = activity;
    }

    @Override public final void rightClick() {
        JdPlayEditAlarmActivity.buildAlarm(activity);
        activity.alarmPresenter.updateAlarm(activity.alarm);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
