/*
 * When confirmed, sends a "test" command to the GSM module of the edited device, passing the model
 * held in the shared GSM model info.
 */
package com.sylarex.newthinker.devinfo;

import android.content.DialogInterface;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class GsmModelTestDialogListener extends OnDialogBtnClickListenerImp {
    final GsmModelAty aty;

    GsmModelTestDialogListener(GsmModelAty aty) {
        super();
        this.aty = aty;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        GlobalData.soLib.thinkerHandle.toDeviceGSMModelSet(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, "test", GlobalData.gsmModelInfo.mModel);
    }
}
