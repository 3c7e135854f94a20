/*
 * Checks the name typed in the rename dialog. If it passes, the listener renames the edited host
 * locally and on screen, and asks the host to update its sub-device record. An empty name or one
 * over 24 bytes only shows a toast, and super.onClick runs only on success.
 */
package com.sylarex.newthinker.ykbmini;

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

final class YKBMiniPropertyRenameListener extends OnDialogBtnClickListenerImp {
    final YKBMiniPropertyActivity activity;

    YKBMiniPropertyRenameListener(YKBMiniPropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String name = activity.nameDialogBuilder.getEditString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(activity.context, R.string.text_name_no_empty);
        } else if (name.getBytes().length > 24) {
            ToastUtils.show(activity.context, R.string.text_number_limit);
        } else {
            // needsRefresh records that the host changed so the property screen can act on it
            // later.
            activity.needsRefresh = true;
            GlobalData.editHost.mName = name;
            activity.hostNameView.setText(GlobalData.editHost.mName);
            // The update record reuses the host's sub id, types and md5 with the new name, an
            // empty key list, and carrier CARRIER_20.
            SubDevInfo subDev = new SubDevInfo(GlobalData.editHost.mSubId, GlobalData.editHost.mMainType,
                    GlobalData.editHost.mSubType, 0, 0, CarrierType.CARRIER_20,
                    GlobalData.editHost.mName, new ArrayList<>(), GlobalData.editHost.mMd5);
            GlobalData.soLib.slaveHandle.thinkerSubSetReqSub(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, ActionFullType.UPDATE, subDev);
            super.onClick(dialog, which);
        }
    }
}
