/*
 * Moves the curtain device into the tapped room: that room becomes the screen's current room and
 * its name is shown, the shared edited device takes its room id, the screen refreshes, and an
 * UPDATE is sent.
 */
package com.sylarex.newthinker.devinfo;

import android.view.View;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.gl.ActionFullType;
import com.gl.RoomInfo;

final class CurtainRoomClickListener extends OnItemClickListenerImp {
    final GLWiFiCurtainDetailAty curtainDetail;

    CurtainRoomClickListener(GLWiFiCurtainDetailAty curtainDetail) {
        super();
        this.curtainDetail = curtainDetail;
    }

    @Override
    public final void onItemClick(View view, int position) {
        this.curtainDetail.room = this.curtainDetail.roomList.get(position);
        this.curtainDetail.roomNameText.setText(this.curtainDetail.room.mName);
        // This is set before roomDeviceSet so that the UPDATE carries the new room id.
        GlobalData.editHost.mRoomId = this.curtainDetail.room.mRoomId;
        this.curtainDetail.refreshDeviceInfo();
        GlobalData.soLib.roomHandle.roomDeviceSet(GlobalData.currentHome.mHomeId, ActionFullType.UPDATE, GlobalData.editHost);
    }
}
