/*
 * Turns a tapped row of the switch widget into a device command for GlobalData.editHost in
 * GlobalData.currentHome. Hosts of main type SYLAREX fetch their quick-key list and send the entry
 * matching the row. Any other host is handled as a sub device: a curtain maps the first three rows
 * to curtain requests, and every other slave type sends a quick key the same way. An offline state
 * only shows a short toast, and the command after it is still issued. GlobalData.editHost and
 * GlobalData.currentHome must be set before any tap arrives.
 */
package com.sylarex.newthinker.home.widget;

import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.DevConnectState;
import com.gl.DeviceMainType;
import com.gl.DeviceQuickInfo;
import com.gl.SlaveType;

import java.util.ArrayList;

/**
 * Row taps on the switch widget. Main type SYLAREX sends quick keys; other types are sub devices,
 * where curtains get a position request and everything else gets a quick key.
 */
final class FbSwitchItemClickListener extends OnItemClickListenerImp {

    /**
     * Kept for its context, which the quick-key call needs, and as the host for offline toasts.
     */
    final FbSwitchWidgetActivity activity;

    FbSwitchItemClickListener(FbSwitchWidgetActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // The superclass method is an empty hook, so this call has no effect today but keeps any
        // later base behaviour.
        super.onItemClick(view, position);
        // SYLAREX hosts read their connection state through deviceHandle, while sub devices read
        // it through slaveHandle further down.
        if (GlobalData.editHost.mMainType == DeviceMainType.SYLAREX) {
            if (GlobalData.soLib.deviceHandle
                    .getGLDeviceStateInfo(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId).mState
                    == DevConnectState.OFFLINE) {
                ToastUtils.showWithDuration(this.activity, R.string.text_dev_offline, 500);
            }
            ArrayList<DeviceQuickInfo> list = GlobalData.soLib.rcHandle
                    .getDeviceQuickList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
            // Rows are zero-based but the quick-key argument is one-based, so row 0 passes 1 and
            // row 2 passes 3.
            DeviceUtils.sendQuickKey(this.activity.context, list, null, position + 1);
        } else {
            if (GlobalData.soLib.slaveHandle
                    .getSlaveState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId).mOnline
                    == DevConnectState.OFFLINE) {
                ToastUtils.showWithDuration(this.activity, R.string.text_dev_offline, 500);
            }
            // The sub type of the edited host decides between the curtain branch and the quick-key
            // branch.
            if (GlobalData.soLib.roomHandle.getSlaveType(GlobalData.editHost.mSubType) ==
                    SlaveType.CURTAIN) {
                // Only rows 0, 1 and 2 send a curtain request, with the byte values 0, 100 and -16
                // respectively.
                switch (position) {
                    case 0:
                        GlobalData.soLib.slaveControl
                                .thinkerCtrlCurtainReq(GlobalData.currentHome.mHomeId,
                                        GlobalData.editHost.mDeviceId, (byte) 0);
                        break;
                    case 1:
                        GlobalData.soLib.slaveControl
                                .thinkerCtrlCurtainReq(GlobalData.currentHome.mHomeId,
                                        GlobalData.editHost.mDeviceId, (byte) 100);
                        break;
                    case 2:
                        GlobalData.soLib.slaveControl
                                .thinkerCtrlCurtainReq(GlobalData.currentHome.mHomeId,
                                        GlobalData.editHost.mDeviceId, (byte) -16);
                        break;
                    // On a curtain, any row past the third sends nothing.
                    default:
                        break;
                }
            } else {
                ArrayList<DeviceQuickInfo> list = GlobalData.soLib.rcHandle
                        .getDeviceQuickList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                // Same one-based row mapping as the SYLAREX branch.
                DeviceUtils.sendQuickKey(this.activity.context, list, null, position + 1);
            }
        }
    }
}
