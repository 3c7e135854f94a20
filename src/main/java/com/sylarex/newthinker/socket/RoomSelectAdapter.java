/*
 * List adapter for room selection: each row shows a room name, and a check mark appears on the row
 * whose room matches the activity's current room.
 */
package com.sylarex.newthinker.socket;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.gl.RoomInfo;

import java.util.List;

final class RoomSelectAdapter extends CommonAdapter {
    final SocketItemAty activity;

    RoomSelectAdapter(SocketItemAty activity, Context context, List list) {
        super(context, R.layout.home_edit_list_item, list);
        this.activity = activity;
    }

    @Override
    public final void convert(ViewHolder holder, Object item, int position) {
        RoomInfo info = (RoomInfo)item;
        holder.setText(R.id.item_name, info.mName);
        // Rooms are matched by their id rather than by object identity. Each row is given a
        // visibility in both branches, so only this comparison decides whether the mark shows.
        if(info.mRoomId == this.activity.currentRoom.mRoomId) {
            holder.getView(R.id.item_slected).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.item_slected).setVisibility(View.GONE);
        }

    }
}
