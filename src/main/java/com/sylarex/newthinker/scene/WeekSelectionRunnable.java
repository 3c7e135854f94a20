package com.sylarex.newthinker.scene;

/**
 * Checks the weekday boxes of the given mask (Monday 0x01 … Sunday 0x40); each check reaches
 * onCheckedChanged, which builds weekMask from the boxes.
 */
final class WeekSelectionRunnable implements Runnable {
    private final TimeConditionSetActivity activity;
    private final byte week;

    WeekSelectionRunnable(TimeConditionSetActivity activity, byte week) {
        this.activity = activity;
        this.week = week;
    }

    @Override
    public void run() {
        activity.mondayCheck.setChecked((week & 0x01) != 0);
        activity.tuesdayCheck.setChecked((week & 0x02) != 0);
        activity.wednesdayCheck.setChecked((week & 0x04) != 0);
        activity.thursdayCheck.setChecked((week & 0x08) != 0);
        activity.fridayCheck.setChecked((week & 0x10) != 0);
        activity.saturdayCheck.setChecked((week & 0x20) != 0);
        activity.sundayCheck.setChecked((week & 0x40) != 0);
    }
}
