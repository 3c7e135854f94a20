/*
 * Confirm handler for the phone input dialog, shared by two flows chosen by type. Type 0 inserts
 * the number as an SMS number; any other value sets it as the call number, together with the
 * current call-me switch state. Input shorter than 11 characters only shows a toast, and nothing
 * is sent.
 */
package com.sylarex.newthinker.devinfo;

import android.content.DialogInterface;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.utils.ToastUtils;

final class GsmNumberInsertDialogListener extends OnDialogBtnClickListenerImp {
    final GsmModelAty aty;
    final int type;

    GsmNumberInsertDialogListener(GsmModelAty aty, int type) {
        super();
        this.aty = aty;
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        String number = this.aty.inputDialog.getEditString();
        // Example: a 10-character entry shows the invalid-number toast, while 11 or more
        // characters go on to send.
        if (number.length() < 11) {
            ToastUtils.show(this.aty.context, R.string.text_invalid_number);
        } else {
            if (this.type == 0) {
                GlobalData.soLib.thinkerHandle.toDeviceGSMSmsSet(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, "insert", number);
            } else {
                GlobalData.soLib.thinkerHandle.toDeviceGSMCallSet(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, this.aty.callMeSwitch.isChecked(), number);
            }

            // The loading indicator is shown only when a request was actually sent.
            this.aty.showLoading();
        }
    }
}
