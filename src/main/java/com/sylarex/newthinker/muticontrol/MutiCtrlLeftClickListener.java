/*
 * Toolbar back handler for AddMutiControlActivity: while isSaving is set (markSaving sets it) it
 * shows the not-saved tip instead of closing; otherwise it finishes the activity.
 */
package com.sylarex.newthinker.muticontrol;

import com.sylarex.newthinker.view.CommonToolbar;

final class MutiCtrlLeftClickListener implements CommonToolbar.LeftListener {
    final AddMutiControlActivity activity;

    MutiCtrlLeftClickListener(AddMutiControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void leftClick() {
        if (activity.isSaving) {
            AddMutiControlActivity.showNoneSaveTip(activity);
        } else {
            activity.finish();
        }
    }
}
