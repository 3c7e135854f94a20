/*
 * Room-pick handler for LocationBaseDevInfo. It switches the device to the chosen room, updates
 * the label and global device, marks the screen changed, and sends an UPDATE right away without
 * waiting for a reply.
 */
package com.sylarex.newthinker.location;

import android.view.View;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.gl.ActionFullType;
import com.gl.RoomInfo;

final class RoomSelectListener extends OnItemClickListenerImp {
	final LocationBaseDevInfo activity;

	RoomSelectListener(LocationBaseDevInfo activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(View view, final int position) {
		// The position indexes the same roomList the adapter shows, so choosing the placeholder at
		// index 0 sets room id 0.
		activity.currentRoom = activity.roomList.get(position);

		activity.roomNameText.setText(activity.currentRoom.mName);
		GlobalData.editHost.mRoomId = activity.currentRoom.mRoomId;
		activity.infoChanged = true;
		GlobalData.soLib.roomHandle
				.roomDeviceSet(GlobalData.currentHome.mHomeId, ActionFullType.UPDATE, GlobalData.editHost);
	}
}
