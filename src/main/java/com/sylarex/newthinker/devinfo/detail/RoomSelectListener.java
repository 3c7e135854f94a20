/*
 * Item handler for the room picker. It takes the room at the clicked index from the helper's
 * cached list, which is the list the adapter shows. It then updates the header and the device's
 * room id, flags the change, and sends a room-device UPDATE request.
 */
package com.sylarex.newthinker.devinfo.detail;

import android.view.View;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.gl.ActionFullType;
import com.gl.RoomInfo;

final class RoomSelectListener extends OnItemClickListenerImp {
    final DetailBaseHelper helper;

    RoomSelectListener(DetailBaseHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onItemClick(View view, int index) {
        helper.room = helper.roomList.get(index);
        helper.roomNameView.setText(helper.room.mName);
        helper.device.mRoomId = helper.room.mRoomId;
        // This flag makes unregister broadcast deviceInfoChange.
        helper.infoChanged = true;
        GlobalData.soLib.roomHandle
                .roomDeviceSet(helper.home.mHomeId, ActionFullType.UPDATE, helper.device);
    }
}
