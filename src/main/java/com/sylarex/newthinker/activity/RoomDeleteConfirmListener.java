/*
 * Confirm handler for deleting a room in the room manager's edit mode. It sends a DELETE for the
 * stored room, reloads GlobalData.rooms from the room handle and hands the new list to the
 * manager's adapter. It then broadcasts "roomListChage" locally.
 */
package com.sylarex.newthinker.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.gl.ActionFullType;
import com.gl.RoomInfo;

/**
 * 编辑模式下删除房间确认点击事件
 */
final class RoomDeleteConfirmListener extends OnDialogBtnClickListenerImp {

    final RoomManagerItemClickListener parent;
    final RoomInfo room;

    RoomDeleteConfirmListener(RoomManagerItemClickListener parent, RoomInfo roominfo) {
        super();
        this.parent = parent;
        room = roominfo;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        super.onClick(dialog, which);
        GlobalData.soLib.roomHandle.roomSet(GlobalData.editHome.getHomeId(), ActionFullType.DELETE, room);
        // The list is read back right after roomSet, so the adapter shows whatever getRoomList
        // returns at that moment.
        GlobalData.rooms = GlobalData.soLib.roomHandle.getRoomList(GlobalData.editHome.mHomeId);
        parent.activity.adapter.refreshData(GlobalData.rooms);
        LocalBroadcastManager.getInstance(parent.activity.context).sendBroadcast(new Intent("roomListChage"));
    }
}
