/*
 * Handles the confirm button of the add-device dialog. It builds a background-music DeviceInfo
 * from the chosen entry of the activity's jdDevices list and inserts it into the current room
 * through the room handle. It then broadcasts the device's uuid and closes the activity.
 */
package com.sylarex.newthinker.jdplay;

import android.content.DialogInterface;
import android.content.Intent;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.gl.ActionFullType;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;

final class JdPlayAddDeviceConfirmListener extends OnDialogBtnClickListenerImp {

    final JdPlayDeviceClickListener listener;

    /**
     * Index into listener.activity.jdDevices, taken when the dialog was shown; the list must still
     * hold that entry when confirm is pressed.
     */
    final int position;

    JdPlayAddDeviceConfirmListener(JdPlayDeviceClickListener jdPlayDeviceClickListener, int position) {
        this.listener = jdPlayDeviceClickListener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        DeviceInfo deviceInfo = new DeviceInfo(0,
                listener.activity.jdDevices.get(position).getName(), DeviceMainType.BGM,
                "", 0, 0, listener.activity.jdDevices.get(position).getUuid(),
                "", "", GlobalData.currentRoom.mRoomId, GlobalData.currentRoom.mOrder, false);
        GlobalData.soLib.roomHandle.roomDeviceSet(GlobalData.currentHome.mHomeId, ActionFullType.INSERT, deviceInfo);
        Intent intent = new Intent();
        // Receivers of the "JdPlayDeviceAddOk" action read the uuid under "dev_uid"; the broadcast
        // is sent before finish() closes the screen.
        intent.putExtra("dev_uid", listener.activity.jdDevices.get(position).getUuid());
        intent.setAction("JdPlayDeviceAddOk");
        listener.activity.sendBroadcast(intent);
        listener.activity.finish();
    }
}
