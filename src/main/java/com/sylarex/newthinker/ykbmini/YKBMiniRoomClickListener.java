/*
 * Moves the edited host into the tapped room. It records the room on the property screen and shows
 * its name, writes the room id into GlobalData.editHost, flags a refresh, and sends a room-device
 * UPDATE for the current home.
 */
package com.sylarex.newthinker.ykbmini;

import android.view.View;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.gl.ActionFullType;
import com.gl.RoomInfo;

final class YKBMiniRoomClickListener extends OnItemClickListenerImp {
    private final YKBMiniPropertyActivity activity;

    YKBMiniRoomClickListener(YKBMiniPropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        activity.room = activity.roomList.get(position);
        activity.roomNameView.setText(activity.room.mName);
        // editHost's mRoomId has to be set before roomDeviceSet, because the request carries
        // editHost itself.
        GlobalData.editHost.mRoomId = activity.room.mRoomId;
        activity.needsRefresh = true;
        GlobalData.soLib.roomHandle.roomDeviceSet(GlobalData.currentHome.mHomeId, ActionFullType.UPDATE, GlobalData.editHost);
    }
}
