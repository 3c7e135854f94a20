/*
 * Runnable that writes false to the room device edit guide key, then shows that guide anchored on
 * the first child of the RoomInfoFragment's device button list, looked up when run executes.
 */
package com.sylarex.newthinker.fragment;

import com.sylarex.newthinker.utils.GuideViewUtils;
import com.sylarex.newthinker.utils.SharePrefUtil;

//房间设备编辑引导提示任务
final class RoomDevEditGuideTask implements Runnable{

    private final RoomInfoFragment fragment;

    RoomDevEditGuideTask(RoomInfoFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public final void run() {
        SharePrefUtil.putBoolean(fragment.activity, "room_dev_edit_first", false);
        GuideViewUtils.showRoomDevEditGuide(fragment.activity, fragment.deviceBtnList.getChildAt(0));
    }

}
