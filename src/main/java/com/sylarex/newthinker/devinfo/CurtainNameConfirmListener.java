/*
 * Checks the name typed into the curtain detail screen's rename dialog. If it is non-empty and at
 * most 24 bytes, it stores the name on the shared edited device and shows it in the screen's name
 * label. It then sends an update request built from that device's ids and types.
 */
package com.sylarex.newthinker.devinfo;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.ActionFullType;
import com.gl.CarrierType;
import com.gl.SubDevInfo;

import java.util.ArrayList;

/**
 *
 * 更改名称确定监听
 */

final class CurtainNameConfirmListener extends OnDialogBtnClickListenerImp {
    final GLWiFiCurtainDetailAty curtainDetailAty;

    CurtainNameConfirmListener(GLWiFiCurtainDetailAty wiFiCurtainDetailAty) {
        super();
        this.curtainDetailAty = wiFiCurtainDetailAty;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int param) {
        String text = this.curtainDetailAty.renameDialog.getEditString();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(this.curtainDetailAty.context, R.string.text_name_no_empty);
            return;
        } else if (text.getBytes().length > 24) {
            ToastUtils.show(this.curtainDetailAty.context, R.string.text_number_limit);
            return;
        }
        this.curtainDetailAty.onRenameConfirmed();
        GlobalData.editHost.mName = text;
        this.curtainDetailAty.devNameText.setText(text);
        // Only the id, the two types and the new name come from the device; the other fields are
        // sent as zeros, CARRIER_20, an empty list and an empty string.
        SubDevInfo deviceInfo = new SubDevInfo(GlobalData.editHost.mSubId, GlobalData.editHost.mMainType,
                GlobalData.editHost.mSubType, 0, 0, CarrierType.CARRIER_20, GlobalData.editHost.mName, new ArrayList<>(), "");
        GlobalData.soLib.slaveHandle.thinkerSubSetReqSub(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, ActionFullType.UPDATE, deviceInfo);
        // Both early returns skip this, so the base click handling runs only after a name was
        // accepted and sent.
        super.onClick(dialogInterface, param);
    }
}
