package com.sylarex.newthinker.ykbmini;

import android.content.DialogInterface;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

/**
 * Confirms removing the device from its home: sends the request, and finish then tells the other
 * screens that the device is gone.
 */
final class YKBMiniPropertyUnsetHomeListener extends OnDialogBtnClickListenerImp {
    private final YKBMiniPropertyActivity activity;

    YKBMiniPropertyUnsetHomeListener(YKBMiniPropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The base click runs first, before the request is sent.
        super.onClick(dialog, which);
        GlobalData.soLib.deviceHandle.deviceHomeSetNoneReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        activity.needsRefresh = true;
        activity.devDeleted = true;
    }

}
