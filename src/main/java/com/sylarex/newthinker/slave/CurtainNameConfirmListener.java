/*
 * Confirms a rename on the auto-curtain detail screen. It checks the typed name, stores it in
 * GlobalData.editHost and the screen's name label, and sends an UPDATE request carrying the new
 * name for the current home.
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

final class CurtainNameConfirmListener extends OnDialogBtnClickListenerImp {
    final GLAutoCurtainDetail detail;

    CurtainNameConfirmListener(GLAutoCurtainDetail detail) {
        super();
        this.detail = detail;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String nameText = detail.nameDialog.getEditString();
        // A null or empty name shows a toast and returns before super.onClick, so the dialog stays
        // open for another try.
        if (TextUtils.isEmpty(nameText)) {
            ToastUtils.show(detail.context, R.string.text_name_no_empty);
            return;
        }
        // The limit counts bytes in the default charset, not characters. In UTF-8, 8 three-byte
        // characters make 24 bytes and pass, while 9 make 27 and are rejected.
        if (nameText.getBytes().length > 24) {
            ToastUtils.show(detail.context, R.string.text_number_limit);
            return;
        }
        detail.infoChanged = true;
        GlobalData.editHost.mName = nameText;
        detail.devNameText.setText(nameText);
        SubDevInfo subDevInfo = new SubDevInfo(GlobalData.editHost.mSubId, GlobalData.editHost.mMainType, GlobalData.editHost.mSubType, 0, 0, CarrierType.CARRIER_20, GlobalData.editHost.mName, new ArrayList(), "");
        GlobalData.soLib.slaveHandle.thinkerSubSetReqSub(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, ActionFullType.UPDATE, subDevInfo);
        // The base handler runs only after a name has passed both checks and the update was sent.
        super.onClick(dialog, which);
    }
}
