/*
 * Applies a room picked in the dialog. The position indexes activity.roomList, the same list the
 * adapter shows, so rows and entries line up. The choice becomes the current room, is written to
 * the edit host and is sent as an UPDATE room-device request.
 */
package com.sylarex.newthinker.bulb;

import android.view.View;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.gl.ActionFullType;

final class RoomSelectListener extends OnItemClickListenerImp {
    final ColorBulbDetailAty activity;

    RoomSelectListener(ColorBulbDetailAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int pos) {
        activity.room = activity.roomList.get(pos);
        activity.roomNameText.setText(activity.room.mName);

        GlobalData.editHost.mRoomId = activity.room.mRoomId;
        activity.infoChanged = true;
        GlobalData.soLib.roomHandle.roomDeviceSet(GlobalData.currentHome.mHomeId, ActionFullType.UPDATE, GlobalData.editHost);
    }
}
