/*
 * Runnable that writes false to the room change guide preference key, then shows the room change
 * guide anchored on the RoomFragment's room name text.
 */
package com.sylarex.newthinker.fragment;

import com.sylarex.newthinker.utils.GuideViewUtils;
import com.sylarex.newthinker.utils.SharePrefUtil;

final class RoomChangeGuideTask implements Runnable {

    private final RoomFragment fragment;

    RoomChangeGuideTask(RoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SharePrefUtil.putBoolean(fragment.activity, "room_change_first", false);
        GuideViewUtils.showRoomChangeGuide(fragment.activity, fragment.roomNameText);
    }

}
