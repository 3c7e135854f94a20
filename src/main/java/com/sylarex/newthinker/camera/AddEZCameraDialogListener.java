/*
 * Dialog button handler that adds a chosen EZ search result as a camera device. It builds a
 * DeviceInfo from the item's name and serial and the current room, and inserts it into the current
 * home through the room handle. It then broadcasts "CameraAddOk" with the serial under "dev_uid"
 * so receivers can react.
 */
package com.sylarex.newthinker.camera;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.gl.ActionFullType;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;

/**
 * 摄像头搜索列表界面弹出菜单事件监听者
 */
final class AddEZCameraDialogListener extends OnDialogBtnClickListenerImp {
    final EZCameraSearchListActivity activity;
    final EZCameraSearchListActivity.EZCameraSearchItem deviceItem;

    AddEZCameraDialogListener(EZCameraSearchListActivity activity, EZCameraSearchListActivity.EZCameraSearchItem deviceItem) {
        this.activity = activity;
        this.deviceItem = deviceItem;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument goes only to super; the insert and broadcast follow on every call.
        super.onClick(dialog, which);
        DeviceInfo info;
        // An empty deviceName falls back to a fixed default label, and GlobalData.currentRoom and
        // currentHome must already be set.
        info = new DeviceInfo(0,
                TextUtils.isEmpty(deviceItem.deviceName)?"萤石":deviceItem.deviceName,
                DeviceMainType.CAMERA, "", 1, 0,
                deviceItem.deviceSerial, "admin",
                "", GlobalData.currentRoom.mRoomId, GlobalData.currentRoom.mOrder, false);
        GlobalData.soLib.roomHandle.roomDeviceSet(GlobalData.currentHome.mHomeId,
                ActionFullType.INSERT, info);
        Intent intent = new Intent();
        intent.putExtra("dev_uid", deviceItem.deviceSerial);
        intent.setAction("CameraAddOk");
        activity.sendBroadcast(intent);
    }
}
