/*
 * Handles taps in the device list of FirmwareUpdataActivity by remembering the tapped entry and
 * starting a GetFirmwareUpdateTask for it in "single" mode.
 */
package com.sylarex.newthinker.account;

import android.view.View;

import com.sylarex.newthinker.been.UpdataDevInfo;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.GetFirmwareUpdateTask;

final class FirmwareItemClickListener extends OnItemClickListenerImp
{
    final FirmwareUpdataActivity activity;

    FirmwareItemClickListener(FirmwareUpdataActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position)
    {
        // A device whose entry in GlobalData.updatingArray is true is ignored, so no new check
        // starts for a device that FirmwareUpdateConfirmListener has marked as updating.
        if (GlobalData.updatingArray.get(this.activity.updataDevList.get(position).updataDev.mDeviceId)) {
            return;
        }
        // The chosen entry is kept in currentDev, and the task gets that entry's sub type, its
        // last version and the activity.
        this.activity.currentDev = this.activity.updataDevList.get(position);
        new GetFirmwareUpdateTask(this.activity.currentDev.updataDev.mSubType, this.activity.currentDev.lastVer, "single", this.activity).execute(new String[] { "" });
    }
}
