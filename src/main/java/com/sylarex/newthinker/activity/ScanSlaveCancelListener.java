/*
 * When the scan dialog is cancelled, this removes the pending timeout task and sends a scan-slave
 * request with the fixed byte 5 for the current home, the host being added and the current room.
 */
package com.sylarex.newthinker.activity;

import android.content.DialogInterface;

import com.sylarex.newthinker.data.GlobalData;

final class ScanSlaveCancelListener implements DialogInterface.OnCancelListener {

    final AddSceneBoardAty activity;

    ScanSlaveCancelListener(AddSceneBoardAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.handler.removeCallbacks(this.activity.timeoutTask);
        GlobalData.soLib.slaveHandle.thinkerScanSlaveReq(GlobalData.currentHome.mHomeId, GlobalData.addSlaveHost.mDeviceId, GlobalData.currentRoom.mRoomId, (byte) 5);
    }
}
