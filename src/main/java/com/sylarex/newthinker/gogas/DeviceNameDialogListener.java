/*
 * Handles the confirm button of the rename dialog that GasSensorDetailAty opens. It checks the
 * text typed into that activity's dialog, writes the new name into the shared edited device and
 * onto the screen, and sends an UPDATE request through the native slave handle. It also marks the
 * activity's info as changed, so the activity's finish broadcasts the change.
 */
package com.sylarex.newthinker.gogas;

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

final class DeviceNameDialogListener extends OnDialogBtnClickListenerImp {
    final GasSensorDetailAty detailAty;

    DeviceNameDialogListener(GasSensorDetailAty detailAty) {
        this.detailAty = detailAty;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String newName = detailAty.nameDialog.getEditString();
        if (TextUtils.isEmpty(newName)) {
            ToastUtils.show(detailAty.context, R.string.text_name_no_empty);
            return;
        } else if (newName.getBytes().length > 24) {
            ToastUtils.show(detailAty.context, R.string.text_number_limit);
            return;
        }
        // Causes GasSensorDetailAty.finish to broadcast deviceInfoChange, which lets the gas
        // sensor screen update its title.
        detailAty.infoChanged = true;
        GlobalData.editHost.mName = newName;
        detailAty.devNameText.setText(newName);
        // Only the id, types and new name come from the edited device; the remaining arguments are
        // fixed values, with an empty list and an empty string.
        SubDevInfo subDev = new SubDevInfo(GlobalData.editHost.mSubId,
                GlobalData.editHost.mMainType, GlobalData.editHost.mSubType, 0, 0,
                CarrierType.CARRIER_20, GlobalData.editHost.mName, new ArrayList<>(), "");

        GlobalData.soLib.slaveHandle.thinkerSubSetReqSub(GlobalData.currentHome.mHomeId,
                GlobalData.editHost.mDeviceId, ActionFullType.UPDATE, subDev);
        // Reached only after validation succeeds, because rejected input returns before this call.
        super.onClick(dialog, which);
    }
}
