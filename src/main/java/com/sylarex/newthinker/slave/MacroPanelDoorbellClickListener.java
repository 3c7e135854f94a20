/*
 * Sends a doorbell macro-panel setting when an entry in SylarexSoundAlarmAty's devices list is
 * tapped. The tapped device decides the sub-id of a MacroPanelInfo built from the activity's road,
 * the DOORBELL type and an empty string. The request goes to the edited host in the current home.
 * After that a loading HUD is shown and a 3000 ms timeout is posted on the activity's handler.
 */
package com.sylarex.newthinker.slave;

import android.util.Log;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.DeviceMainType;
import com.gl.GlDevType;
import com.gl.MacroPanelInfo;
import com.gl.MacroPanelType;

final class MacroPanelDoorbellClickListener extends OnItemClickListenerImp {
    final SylarexSoundAlarmAty activity;

    MacroPanelDoorbellClickListener(SylarexSoundAlarmAty doorbell) {
        this.activity = doorbell;
    }

    @Override
    public final void onItemClick(View view, int position) {
        MacroPanelInfo panelInfo;
        // THINKER_MINI and THINKER_PRO entries are sent with sub-id 0, and every other device
        // sends its own mSubId. For SYLAREX entries, mSubType must be a valid GlDevType ordinal.
        if ((activity.devices.get(position).mMainType == DeviceMainType.SYLAREX && GlDevType.values()[activity.devices
                .get(position).mSubType] == GlDevType.THINKER_MINI)
                || (activity.devices.get(position).mMainType == DeviceMainType.SYLAREX && GlDevType
                .values()[activity.devices.get(position).mSubType] == GlDevType.THINKER_PRO)) {
            // Example: a SYLAREX device whose mSubType is the THINKER_PRO ordinal takes this
            // branch and goes out with sub-id 0.
            panelInfo = new MacroPanelInfo(activity.road, MacroPanelType.DOORBELL, 0, "");
        } else {
            panelInfo = new MacroPanelInfo(activity.road, MacroPanelType.DOORBELL,
                    activity.devices.get(position).mSubId, "");
        }
        Log.e("thinkerMacroPanelSetReq", "onItemClick: panelInfo.mSubId = " + (panelInfo.mSubId) + "  ; GlobalData.editHost.mDeviceId = " + GlobalData.editHost.mDeviceId);
        // The request is sent before the HUD and the timeout are set up.
        GlobalData.soLib.slaveHandle.thinkerMacroPanelSetReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, panelInfo);
        // The timeout task is made once per activity and reused for later taps.
        if (activity.timeoutTask == null) {
            activity.timeoutTask = new NetTimeoutMessageTask(activity.context);
        }
        SimpleHUD.showLoadingMessage(activity.context,
                activity.getResources().getString(R.string.text_requesting), true);
        activity.handler.postDelayed(activity.timeoutTask, 3000);
    }
}
