/*
 * Binds a list of rooms to home_edit_list_item rows for the curtain detail screen, writing each
 * room's name and marking the row whose room matches the screen's current room.
 */
package com.sylarex.newthinker.devinfo;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.gl.RoomInfo;

import java.util.List;

/**
 *
 * 房间编辑列表适配器
 */

final class RoomListAdapter extends CommonAdapter<RoomInfo> {
    final GLWiFiCurtainDetailAty curtainDetailAty;

    RoomListAdapter(GLWiFiCurtainDetailAty wiFiCurtainDetailAty, Context context, List<RoomInfo> roomInfoList) {
        super(context, R.layout.home_edit_list_item, roomInfoList);
        this.curtainDetailAty = wiFiCurtainDetailAty;
    }

    @Override
    public final void convert(ViewHolder viewHolder, RoomInfo roomInfo, int position) {
        RoomInfo roomInfoTemp = roomInfo;
        viewHolder.setText(R.id.item_name, roomInfoTemp.mName);
        // Matches by id, not by object, so a room from a freshly loaded list still matches. Rows
        // are reused, so the mark must be hidden explicitly on every non-matching row.
        if (roomInfoTemp.mRoomId == this.curtainDetailAty.room.mRoomId) {
            viewHolder.getView(R.id.item_slected).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getView(R.id.item_slected).setVisibility(View.GONE);
        }
    }
}
