/*
 * Handles the toolbar's left button on HumitureCalibrationAty by setting result code 82 with
 * resultIntent before finish, so the caller receives it.
 */
package com.sylarex.newthinker.slave;

import com.sylarex.newthinker.view.CommonToolbar;

final class HumitureLeftClickListener implements CommonToolbar.LeftListener {
    final HumitureCalibrationAty activity;

    HumitureLeftClickListener(HumitureCalibrationAty humitureCalibrationAty) {
        activity = humitureCalibrationAty;
    }

    @Override
    public final void leftClick() {
        activity.setResult(82, activity.resultIntent);
        activity.finish();
    }
}
