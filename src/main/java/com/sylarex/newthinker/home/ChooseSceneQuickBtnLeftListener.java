/*
 * Back button in the scene chooser's toolbar. With unsaved changes it opens the save dialog; with
 * none it closes the chooser at once.
 */
package com.sylarex.newthinker.home;

import com.sylarex.newthinker.view.CommonToolbar;

final class ChooseSceneQuickBtnLeftListener implements CommonToolbar.LeftListener {
    final ChooseSceneQuickBtnActivity activity;

    ChooseSceneQuickBtnLeftListener(ChooseSceneQuickBtnActivity activity) {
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
