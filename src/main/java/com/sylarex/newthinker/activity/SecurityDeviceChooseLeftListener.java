package com.sylarex.newthinker.activity;

import com.sylarex.newthinker.view.CommonToolbar;

/**
 *
 * 实现左按钮监听事件
 *
 */
final class SecurityDeviceChooseLeftListener implements CommonToolbar.LeftListener {

    final SecurityDeviceChooseActivity activity;

    SecurityDeviceChooseLeftListener(SecurityDeviceChooseActivity activity) {
        this.activity = activity;
    }

    /**
     * With pending changes, back asks whether to leave without saving. It finishes directly only
     * when nothing is pending.
     */
    @Override
    public void leftClick() {

        if (activity.hasChanges()) {
            activity.showSaveTipDialog();
        } else {
            activity.finish();
        }
    }
}
