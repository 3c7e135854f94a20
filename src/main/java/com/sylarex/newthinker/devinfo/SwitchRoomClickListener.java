/*
 * Moves the switch device into the tapped room: the screen's current room and shown name change,
 * the edited device takes that room id, the state view refreshes, and a room-device UPDATE for the
 * current home is sent.
 */
package com.sylarex.newthinker.devinfo;

import android.view.View;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.gl.ActionFullType;
import com.gl.RoomInfo;

final class SwitchRoomClickListener extends OnItemClickListenerImp {
    final GLWifiFbSwitchDetail detail;

    SwitchRoomClickListener(GLWifiFbSwitchDetail detail) {
        super();
        this.detail = detail;
    }

    @Override
    public final void onItemClick(View view, int position) {
        this.detail.room = this.detail.roomList.get(position);
        this.detail.roomNameText.setText(this.detail.room.mName);
        GlobalData.editHost.mRoomId = this.detail.room.mRoomId;
        this.detail.refreshDeviceState();
        GlobalData.soLib.roomHandle.roomDeviceSet(GlobalData.currentHome.mHomeId, ActionFullType.UPDATE, GlobalData.editHost);
    }
}
