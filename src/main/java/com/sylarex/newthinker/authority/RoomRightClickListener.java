/*
 * Toolbar right-button handler that only closes AuthorityRoomChooseActivity. Room changes were
 * already saved on each tap.
 */
package com.sylarex.newthinker.authority;

import com.sylarex.newthinker.view.CommonToolbar;

final class RoomRightClickListener implements CommonToolbar.RightListener {

    final AuthorityRoomChooseActivity activity;

    RoomRightClickListener(AuthorityRoomChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void rightClick() {
        this.activity.finish();
    }
}
