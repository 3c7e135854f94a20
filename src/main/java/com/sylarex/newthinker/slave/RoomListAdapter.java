/*
 * Binds each RoomInfo to a home_edit_list_item row, showing its name and marking the row whose id
 * equals the activity's current room.
 */
package com.sylarex.newthinker.slave;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.gl.RoomInfo;

import java.util.List;

final class RoomListAdapter extends CommonAdapter {

    private final SecurityRemoteAty activity;

    RoomListAdapter(SecurityRemoteAty activity, Context context, List data) {
        super(context, R.layout.home_edit_list_item, data);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        RoomInfo roomInfo = (RoomInfo) o;
        holder.setText(R.id.item_name, roomInfo.mName);
        // activity.room must be set before the list is drawn. Both branches set the visibility, so
        // a reused row drops an old mark.
        if (roomInfo.mRoomId == activity.room.mRoomId) {
            holder.getView(R.id.item_slected).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.item_slected).setVisibility(View.GONE);
        }
    }

}
