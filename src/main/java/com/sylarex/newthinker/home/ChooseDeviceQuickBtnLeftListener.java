/*
 * Back button in the device chooser's toolbar. If the activity reports unsaved changes, it shows
 * the save dialog and the user decides there; otherwise it just closes the chooser.
 */
package com.sylarex.newthinker.home;

import com.sylarex.newthinker.view.CommonToolbar;

final class ChooseDeviceQuickBtnLeftListener implements CommonToolbar.LeftListener {
    final ChooseDeviceQuickBtnActivity activity;

    ChooseDeviceQuickBtnLeftListener(ChooseDeviceQuickBtnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void leftClick() {
        if (activity.hasChanges()) {
            activity.showSaveDialog();
        } else {
            activity.finish();
        }
    }
}
