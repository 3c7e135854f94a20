/*
 * Handles the week-day picker's toolbar left button. It returns the selected days under "WeekSel"
 * with RESULT_OK, so leaving through this button also keeps the selection.
 */
package com.sylarex.newthinker.jdplay;

import android.content.Intent;

import com.sylarex.newthinker.view.CommonToolbar;

final class WeekCheckLeftListener implements CommonToolbar.LeftListener {
    final JdWeekCheckActivity activity;

    WeekCheckLeftListener(JdWeekCheckActivity jdWeekCheckActivity) {

        this.activity = jdWeekCheckActivity;
    }

    @Override
    public final void leftClick() {
        Intent intent = new Intent();
        // The days are read when the button is clicked, so they reflect every toggle made so far.
        intent.putExtra("WeekSel", activity.selectedDays);
        activity.setResult(-1, intent);
        activity.finish();
    }
}
