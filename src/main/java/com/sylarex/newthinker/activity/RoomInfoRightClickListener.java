/*
 * Save action of the room info screen, which reads the name, picture id and allowed members from
 * RoomInfoActivity. An empty name is refused with a toast. Otherwise there are three cases: a
 * default room goes back to the caller as an OK result, a normal new room is inserted, and an edit
 * updates GlobalData.editRoom. Every case past the name check finishes the activity.
 */
package com.sylarex.newthinker.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.SceneUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.ActionFullType;
import com.gl.RoomInfo;

/**
 *
 * 实现右按钮监听事件
 *
 */
final class RoomInfoRightClickListener implements CommonToolbar.RightListener {

    final RoomInfoActivity activity;

    RoomInfoRightClickListener(RoomInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void rightClick() {

        String roomName = activity.nameText.getText().toString();
        if (TextUtils.isEmpty(roomName)) {
            ToastUtils.show(activity.context, R.string.text_name_no_empty);
            return;
        }
        Log.e("RoomInfoActivity", "rightClick: authorityMembers = " + activity.authorityMembers);
        if (activity.isAdd) {
            // The new-home screen's add cell starts this activity for a result with
            // ADD_DEFAULE_ROOM set. In that case nothing is stored here, and the caller receives
            // ROOM_TITLE, ROOM_PIC_ID and ROOM_MEMBERS.
            if (activity.addDefaultRoom) {
                Intent intent = new Intent();
                intent.putExtra("ROOM_TITLE", roomName);
                intent.putExtra("ROOM_PIC_ID", activity.picId);
                intent.putExtra("ROOM_MEMBERS", activity.authorityMembers);
                activity.setResult(Activity.RESULT_OK, intent);
            } else {
                // A new room gets id 0 and the current room count as its order; for example, with
                // 4 existing rooms the new one gets order 4.
                RoomInfo room = new RoomInfo(0, roomName, activity.picId, activity.authorityMembers, GlobalData.rooms.size());
                GlobalData.soLib.roomHandle.roomSet(GlobalData.editHome.mHomeId, ActionFullType.INSERT, room);
                LocalBroadcastManager.getInstance(activity.context).sendBroadcast(new Intent("roomListChage"));
            }
        } else {
            // Edits keep the stored room id and order, so only the name, picture and members
            // change.
            RoomInfo room = new RoomInfo(
                    GlobalData.editRoom.mRoomId, roomName,
                    activity.picId, activity.authorityMembers, GlobalData.editRoom.mOrder);
            activity.allowedMemberText.setText(SceneUtils.getMembersText(activity.context, activity.authorityMembers));
            GlobalData.soLib.roomHandle.roomSet(GlobalData.editHome.mHomeId, ActionFullType.UPDATE,
                    room);
            LocalBroadcastManager.getInstance(activity.context).sendBroadcast(new Intent("roomChange"));
        }
        activity.finish();
    }
}
