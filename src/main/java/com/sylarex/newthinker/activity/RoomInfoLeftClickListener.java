/*
 * Toolbar left-button handler for the room info screen; it only delegates to the activity's
 * confirmExit().
 */
package com.sylarex.newthinker.activity;

import com.sylarex.newthinker.view.CommonToolbar;

/**
 *
 * 实现左按钮监听事件
 *
 */
final class RoomInfoLeftClickListener implements CommonToolbar.LeftListener {

    final RoomInfoActivity activity;

    RoomInfoLeftClickListener(RoomInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void leftClick() {

        activity.confirmExit();
    }
}
