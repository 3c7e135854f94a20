/*
 * Starts a confirmed firmware update from a dialog button. It sends the update request for the
 * device through the native device handle and posts a 90-second timeout on the activity's handler.
 * It then marks the device as updating, so that FirmwareItemClickListener ignores further taps on
 * it.
 */
package com.sylarex.newthinker.account;

import android.content.DialogInterface;

import com.sylarex.newthinker.been.UpdataDevInfo;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;

final class FirmwareUpdateConfirmListener extends OnDialogBtnClickListenerImp
{
    final FirmwareUpdataActivity activity;
    final UpdataDevInfo updataInfo;

    FirmwareUpdateConfirmListener(FirmwareUpdataActivity activity, UpdataDevInfo updataInfo)
    {
        this.activity = activity;
        this.updataInfo = updataInfo;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        super.onClick(dialog, which);
        GlobalData.soLib.deviceHandle.deviceFirmwareUpdateReq(GlobalData.currentHome.mHomeId, this.updataInfo.updataDev.mDeviceId, "update");
        // The timeout task is created once and then reused, so later confirmations post the same
        // runnable instance.
        if (this.activity.updateTimeout == null) {
            this.activity.updateTimeout = new NetTimeoutMessageTask(this.activity.context);
        }
        // 90000 ms is 90 seconds, after which the NetTimeoutMessageTask built from the activity
        // context runs unless it has been removed first.
        this.activity.handler.postDelayed(this.activity.updateTimeout, 90000L);
        GlobalData.updatingArray.put(this.updataInfo.updataDev.mDeviceId, true);
        // adapter2 is refreshed after the flag is set, so its rows are rebound with the new
        // updating state.
        this.activity.adapter2.notifyDataSetChanged();
    }
}
