/*
 * List adapter for the room picker. Each row shows a room name, and the selection mark is shown
 * only on the row whose room id equals the helper's current room id.
 */
package com.sylarex.newthinker.devinfo.detail;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.gl.RoomInfo;

import java.util.List;

final class RoomListAdapter extends CommonAdapter {
    final DetailBaseHelper helper;

    RoomListAdapter(DetailBaseHelper helper, Context context, List datas) {
        super(context, R.layout.home_edit_list_item, datas);
        this.helper = helper;
    }

    @Override
    public final void convert(ViewHolder holder, Object bean, int position) {
        RoomInfo roomInfo = (RoomInfo) bean;
        holder.setText(R.id.item_name, roomInfo.mName);
        // Compares ids rather than objects, so the default room with id 0 is marked when the
        // current room's id is 0.
        if (roomInfo.mRoomId == helper.room.mRoomId) {
            holder.getView(R.id.item_slected).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.item_slected).setVisibility(View.GONE);
        }
    }
}
