/*
 * Cancel handler for the security remote loading dialog. It removes the pending timeout task from
 * the activity's handler, then sends a scan request with code 0x05 for the current home, the add
 * host and the room.
 */
package com.sylarex.newthinker.addslave;

import android.content.DialogInterface;

import com.sylarex.newthinker.data.GlobalData;

final class AddSecurityRemoteCancelListener implements DialogInterface.OnCancelListener {
    final AddSecurityRemoteAty activity;

    AddSecurityRemoteCancelListener(AddSecurityRemoteAty activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.handler.removeCallbacks(activity.timeoutTask);
        GlobalData.soLib.slaveHandle.thinkerScanSlaveReq(GlobalData.currentHome.mHomeId, GlobalData.addSlaveHost.mDeviceId,
                GlobalData.currentRoom.mRoomId, (byte) 0x05);
    }
}
