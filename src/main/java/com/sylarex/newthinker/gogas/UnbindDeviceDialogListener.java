/*
 * Confirms unbinding: after the base click handling it asks the library to detach the edited
 * device from the current home, then flags the detail screen.
 */
package com.sylarex.newthinker.gogas;

import android.content.DialogInterface;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class UnbindDeviceDialogListener extends OnDialogBtnClickListenerImp {
    final GasSensorDetailAty detailAty;

    UnbindDeviceDialogListener(GasSensorDetailAty aty) {
        this.detailAty = aty;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        GlobalData.soLib.deviceHandle.deviceHomeSetNoneReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        // Both flags are set as soon as the request goes out, not when its reply arrives.
        this.detailAty.infoChanged = true;
        this.detailAty.deviceDeleted = true;
    }
}
