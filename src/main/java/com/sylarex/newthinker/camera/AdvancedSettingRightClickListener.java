package com.sylarex.newthinker.camera;

import com.sylarex.newthinker.view.CommonToolbar;

/**
 * Toolbar right-button handler that saves the settings and closes the screen.
 */
final class AdvancedSettingRightClickListener implements CommonToolbar.RightListener {

    final AdvancedSettingActivity activity;

    AdvancedSettingRightClickListener(AdvancedSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void rightClick() {
        this.activity.quit(true);
    }

}
