/*
 * Handles the add-alarm screen's toolbar right button. It fills the activity's alarm entity from
 * the screen, passes it to the alarm presenter, returns RESULT_OK and closes the screen.
 */
package com.sylarex.newthinker.jdplay;

import com.sylarex.newthinker.view.CommonToolbar;

final class AddAlarmRightListener implements CommonToolbar.RightListener {
    final JdPlayAddAlarmActivity activity;

    AddAlarmRightListener(JdPlayAddAlarmActivity jdPlayAddAlarmActivity) {

        this.activity = jdPlayAddAlarmActivity;
    }

    @Override
    public final void rightClick() {
        // This must run before setAlarm, so that alarmEntity holds the current inputs when it is
        // sent.
        JdPlayAddAlarmActivity.buildAlarmEntity(activity);
        activity.alarmPresenter.setAlarm(activity.alarmEntity);
        activity.setResult(-1);
        activity.finish();
    }
}
