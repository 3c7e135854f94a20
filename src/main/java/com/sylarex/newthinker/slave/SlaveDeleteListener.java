/*
 * Confirm handler with two roles for GLSlaveDetail, chosen by flag: apply a safe-mode value, or
 * delete the edited device. Deleting sends a DELETE request for editHost in the current home and
 * broadcasts a "deviceDelete" intent. It then marks the screen for refresh and as deleted, and
 * closes it.
 */
package com.sylarex.newthinker.slave;

import android.content.DialogInterface;
import android.content.Intent;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.gl.ActionFullType;
import com.gl.CarrierType;
import com.gl.SubDevInfo;

import java.util.ArrayList;

final class SlaveDeleteListener extends OnDialogBtnClickListenerImp {
    final GLSlaveDetail detail;
    final boolean flag;
    final boolean value;

    SlaveDeleteListener(GLSlaveDetail detail, boolean flag, boolean value) {
        super();
        this.detail = detail;
        this.flag = flag;
        this.value = value;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        // With flag set, only setSafeMode(value) runs, and no delete request or broadcast is made.
        if (this.flag) {
            this.detail.setSafeMode(this.value);
            return;
        }
        // This request passes editHost.mMd5 as the last SubDevInfo argument, along with an empty
        // switch-name list.
        SubDevInfo subDevInfo = new SubDevInfo(GlobalData.editHost.mSubId, GlobalData.editHost.mMainType, GlobalData.editHost.mSubType, 0, 0, CarrierType.CARRIER_38, GlobalData.editHost.mName, new ArrayList(), GlobalData.editHost.mMd5);
        GlobalData.soLib.slaveHandle.thinkerSubSetReqSub(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, ActionFullType.DELETE, subDevInfo);
        this.detail.sendBroadcast(new Intent("deviceDelete"));
        this.detail.needRefreshOnFinish = true;
        this.detail.deviceDeleted = true;
        this.detail.finish();
    }
}
