/*
 * Handles the confirm button of the rename dialog on SocketItemAty. The typed name is checked,
 * stored on GlobalData.editHost, shown in the header, and sent to the device as an UPDATE of its
 * sub-device info. A rejected name shows a toast and returns before super.onClick, so the dialog's
 * default handling is skipped.
 */
package com.sylarex.newthinker.socket;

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

final class SocketRenameDialogListener extends OnDialogBtnClickListenerImp {
    final SocketItemAty activity;

    SocketRenameDialogListener(SocketItemAty socketItemAty) {
        this.activity = socketItemAty;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String newName = activity.nameDialogBuilder.getEditString();
        if (TextUtils.isEmpty(newName)) {
            ToastUtils.show(activity.context, R.string.text_name_no_empty);
            return;
        }
        // The limit counts bytes in the platform default charset, not characters. For example, 24
        // ASCII letters fit, but fewer multi-byte characters do.
        int nicknameLen = newName.getBytes().length;
        if (nicknameLen > 24) {
            ToastUtils.show(activity.context, R.string.text_number_limit);
            return;
        }
        // The screen is marked as edited before the new name is stored and sent.
        SocketItemAty.markEdited(activity);
        GlobalData.editHost.mName = newName;
        activity.hostNameText.setText(GlobalData.editHost.mName);
        GlobalData.soLib.slaveHandle.thinkerSubSetReqSub(GlobalData.currentHome.mHomeId,
                GlobalData.editHost.mDeviceId, ActionFullType.UPDATE, new SubDevInfo(GlobalData.editHost.mSubId, GlobalData.editHost.mMainType,
                        GlobalData.editHost.mSubType, 0, 0, CarrierType.CARRIER_20, GlobalData.editHost.mName, new ArrayList<>(),
                        GlobalData.editHost.mMd5));
        super.onClick(dialog, which);
    }
}
