/*
 * Handles taps in the room list. It moves the edited device into the tapped room and saves the
 * change to the current home through the room handle.
 */
package com.sylarex.newthinker.jdplay;

import android.view.View;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.gl.ActionFullType;
import com.gl.RoomInfo;

final class RoomItemClickListener extends OnItemClickListenerImp {
    final JdPlayPropertyActivity activity;

    RoomItemClickListener(JdPlayPropertyActivity jdPlayPropertyActivity) {

        this.activity = jdPlayPropertyActivity;
    }

    @Override
    public final void onItemClick(View view, int i) {
        JdPlayPropertyActivity jdPlayPropertyActivity = activity;
        // The position indexes roomList directly, so it must stay within the list's size.
        jdPlayPropertyActivity.room = jdPlayPropertyActivity.roomList.get(i);
        activity.roomNameText.setText(activity.room.mName);
        // The shared host record is updated before roomDeviceSet, so the update carries the new
        // room id.
        GlobalData.editHost.mRoomId = activity.room.mRoomId;
        activity.deviceInfoChanged = true;
        GlobalData.soLib.roomHandle.roomDeviceSet(GlobalData.currentHome.mHomeId, ActionFullType.UPDATE, GlobalData.editHost);
    }
}
