/*
 * Room list click handler. It takes the room at the clicked position from roomList, makes it the
 * activity's current room and shows its name. It then moves GlobalData.editHost to that room id,
 * flags the change and sends an UPDATE through the room handle.
 */
package com.sylarex.newthinker.camera;

import android.view.View;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.gl.ActionFullType;
import com.gl.RoomInfo;

final class CameraDetailRoomItemClickListener extends OnItemClickListenerImp {

    final CameraDetailActivity activity;

    CameraDetailRoomItemClickListener(CameraDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        this.activity.room = this.activity.roomList.get(position);
        this.activity.roomNameText.setText(this.activity.room.mName);
        GlobalData.editHost.mRoomId = this.activity.room.mRoomId;
        this.activity.infoChanged = true;
        GlobalData.soLib.roomHandle.roomDeviceSet(GlobalData.currentHome.mHomeId, ActionFullType.UPDATE, GlobalData.editHost);
    }

}
