/*
 * Toolbar back button, matching the back key. With pending changes it shows the unsaved prompt;
 * otherwise it simply closes the screen.
 */
package com.sylarex.newthinker.home;

import com.sylarex.newthinker.view.CommonToolbar;

final class HomeQuickControlSetLeftListener implements CommonToolbar.LeftListener {
    final HomeQuickControlSetActivity activity;

    HomeQuickControlSetLeftListener(HomeQuickControlSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void leftClick() {
        if (activity.isChanged) {
            activity.showUnsavedDialog();
        } else {
            activity.finish();
        }
    }
}
