package com.sylarex.newthinker.camera;

import com.sylarex.newthinker.view.CommonToolbar;

/**
 * Toolbar right-button handler that calls access$6600 on the activity with true.
 */
final class AdvancedSettingRightClickListener implements CommonToolbar.RightListener {

    final AdvancedSettingActivity activity;

    AdvancedSettingRightClickListener(AdvancedSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void rightClick() {
        AdvancedSettingActivity.access$6600(this.activity, true);
    }

}
