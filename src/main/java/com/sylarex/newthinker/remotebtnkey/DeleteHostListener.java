/*
 * Handles the confirming button of the delete-device dialog. It builds a SubDevInfo from
 * GlobalData.editHost and sends it with ActionFullType.DELETE under the current home and the
 * host's device id. It then marks the owning RCPropertiesAty as changed and deleted, and calls its
 * finish.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.content.DialogInterface;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.gl.ActionFullType;
import com.gl.CarrierType;
import com.gl.SubDevInfo;

import java.util.ArrayList;

/**
 * 删除设备dialog点击监听
 */
final class DeleteHostListener extends OnDialogBtnClickListenerImp {

    final RCPropertiesAty activity;

    DeleteHostListener(RCPropertiesAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        super.onClick(dialogInterface, i);
        // Only the sub id, the main and sub types, the name and the MD5 are taken from editHost;
        // the control id and file id are zero, the carrier is fixed at CARRIER_38 and the key list
        // is empty.
        SubDevInfo info = new SubDevInfo(GlobalData.editHost.mSubId,
                GlobalData.editHost.mMainType, GlobalData.editHost.mSubType, 0, 0,
                CarrierType.CARRIER_38, GlobalData.editHost.mName, new ArrayList<>(),
                GlobalData.editHost.mMd5);
        GlobalData.soLib.slaveHandle.thinkerSubSetReqSub(GlobalData.currentHome.mHomeId,
                GlobalData.editHost.mDeviceId, ActionFullType.DELETE, info);
        // Both flags are set before finish, so they already hold when the screen closes.
        activity.infoChanged = true;
        activity.hostDeleted = true;
        activity.finish();
    }
}
