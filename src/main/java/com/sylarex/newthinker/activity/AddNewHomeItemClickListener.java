/*
 * Handles taps in the room list of the new-home screen, where one extra cell follows the rooms.
 * That cell opens RoomInfoActivity to add a default room and expects a result with request code
 * 11. A tap on a room toggles its isSelected flag in activity.rooms, and the adapter wrapper then
 * redraws.
 */
package com.sylarex.newthinker.activity;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.been.DefaultRoomBean;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.ToastUtils;

/**
 *
 * 添加房间选项点击处理
 *
 */
final class AddNewHomeItemClickListener extends OnItemClickListenerImp {

    final AddNewHomeActivity activity;

    AddNewHomeItemClickListener(AddNewHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {

        // Position equals the room count only for the trailing add cell. For example, with 3
        // rooms, positions 0 to 2 are rooms and 3 adds one; it returns early because no room
        // changed.
        if (position == activity.rooms.size()) {
            Intent intent = new Intent(activity.context, RoomInfoActivity.class);
            intent.putExtra("isAdd", true);
            intent.putExtra("ADD_DEFAULE_ROOM", true);
            activity.startActivityForResult(intent, 11);
            return;
        } else {
            if (activity.rooms.get(position).isSelected) {
                // Deselecting is refused when getSelectedRoomCount reports 1 or less, so a tap on
                // the only selected room just shows a toast.
                if (AddNewHomeActivity.getSelectedRoomCount(activity.rooms) <= 1) {
                    ToastUtils.show(activity.context, R.string.text_must_choose_one_room);
                } else {
                    activity.rooms.get(position).isSelected = false;
                }
            } else {
                activity.rooms.get(position).isSelected = true;
            }
        }
        activity.roomAdapterWrapper.notifyDataSetChanged();
    }
}
