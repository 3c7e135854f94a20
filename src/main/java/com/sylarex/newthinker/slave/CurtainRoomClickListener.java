/*
 * Handles a tap in the auto-curtain room list. The tapped room becomes the screen's current room
 * and its name is shown. editHost's room id is then updated and sent as a room-device UPDATE for
 * the current home.
 */
package com.sylarex.newthinker.slave;

import android.view.View;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.gl.ActionFullType;
import com.gl.RoomInfo;

final class CurtainRoomClickListener extends OnItemClickListenerImp {
    final GLAutoCurtainDetail detail;

    CurtainRoomClickListener(GLAutoCurtainDetail detail) {
        super();
        this.detail = detail;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // position indexes detail.rooms, so the list on screen must hold the same rooms in the
        // same order.
        this.detail.room = this.detail.rooms.get(position);
        this.detail.roomNameText.setText(this.detail.room.mName);
        GlobalData.editHost.mRoomId = this.detail.room.mRoomId;
        this.detail.infoChanged = true;
        GlobalData.soLib.roomHandle.roomDeviceSet(GlobalData.currentHome.mHomeId, ActionFullType.UPDATE, GlobalData.editHost);
    }
}
