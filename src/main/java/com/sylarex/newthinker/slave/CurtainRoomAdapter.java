/*
 * Binds rows of the room picker on the auto-curtain detail screen. Each row shows a RoomInfo name,
 * and its item_slected marker is visible only when the room id matches the screen's current room.
 */
package com.sylarex.newthinker.slave;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.gl.RoomInfo;

import java.util.List;

final class CurtainRoomAdapter extends CommonAdapter {
    final GLAutoCurtainDetail detail;

    CurtainRoomAdapter(GLAutoCurtainDetail detail, Context context, List items) {
        super(context, R.layout.home_edit_list_item, items);
        this.detail = detail;
    }


    @Override
    public final void convert(ViewHolder viewHolder, Object item, int position) {
        RoomInfo roomInfo = (RoomInfo) item;
        viewHolder.setText(R.id.item_name, roomInfo.mName);
        // Rows are matched by mRoomId, not by object identity, so another RoomInfo instance for
        // the same room is still marked. detail.room is dereferenced here and must be set before
        // rows are bound.
        if (roomInfo.mRoomId == this.detail.room.mRoomId) {
            viewHolder.getView(R.id.item_slected).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getView(R.id.item_slected).setVisibility(View.GONE);
        }
    }
}
