/*
 * On cancel of the callback-door screen's loading dialog, this listener removes that screen's
 * timeout task from its delayHandler, the handler the task is expected to be posted on.
 */
package com.sylarex.newthinker.addslave;

import android.content.DialogInterface;

import com.sylarex.newthinker.data.GlobalData;

final class AddCallBackDoorCancelListener implements DialogInterface.OnCancelListener {
    final AddCallBackDoorAty activity;

    AddCallBackDoorCancelListener(AddCallBackDoorAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.delayHandler.removeCallbacks(this.activity.timeoutTask);
        // It then sends a scan-slave request with code 5 for the current home, add-slave host and
        // room.
        GlobalData.soLib.slaveHandle.thinkerScanSlaveReq(GlobalData.currentHome.mHomeId, GlobalData.addSlaveHost.mDeviceId, GlobalData.currentRoom.mRoomId, (byte) 5);
    }
}
