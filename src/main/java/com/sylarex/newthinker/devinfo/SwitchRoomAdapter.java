/*
 * Binds rooms into the shared list row for the switch screen, showing each room's name and showing
 * the selection mark only on the room whose id matches the screen's current room.
 */
package com.sylarex.newthinker.devinfo;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.gl.RoomInfo;

import java.util.List;

final class SwitchRoomAdapter extends CommonAdapter {
    final GLWifiFbSwitchDetail detail;

    SwitchRoomAdapter(GLWifiFbSwitchDetail detail, Context context, List list) {
        super(context, R.layout.home_edit_list_item, list);
        this.detail = detail;
    }

    @Override
    public final void convert(ViewHolder holder, Object item, int position) {
        RoomInfo room = (RoomInfo)item;
        holder.setText(R.id.item_name, room.mName);
        // Rooms are compared by id, so detail.room must be non-null before the list binds, or
        // reading mRoomId throws.
        if (room.mRoomId == this.detail.room.mRoomId) {
            holder.getView(R.id.item_slected).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.item_slected).setVisibility(View.GONE);
        }
    }
}
