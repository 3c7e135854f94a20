/*
 * Serves as the toolbar's right-button listener for SlaveNotificationSetActivity. rightClick has
 * an empty body, so a press has no effect.
 */
package com.sylarex.newthinker.slave;

import com.sylarex.newthinker.view.CommonToolbar;

final class SlaveNotificationRightListener implements CommonToolbar.RightListener {

    private final SlaveNotificationSetActivity activity;

    SlaveNotificationRightListener(SlaveNotificationSetActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void rightClick() {
    }

}
