/*
 * Handles a tap in the room list on GLSlaveDetail. The tapped entry of roomList becomes the
 * current room and its name is shown. Its id is then written into editHost, which is sent as a
 * room-device UPDATE for the current home.
 */
package com.sylarex.newthinker.slave;

import android.view.View;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.gl.ActionFullType;
import com.gl.RoomInfo;

final class SlaveRoomClickListener extends OnItemClickListenerImp {
    final GLSlaveDetail detail;

    SlaveRoomClickListener(GLSlaveDetail detail) {
        super();
        this.detail = detail;
    }

    @Override
    public final void onItemClick(View view, int position) {
        this.detail.room = this.detail.roomList.get(position);
        this.detail.roomNameText.setText(this.detail.room.mName);
        GlobalData.editHost.mRoomId = this.detail.room.mRoomId;
        // The refresh flag is set as soon as the request is sent; no result is awaited here.
        this.detail.needRefreshOnFinish = true;
        GlobalData.soLib.roomHandle.roomDeviceSet(GlobalData.currentHome.mHomeId, ActionFullType.UPDATE, GlobalData.editHost);
    }
}
