/*
 * Binds rooms to the home_edit_list_item layout. Each row shows the room name, and its selection
 * mark is visible only for the room whose id matches the activity's current room.
 */
package com.sylarex.newthinker.jdplay;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.gl.RoomInfo;

import java.util.List;

final class RoomListAdapter extends CommonAdapter<RoomInfo> {
    final JdPlayPropertyActivity activity;

    RoomListAdapter(JdPlayPropertyActivity jdPlayPropertyActivity, Context context, List list) {
        super(context, R.layout.home_edit_list_item, list);
        this.activity = jdPlayPropertyActivity;
    }

    @Override
    public final void convert(ViewHolder viewHolder, RoomInfo roomInfo, int i) {
        viewHolder.setText(R.id.item_name, roomInfo.mName);
        // activity.room must be non-null whenever rows are bound. Matching is by room id, not by
        // object identity.
        if (roomInfo.mRoomId == activity.room.mRoomId) {
            // Visibility is set in both branches so that recycled rows do not keep an old mark.
            viewHolder.getView(R.id.item_slected).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getView(R.id.item_slected).setVisibility(View.GONE);
        }
    }
}
