/*
 * Binds each room to a list row that shows its name. The item_slected mark is visible only on the
 * row whose mRoomId equals the property screen's current room, and it is hidden with GONE on every
 * other row.
 */
package com.sylarex.newthinker.ykbmini;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.gl.RoomInfo;

import java.util.List;

final class YKBMiniRoomAdapter extends CommonAdapter {
    private final YKBMiniPropertyActivity activity;

    YKBMiniRoomAdapter(YKBMiniPropertyActivity activity, Context context, List<?> datas) {
        super(context, R.layout.home_edit_list_item, datas);
        this.activity = activity;
    }

    @Override
    public final void convert(ViewHolder holder, Object item, int position) {
        RoomInfo room = (RoomInfo) item;
        holder.setText(R.id.item_name, room.mName);
        // Rooms are compared by id rather than by object, so the mark is still right when
        // activity.room and the list entry are different RoomInfo instances. activity.room must be
        // set before the list binds.
        if (room.mRoomId == activity.room.mRoomId) {
            holder.getView(R.id.item_slected).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.item_slected).setVisibility(View.GONE);
        }
    }
}
