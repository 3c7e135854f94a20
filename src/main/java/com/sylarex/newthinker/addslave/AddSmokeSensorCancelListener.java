/*
 * Cancel handler for the smoke sensor loading dialog. It removes the pending timeout task from the
 * activity's delayHandler, then sends a scan request with code 0x05 for the current home, the add
 * host and the room.
 */
package com.sylarex.newthinker.addslave;

import android.content.DialogInterface;

import com.sylarex.newthinker.data.GlobalData;

final class AddSmokeSensorCancelListener implements DialogInterface.OnCancelListener {
    final AddSmokeSensorAty activity;
    AddSmokeSensorCancelListener(AddSmokeSensorAty activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.delayHandler.removeCallbacks(activity.timeoutTask);
        GlobalData.soLib.slaveHandle.thinkerScanSlaveReq(GlobalData.currentHome.mHomeId, GlobalData.addSlaveHost.mDeviceId,
                GlobalData.currentRoom.mRoomId, (byte) 0x05);
    }
}
