/*
 * Deletes the device being edited on the auto-curtain detail screen when the dialog button is
 * pressed. It runs the base handling, builds a SubDevInfo from GlobalData.editHost and sends a
 * DELETE request through the slave handle for the current home. It then marks the detail screen as
 * changed and closes it.
 */
package com.sylarex.newthinker.slave;

import android.content.DialogInterface;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.gl.ActionFullType;
import com.gl.CarrierType;
import com.gl.SubDevInfo;

import java.util.ArrayList;

final class CurtainDeleteListener extends OnDialogBtnClickListenerImp {
    final GLAutoCurtainDetail detail;

    CurtainDeleteListener(GLAutoCurtainDetail detail) {
        super();
        this.detail = detail;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        // Only the sub id, the types and the name are copied from editHost, and the switch-name
        // list passed is a new empty list.
        SubDevInfo subDevInfo = new SubDevInfo(GlobalData.editHost.mSubId, GlobalData.editHost.mMainType, GlobalData.editHost.mSubType, 0, 0, CarrierType.CARRIER_38, GlobalData.editHost.mName, new ArrayList(), "");
        GlobalData.soLib.slaveHandle.thinkerSubSetReqSub(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, ActionFullType.DELETE, subDevInfo);
        this.detail.infoChanged = true;
        this.detail.finish();
    }
}
