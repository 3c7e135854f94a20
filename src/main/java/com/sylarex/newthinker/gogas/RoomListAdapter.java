/*
 * Binds each room to a home_edit_list_item row, showing its name and a selection mark only on the
 * row whose room id matches the room currently chosen in the detail screen.
 */
package com.sylarex.newthinker.gogas;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.gl.RoomInfo;

import java.util.List;

final class RoomListAdapter extends CommonAdapter {
    final GasSensorDetailAty detailAty;

    RoomListAdapter(GasSensorDetailAty aty, Context context, List list) {
        super(context, R.layout.home_edit_list_item, list);
        this.detailAty = aty;
    }

    @Override
    public final void convert(ViewHolder holder, Object item, int position) {
        RoomInfo roomInfo = (RoomInfo) item;
        holder.setText(R.id.item_name, roomInfo.mName);
        // Rows can be reused, so both branches set visibility; detailAty.room must be set before
        // the list is drawn, since its id is read for every row.
        if (roomInfo.mRoomId == this.detailAty.room.mRoomId) {
            holder.getView(R.id.item_slected).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.item_slected).setVisibility(View.GONE);
        }
    }
}
