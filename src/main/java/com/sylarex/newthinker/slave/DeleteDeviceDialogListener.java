/*
 * Handles the confirm button of a dialog raised from SecurityRemoteAty and does one of two things,
 * fixed at construction. It either applies the stored safe-mode value, or it sends a DELETE
 * request for the sub-device held in GlobalData.editHost, broadcasts "deviceDelete" and closes the
 * activity.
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

final class DeleteDeviceDialogListener extends OnDialogBtnClickListenerImp {
    private final SecurityRemoteAty activity;
    private final boolean isSafeModeChange;
    private final boolean safeModeValue;

    DeleteDeviceDialogListener(SecurityRemoteAty activity, boolean isSafeModeChange, boolean value) {
        super();
        this.activity = activity;
        this.isSafeModeChange = isSafeModeChange;
        this.safeModeValue = value;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The base click handling runs before either branch.
        super.onClick(dialog, which);
        if (isSafeModeChange) {
            activity.applySafeMode(safeModeValue);
        } else {
            // Only the id, types, name and md5 come from editHost. The two zeros, CARRIER_38 and
            // the empty list are fixed values in this delete request.
            SubDevInfo subDevInfo = new SubDevInfo(GlobalData.editHost.mSubId, GlobalData.editHost.mMainType,
                    GlobalData.editHost.mSubType, 0, 0, CarrierType.CARRIER_38, GlobalData.editHost.mName, new ArrayList<>(), GlobalData.editHost.mMd5);
            GlobalData.soLib.slaveHandle.thinkerSubSetReqSub(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, ActionFullType.DELETE, subDevInfo);
            // The broadcast goes out right after the request is sent, without waiting for a reply,
            // and then the screen closes.
            activity.sendBroadcast(new Intent("deviceDelete"));
            activity.finish();
        }
    }
}
