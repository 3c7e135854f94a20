/*
 * Binds each room in the room-picker dialog to a row showing its name, with the check mark visible
 * only on the row whose id equals the activity's current room.
 */
package com.sylarex.newthinker.bulb;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.gl.RoomInfo;

import java.util.List;

final class RoomListAdapter extends CommonAdapter {
    final ColorBulbDetailAty activity;

    RoomListAdapter(ColorBulbDetailAty activity, Context context, List list) {
        super(context, R.layout.home_edit_list_item, list);
        this.activity = activity;
    }

    @Override
    public final void convert(ViewHolder holder, Object data, int pos) {
        RoomInfo room = (RoomInfo) data;

        holder.setText(R.id.item_name, room.mName);

        // Matching is by id rather than by object, so the inserted default room with id 0 is
        // checked whenever the current room's id is 0.
        if (room.mRoomId == activity.room.mRoomId) {
            holder.getView(R.id.item_slected).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.item_slected).setVisibility(View.GONE);
        }
    }
}
