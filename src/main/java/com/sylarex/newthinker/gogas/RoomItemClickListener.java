/*
 * Reacts to a tap on a room row in the gas sensor detail screen: it makes that room the selected
 * one, shows its name, moves the edited device into it and sends an UPDATE for the current home.
 */
package com.sylarex.newthinker.gogas;

import android.view.View;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.gl.ActionFullType;
import com.gl.RoomInfo;

final class RoomItemClickListener extends OnItemClickListenerImp {
    final GasSensorDetailAty detailAty;

    RoomItemClickListener(GasSensorDetailAty aty) {
        this.detailAty = aty;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // position indexes detailAty.rooms directly, so it must lie within that list.
        this.detailAty.room = this.detailAty.rooms.get(position);
        this.detailAty.roomNameText.setText(this.detailAty.room.mName);
        // The room id goes into editHost before roomDeviceSet, so the request carries the new
        // room.
        GlobalData.editHost.mRoomId = this.detailAty.room.mRoomId;
        this.detailAty.infoChanged = true;
        GlobalData.soLib.roomHandle.roomDeviceSet(GlobalData.currentHome.mHomeId, ActionFullType.UPDATE, GlobalData.editHost);
    }
}
