/*
 * Applies the room picked from SocketItemAty's room list, with the position indexing roomList. The
 * chosen room becomes current and is shown, and its id is copied to GlobalData.editHost. The
 * screen is then marked edited, and the device's room change is sent as an UPDATE.
 */
package com.sylarex.newthinker.socket;

import android.view.View;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.gl.ActionFullType;

final class SocketRoomItemClickListener extends OnItemClickListenerImp {
    final SocketItemAty activity;

    SocketRoomItemClickListener(SocketItemAty socketItemAty) {
        this.activity = socketItemAty;
    }

    @Override
    public final void onItemClick(View v, int position) {
        activity.currentRoom = activity.roomList.get(position);
        activity.roomNameText.setText(activity.currentRoom.mName);
        GlobalData.editHost.mRoomId = activity.currentRoom.mRoomId;
        SocketItemAty.markEdited(activity);
        GlobalData.soLib.roomHandle.roomDeviceSet(GlobalData.currentHome.mHomeId,
                ActionFullType.UPDATE, GlobalData.editHost);
    }
}
