/*
 * Tap and long-press handling for the room manager list, whose last cell after the rooms is an add
 * cell. Outside edit mode, a tap by the home admin opens RoomInfoActivity, either to edit the
 * tapped room through GlobalData.editRoom or to add one. In edit mode, a tap on a room asks
 * whether to delete it. A long press by the admin on a room switches the screen into edit mode.
 */
package com.sylarex.newthinker.activity;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.RoomInfo;

final class RoomManagerItemClickListener extends OnItemClickListenerImp {

    final RoomManagerActivity activity;

    RoomManagerItemClickListener(RoomManagerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int postion) {

        if (!activity.editMode) {
            // Only the current user whose name equals editHome's admin may open room details;
            // anyone else gets a no-authority toast.
            if (!GlobalData.editHome.getAdmin().equals(GlobalData.soLib.api.getCurUsername())) {
                ToastUtils.show(activity.context, R.string.text_no_authority);
                return;
            }
            Intent intent = new Intent(activity.context, RoomInfoActivity.class);
            if (postion < GlobalData.rooms.size()) {
                GlobalData.editRoom = GlobalData.rooms.get(postion);
                intent.putExtra("isAdd", false);
            } else {
                intent.putExtra("isAdd", true);
            }
            activity.startActivity(intent);
        } else {
            // In edit mode the add cell is ignored, since no room sits at that position.
            if (postion < GlobalData.rooms.size()) {
                RoomInfo room = GlobalData.rooms.get(postion);
                DialogUtils.showDialog(activity.context, activity.getResources().getString(R.string.text_is_del) + room.mName + "？",
                        DialogType.Common,
                        new RoomDeleteConfirmListener(this, room), true, R.string.text_confirm);

            }

        }
    }

    @Override
    public final void onItemLongClick(View view, int postion) {

        if (!GlobalData.editHome.getAdmin().equals(GlobalData.soLib.api.getCurUsername())) {
            ToastUtils.show(activity.context, R.string.text_no_authority);
            return;
        }
        // A long press while already in edit mode, or on the add cell, changes nothing.
        if (!activity.editMode && postion < GlobalData.rooms.size()) {
            activity.editMode = true;
            activity.adapter.setEdit(true);
            activity.wrapper.notifyDataSetChanged();
            activity.toolbar.setRightText(activity.getResources().getString(R.string.text_finish));
        }
    }
}
