package com.sylarex.newthinker.slave.doorlock.authorizepassword;

/**
 * Checks the weekday boxes of the given mask (Monday 0x01 … Sunday 0x40). The listeners rebuild
 * week from the boxes, so it starts from 0 here.
 */
final class WeekSelectionRunnable implements Runnable {
    private final SetRegularPasswordAty activity;
    private final byte week;

    WeekSelectionRunnable(SetRegularPasswordAty activity, byte week) {
        this.activity = activity;
        this.week = week;
    }

    @Override
    public void run() {
        activity.week = 0;
        activity.mondayBox.setChecked((week & 0x01) != 0);
        activity.tuesdayBox.setChecked((week & 0x02) != 0);
        activity.wednesdayBox.setChecked((week & 0x04) != 0);
        activity.thursdayBox.setChecked((week & 0x08) != 0);
        activity.fridayBox.setChecked((week & 0x10) != 0);
        activity.saturdayBox.setChecked((week & 0x20) != 0);
        activity.sundayBox.setChecked((week & 0x40) != 0);
    }
}
