/*
 * Checks the name typed into SecurityRemoteAty's edit dialog. If the name passes, it is stored on
 * GlobalData.editHost, shown on screen and sent in an UPDATE sub-device request.
 */
package com.sylarex.newthinker.slave;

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

final class RenameDeviceDialogListener extends OnDialogBtnClickListenerImp {

    private final SecurityRemoteAty activity;

    RenameDeviceDialogListener(SecurityRemoteAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = activity.dialogBuilder.getEditString();
        // For an empty or over-long name only a toast is shown. super.onClick is not reached in
        // those cases, so the base handling is skipped.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(activity.context, R.string.text_name_no_empty);
        } else if (name.getBytes().length > 24) {
            ToastUtils.showToast(activity.context, R.string.text_number_limit);
        } else {
            activity.refreshState();
            // editHost is updated before the SubDevInfo is built, because the request reads the
            // name from it.
            GlobalData.editHost.mName = name;
            activity.devName.setText(name);
            SubDevInfo subDevInfo = new SubDevInfo(GlobalData.editHost.mSubId, GlobalData.editHost.mMainType,
                    GlobalData.editHost.mSubType, 0, 0, CarrierType.CARRIER_20, GlobalData.editHost.mName, new ArrayList<>(), GlobalData.editHost.mMd5);
            GlobalData.soLib.slaveHandle.thinkerSubSetReqSub(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, ActionFullType.UPDATE, subDevInfo);
            // The base click handling runs only after a successful rename.
            super.onClick(dialog, which);
        }
    }
}
