/*
 * Checks the name typed into the detail activity's input dialog, stores it on the shared edit host
 * and the visible label, then sends an UPDATE sub-device request carrying it. Invalid input shows
 * a toast and returns without calling super.onClick.
 */
package com.sylarex.newthinker.bulb;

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

final class HostNameChangeListener extends OnDialogBtnClickListenerImp {
    final ColorBulbDetailAty activity;

    HostNameChangeListener(ColorBulbDetailAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String newName = activity.nameDialog.getEditString();
        if (TextUtils.isEmpty(newName)) {
            ToastUtils.show(activity.context, R.string.text_name_no_empty);
            return;
        }
        // The limit counts encoded bytes, not characters: in Android's default UTF-8, eight CJK
        // characters make 24 bytes and pass, while nine make 27 and are rejected.
        if (newName.getBytes().length > 24) {
            ToastUtils.show(activity.context, R.string.text_number_limit);
            return;
        }
        activity.infoChanged = true;
        GlobalData.editHost.mName = newName;
        activity.hostNameText.setText(GlobalData.editHost.mName);

        // Only the ids, types, name and md5 come from the edit host; the zeros, carrier and empty
        // list are fixed.
        SubDevInfo dev = new SubDevInfo(GlobalData.editHost.mSubId,
                GlobalData.editHost.mMainType,
                GlobalData.editHost.mSubType,
                0, 0, CarrierType.CARRIER_20,
                GlobalData.editHost.mName,
                new ArrayList<>(),
                GlobalData.editHost.mMd5);

        GlobalData.soLib.slaveHandle.thinkerSubSetReqSub(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, ActionFullType.UPDATE, dev);
        super.onClick(dialog, which);
    }
}
