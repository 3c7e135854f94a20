/*
 * Adapter for the room picker on LocationBaseDevInfo. Each row shows a room name, and a check mark
 * when its id equals the activity's currentRoom id. The placeholder default room has id 0, so it
 * is checked when currentRoom's id is 0.
 */
package com.sylarex.newthinker.location;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.gl.RoomInfo;

import java.util.List;

final class RoomListAdapter extends CommonAdapter {
	final LocationBaseDevInfo activity;

	RoomListAdapter(LocationBaseDevInfo activity, Context context, List list) {
		super(context, R.layout.home_edit_list_item, list);
		this.activity = activity;
	}

	@Override
	public final void convert(ViewHolder holder, Object item, int position) {
		RoomInfo room = (RoomInfo) item;
		holder.setText(R.id.item_name, room.mName);
		// The comparison is by id, so a room object other than currentRoom is still checked when
		// its id matches.
		if (room.mRoomId == activity.currentRoom.mRoomId) {
			holder.getView(R.id.item_slected).setVisibility(View.VISIBLE);
		} else {
			holder.getView(R.id.item_slected).setVisibility(View.GONE);
		}
	}
}
