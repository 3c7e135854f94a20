/*
 * Handles the toolbar's right button by opening GLSlaveDetail from the door lock manager, with no
 * extras on the intent.
 */
package com.sylarex.newthinker.slave;

import android.content.Intent;

import com.sylarex.newthinker.view.CommonToolbar;

final class DoorLockRightListener implements CommonToolbar.RightListener {
    final DoorLockManagerAty activity;

    DoorLockRightListener(DoorLockManagerAty activity) {
        this.activity = activity;
    }

    @Override
    public void rightClick() {
        this.activity.startActivity(new Intent(this.activity.context, GLSlaveDetail.class));
    }
}
