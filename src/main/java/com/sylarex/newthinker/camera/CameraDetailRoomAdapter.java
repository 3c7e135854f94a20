/*
 * List adapter for the room picker. Each row shows a RoomInfo name, and its check mark is visible
 * only when the row's room id equals the id of the activity's current room.
 */
package com.sylarex.newthinker.camera;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.gl.RoomInfo;

import java.util.List;

final class CameraDetailRoomAdapter extends CommonAdapter {

    final CameraDetailActivity activity;

    CameraDetailRoomAdapter(CameraDetailActivity cameraDetailActivity, Context context, List list) {
        super(context, R.layout.home_edit_list_item, list);
        this.activity = cameraDetailActivity;
    }

    @Override
    public void convert(ViewHolder holder, Object t, int position) {
        RoomInfo roomInfo = (RoomInfo) t;
        holder.setText(R.id.item_name, roomInfo.mName);
        // activity.room is read at bind time, so after the current room changes the list must be
        // redrawn for the check mark to move.
        if (roomInfo.mRoomId == this.activity.room.mRoomId) {
            holder.getView(R.id.item_slected).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.item_slected).setVisibility(View.GONE);
        }
    }

}
