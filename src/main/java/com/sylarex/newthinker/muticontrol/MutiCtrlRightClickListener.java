/*
 * Toolbar right-button handler that saves the multi-way control being edited by calling
 * AddMutiControlActivity.saveData.
 */
package com.sylarex.newthinker.muticontrol;

import com.sylarex.newthinker.view.CommonToolbar;

final class MutiCtrlRightClickListener implements CommonToolbar.RightListener {
    final AddMutiControlActivity activity;

    MutiCtrlRightClickListener(AddMutiControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void rightClick() {
        AddMutiControlActivity.saveData(activity);
    }
}
