/*
 * Confirm handler for the rename dialog. It validates the typed name, updates the device object
 * and the header text locally, then sends an UPDATE sub-device request that carries the new name
 * and the device's existing ids, types and md5.
 */
package com.sylarex.newthinker.devinfo.detail;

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

final class NameEditClickListener extends OnDialogBtnClickListenerImp {
    final DetailBaseHelper helper;

    NameEditClickListener(DetailBaseHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        String name = helper.nameDialog.getEditString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(helper.activity, R.string.text_name_no_empty);
        } else if (name.getBytes().length > 24) {
            ToastUtils.showToast(helper.activity, R.string.text_number_limit);
        } else {
            helper.device.mName = name;
            helper.hostNameView.setText(helper.device.mName);
            SubDevInfo subDevInfo = new SubDevInfo(helper.device.mSubId,
                    helper.device.mMainType,
                    helper.device.mSubType, 0, 0,
                    CarrierType.CARRIER_20, helper.device.mName, new ArrayList<>(),
                    helper.device.mMd5);
            GlobalData.soLib.slaveHandle
                    .thinkerSubSetReqSub(helper.home.mHomeId, helper.device.mDeviceId,
                            ActionFullType.UPDATE, subDevInfo);

            // The base handler runs only after a valid name; on empty or oversized input only a
            // toast is shown.
            super.onClick(dialogInterface, id);
        }
    }
}
