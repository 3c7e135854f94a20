/*
 * Save button in the device chooser's toolbar. It first stores the selection through the static
 * saveDatas, then returns RESULT_OK with the activity's changed flag as IS_CHANGED and finishes.
 */
package com.sylarex.newthinker.home;

import android.app.Activity;
import android.content.Intent;

import com.sylarex.newthinker.view.CommonToolbar;

final class ChooseDeviceQuickBtnRightListener implements CommonToolbar.RightListener {
    final ChooseDeviceQuickBtnActivity activity;

    ChooseDeviceQuickBtnRightListener(ChooseDeviceQuickBtnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void rightClick() {
        ChooseDeviceQuickBtnActivity.saveDatas(activity);
        activity.setResult(Activity.RESULT_OK, new Intent().
                putExtra("IS_CHANGED", activity.changed));
        activity.finish();
    }
}
