/*
 * Moves the edited device to the tapped room. It updates the activity's room and label, writes the
 * room id into GlobalData.editHost and sends an UPDATE of that device through roomHandle.
 */
package com.sylarex.newthinker.slave;

import android.view.View;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.gl.ActionFullType;
import com.gl.RoomInfo;

final class RoomSelectItemClickListener extends OnItemClickListenerImp {

    private final SecurityRemoteAty activity;

    RoomSelectItemClickListener(SecurityRemoteAty activity) {
        this.activity = activity;
    }

    //房间选择点击
    @Override
    public void onItemClick(View view, int position) {
        activity.room = activity.rooms.get(position);
        activity.roomName.setText(activity.room.mName);
        // The id is written to editHost before the request, so the update carries the new room.
        GlobalData.editHost.mRoomId = activity.room.mRoomId;
        activity.refreshState();
        GlobalData.soLib.roomHandle.roomDeviceSet(GlobalData.currentHome.mHomeId,
                ActionFullType.UPDATE, GlobalData.editHost);
    }
}
