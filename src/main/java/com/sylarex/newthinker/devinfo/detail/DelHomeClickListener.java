/*
 * Confirm handler for the host detail page's delete prompt. After the base handler runs, it asks
 * the native device handle to unset the home of the page's device, passing the page's home id and
 * device id.
 */
package com.sylarex.newthinker.devinfo.detail;

import android.content.DialogInterface;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class DelHomeClickListener extends OnDialogBtnClickListenerImp {
    final HostDetailPage host;

    DelHomeClickListener(HostDetailPage host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        super.onClick(dialogInterface, id);
        GlobalData.soLib.deviceHandle
                .deviceHomeSetNoneReq(host.home.mHomeId, host.device.mDeviceId);
    }
}
