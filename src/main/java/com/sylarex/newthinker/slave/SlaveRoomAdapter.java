/*
 * Binds rows of the room list on GLSlaveDetail. Each row shows a RoomInfo name, and the
 * item_slected marker is visible only on the row whose mRoomId equals the current room's id.
 */
package com.sylarex.newthinker.slave;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.gl.RoomInfo;

import java.util.List;

final class SlaveRoomAdapter extends CommonAdapter {
    final GLSlaveDetail detail;

    SlaveRoomAdapter(GLSlaveDetail detail, Context context, List items) {

        super(context, R.layout.home_edit_list_item, items);
        this.detail = detail;
    }

    @Override
    public final void convert(ViewHolder holder, Object item, int position) {

        RoomInfo roomInfo = (RoomInfo) item;
        holder.setText(R.id.item_name, roomInfo.mName);
        // Both branches set the visibility, so a row view that is reused for another room never
        // keeps the previous marker state.
        if (roomInfo.mRoomId == this.detail.room.mRoomId) {
            holder.getView(R.id.item_slected).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.item_slected).setVisibility(View.GONE);
        }
    }
}
