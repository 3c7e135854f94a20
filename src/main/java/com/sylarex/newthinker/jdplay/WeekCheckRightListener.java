/*
 * Handles the week-day picker's toolbar right button. It returns the selected days under "WeekSel"
 * with RESULT_OK, exactly as the left button does.
 */
package com.sylarex.newthinker.jdplay;

import android.content.Intent;

import com.sylarex.newthinker.view.CommonToolbar;

final class WeekCheckRightListener implements CommonToolbar.RightListener {
    final JdWeekCheckActivity activity;

    WeekCheckRightListener(JdWeekCheckActivity jdWeekCheckActivity) {

        this.activity = jdWeekCheckActivity;
    }

    @Override
    public final void rightClick() {
        Intent intent = new Intent();
        // The caller reads this extra using the same "WeekSel" key for either button.
        intent.putExtra("WeekSel", activity.selectedDays);
        activity.setResult(-1, intent);
        activity.finish();
    }
}
