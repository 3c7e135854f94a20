/*
 * Handles a tap on a room cell of AuthorityRoomChooseActivity. For rooms that are full, open to
 * all or admin-only, it only shows a message with an edit button that leads to RoomInfoActivity.
 * For other rooms, the tap adds or removes the chosen account in the room's comma-terminated
 * member string, updates the mark, saves the room through the native room handle and broadcasts
 * "roomChange".
 */
package com.sylarex.newthinker.authority;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.DialogUtils;
import com.gl.ActionFullType;
import com.gl.RoomInfo;

final class RoomItemClickListener extends OnItemClickListenerImp {

    final AuthorityRoomChooseActivity activity;

    RoomItemClickListener(AuthorityRoomChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        GlobalData.editRoom = this.activity.roomList.get(position);
        // split drops trailing empty strings, so ten accounts written as "a,b,...,j," count as 10.
        // An empty string gives one empty entry and falls through to the next check.
        if (this.activity.roomList.get(position).mMembers.split(",").length >= 10) {
            DialogUtils.showMessageDialog(this.activity.context, this.activity.getResources().getString(R.string.text_room_allowed_user_filled), DialogType.Common, new RoomEditDialogListener(this.activity, this.activity.roomList.get(position)), true, R.string.text_edit_room);
        } else {
            if (TextUtils.isEmpty(this.activity.roomList.get(position).mMembers)) {
                DialogUtils.showMessageDialog(this.activity.context, this.activity.getResources().getString(R.string.text_room_all_user_allowed), DialogType.Common, new RoomEditDialogListener(this.activity, this.activity.roomList.get(position)), true, R.string.text_edit_room);
            } else {
                if (AuthorityRoomChooseActivity.isAdminOnly(this.activity.roomList.get(position))) {
                    DialogUtils.showMessageDialog(this.activity.context, this.activity.getResources().getString(R.string.text_room_only_admin_allowed), DialogType.Common, new RoomEditDialogListener(this.activity, this.activity.roomList.get(position)), true, R.string.text_edit_room);
                } else {
                    // Whether to add or remove is decided by the current mark, not by searching
                    // the member string.
                    if (this.activity.selectedRooms.get(this.activity.roomList.get(position).mRoomId, false)) {
                        activity.selectedRooms.delete(this.activity.roomList.get(position).mRoomId);
                        this.activity.adapter.notifyDataSetChanged();
                        RoomInfo roomInfo = this.activity.roomList.get(position);
                        // The leading comma lets the first entry match ",account,". For example,
                        // with account x, "b2,x,c3," becomes ",b2,x,c3,", then ",b2,c3,", then
                        // "b2,c3,". Every occurrence is removed.
                        roomInfo.mMembers = ("," + roomInfo.mMembers).replace("," + this.activity.account + ",", ",").substring(1);
                        // roomInfo is the same object held in roomList, so the list already shows
                        // the new members when it is saved with UPDATE.
                        GlobalData.soLib.roomHandle.roomSet(GlobalData.editHome.mHomeId, ActionFullType.UPDATE, roomInfo);
                        LocalBroadcastManager.getInstance(this.activity.context).sendBroadcast(new Intent("roomChange"));
                    } else {
                        this.activity.selectedRooms.put(this.activity.roomList.get(position).mRoomId, true);
                        this.activity.adapter.notifyDataSetChanged();
                        RoomInfo roomInfo = this.activity.roomList.get(position);
                        // Appends the account with a trailing comma, for example "b2," becomes
                        // "b2,x,". The string stays comma-terminated only if it already ended with
                        // a comma.
                        roomInfo.mMembers = roomInfo.mMembers.concat(this.activity.account + ",");
                        GlobalData.soLib.roomHandle.roomSet(GlobalData.editHome.mHomeId, ActionFullType.UPDATE, roomInfo);
                        LocalBroadcastManager.getInstance(this.activity.context).sendBroadcast(new Intent("roomChange"));
                    }
                }
            }
        }
    }
}
