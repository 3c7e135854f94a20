/*
 * Save button in the scene chooser's toolbar. It runs saveDatas on the activity first, then
 * finishes with RESULT_OK and the activity's changed flag as IS_CHANGED, which the quick-control
 * screen reads.
 */
package com.sylarex.newthinker.home;

import android.app.Activity;
import android.content.Intent;

import com.sylarex.newthinker.view.CommonToolbar;

final class ChooseSceneQuickBtnRightListener implements CommonToolbar.RightListener {
    final ChooseSceneQuickBtnActivity activity;

    ChooseSceneQuickBtnRightListener(ChooseSceneQuickBtnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void rightClick() {
        ChooseSceneQuickBtnActivity.saveDatas(activity);
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("IS_CHANGED", activity.changed));
        activity.finish();
    }
}
