/*
 * Cancel button handler. It sends a scan request with the "cancel" action, the activity's security
 * type and the code given at construction, for the current home, add host and room, and then
 * dismisses the activity's dialog.
 */
package com.sylarex.newthinker.addslave;

import android.view.View;

import com.sylarex.newthinker.data.GlobalData;

final class AddPhysicalSecurityCancelClickListener implements View.OnClickListener {
    final String code;
    final AddPhysicalSecurity security;

    AddPhysicalSecurityCancelClickListener(AddPhysicalSecurity security, String code) {
        this.security = security;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        GlobalData.soLib.slaveHandle.thinkerScanReq(GlobalData.currentHome.mHomeId, GlobalData.addSlaveHost.mDeviceId,
                GlobalData.currentRoom.mRoomId, "cancel", security.securityType, code);
        security.alertDialog.dismiss();
    }
}
