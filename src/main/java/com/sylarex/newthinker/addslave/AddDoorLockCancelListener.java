/*
 * When the door-lock screen's loading dialog is cancelled, this listener removes the screen's
 * timeout task from its handler.
 */
package com.sylarex.newthinker.addslave;

import android.content.DialogInterface;

import com.sylarex.newthinker.data.GlobalData;

final class AddDoorLockCancelListener implements DialogInterface.OnCancelListener {
    final AddDoorLockAty activity;

    AddDoorLockCancelListener(AddDoorLockAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.handler.removeCallbacks(this.activity.timeoutTask);
        // It then sends a scan-slave request with code 5, using the home, host and room currently
        // held in GlobalData.
        GlobalData.soLib.slaveHandle.thinkerScanSlaveReq(GlobalData.currentHome.mHomeId, GlobalData.addSlaveHost.mDeviceId, GlobalData.currentRoom.mRoomId, (byte) 5);
    }
}
