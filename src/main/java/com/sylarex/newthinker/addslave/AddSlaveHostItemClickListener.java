/*
 * Handles a tap on a host in the chooser and decides whether adding a device can start through it.
 * The checks run in order. A THINKER_MINI host is refused for Extension. An offline slave host
 * stops the flow. Any other offline host stops it with a message chosen by device type. A host
 * that passes becomes GlobalData.addSlaveHost and is paired with a thinker in
 * GlobalData.addDevThinker, and then the add flow starts.
 */
package com.sylarex.newthinker.addslave;

import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.AddDevType;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.AddDevUtils;
import com.sylarex.newthinker.utils.DialogUtils;
import com.gl.DevConnectState;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.GlDevType;

final class AddSlaveHostItemClickListener extends OnItemClickListenerImp {
    final AddSlaveHostChoose activity;
    AddSlaveHostItemClickListener(AddSlaveHostChoose activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(View view, int position) {
        // mSubType is used as an index into GlDevType.values(), so it must be a valid ordinal. A
        // mini host picked for any other type goes on to the online check below.
        if (activity.devType == AddDevType.Extension.ordinal() &&
                activity.deviceList.get(position).mMainType == DeviceMainType.SYLAREX &&
                GlDevType.values()[activity.deviceList.get(position).mSubType] == GlDevType.THINKER_MINI) {
            // 不允许添加
            AddSlaveHostChoose.showCannotAddSlaveDialog(activity);
            return;
        } else if (activity.deviceList.get(position).mMainType == DeviceMainType.SLAVE) {
            // Slave hosts are checked with slaveHandle's mOnline. All other hosts are checked
            // further down with deviceHandle's mState.
            if (GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId,
                    activity.deviceList.get(position).mDeviceId).mOnline == DevConnectState.OFFLINE) {
                // 从设备子设备
                if (activity.devType > AddDevType.OtherSecurity.ordinal()) {
                    String message = String.format(activity.getResources().getString(R.string.text_allow_add_remoote_control_dev_host_online_tip),
                            activity.deviceList.get(position).mName);
                    DialogUtils.showMessageDialog(activity.context, message,
                            DialogType.Common, new AddSlaveHostOnlineTipConfirmListener(this), false,
                            R.string.text_confirm);
                }
                // Returns whether or not a tip was shown, so an offline slave never becomes the
                // add host.
                return;
            }
        } else if (GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(GlobalData.currentHome.mHomeId,
                activity.deviceList.get(position).mDeviceId).mState == DevConnectState.OFFLINE) {
            String message;
            // Ordinals from Extension to WaterLeakSensor, inclusive, are tested first and get the
            // slave-device tip. OtherSecurity gets the security tip, and every other type gets the
            // remote-control tip, each formatted with the host's name.
            if (activity.devType >= AddDevType.Extension.ordinal()
                    && activity.devType <= AddDevType.WaterLeakSensor.ordinal()) {
                message = String.format(activity.getResources().getString(R.string.text_allow_add_slave_dev_host_online_tip),
                        activity.deviceList.get(position).mName);
            } else if (activity.devType == AddDevType.OtherSecurity.ordinal()) {
                message = String.format(activity.getResources().getString(R.string.text_allow_add_secutity_dev_host_online_tip),
                        activity.deviceList.get(position).mName);
            } else {
                message = String.format(activity.getResources().getString(R.string.text_allow_add_remoote_control_dev_host_online_tip),
                        activity.deviceList.get(position).mName);
            }
            DialogUtils.showMessageDialog(activity.context,
                    message, DialogType.Common, new AddSlaveHostOfflineConfirmListener(this), false,
                    R.string.text_confirm);
            return;
        }

        // Reached only when none of the checks above returned, so the stored host passed its
        // online check unless it is a slave that is online.
        GlobalData.addSlaveHost = activity.deviceList.get(position);
        // A slave host is paired with the SYLAREX device that has the same mMd5; if none matches,
        // addDevThinker keeps its previous value.
        if (GlobalData.addSlaveHost.mMainType == DeviceMainType.SLAVE) {
            for (Object item : activity.deviceList) {
                DeviceInfo deviceInfo = (DeviceInfo) item;
                if (deviceInfo.mMainType == DeviceMainType.SYLAREX &&
                        GlobalData.addSlaveHost.mMd5.equals(deviceInfo.mMd5)) {
                    GlobalData.addDevThinker = deviceInfo;
                    break;
                }
            }
        } else {
            GlobalData.addDevThinker = GlobalData.addSlaveHost;
        }
        // startAddDevice gets the raw devType ordinal and the activity's oemClasses. The task it
        // returns replaces whatever scanTimeoutTask the activity held before.
        activity.scanTimeoutTask = AddDevUtils.startAddDevice(activity.handler, activity.context,
                activity.devType, activity.oemClasses);
    }
}
