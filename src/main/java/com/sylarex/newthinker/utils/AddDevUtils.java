/*
 * Helpers for the add-device flow, built on the shared GlobalData state and the soLib handles.
 * listAddableDevices filters the current home's devices into candidate hosts for a chosen
 * AddDevType. startAddDevice checks that GlobalData.addSlaveHost is online, then either opens a
 * configuration screen or sends an insert request for a custom remote. setRoomQuickDevices seeds
 * room quick-key entries for a new device. AddDevType ordinals are used as plain integers
 * throughout, so checks such as >= AirCondition or <= IPTV depend on that enum's declaration
 * order, and currentHome, currentRoom, addSlaveHost and addDevThinker must be set before
 * startAddDevice runs.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.AddDevType;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ActionFullType;
import com.gl.CarrierType;
import com.gl.CustomType;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.DeviceQuickInfo;
import com.gl.GlDevStateInfo;
import com.gl.GlDevType;
import com.gl.RoomInfo;
import com.gl.SlaveStateInfo;
import com.gl.SubDevInfo;

import java.util.ArrayList;
import java.util.List;

public class AddDevUtils {


    /**
     * 获取可作为该类型设备宿主的设备列表
     */
    public static List<DeviceInfo> listAddableDevices(int configType) {
        List<DeviceInfo> deviceInfoList = new ArrayList<>();
        // Walks every device of the current home; main types other than SYLAREX and SLAVE, and
        // sub-types not listed in the inner switches, fall through and are skipped.
        for (DeviceInfo deviceInfo : GlobalData.soLib.roomHandle
                .getDeviceListAll(GlobalData.currentHome.mHomeId)) {
            switch (deviceInfo.mMainType) {
                case SYLAREX:
                    // mSubType is used as an index into GlDevType.values(), so a sub-type outside
                    // that enum's range throws ArrayIndexOutOfBoundsException.
                    switch (GlDevType.values()[deviceInfo.mSubType]) {
                        case SMART_PI:
                            // SMART_PI hosts are offered only for types whose ordinal is
                            // AirCondition or later, while the Thinker variants below are offered
                            // for every type.
                            if (configType >= AddDevType.AirCondition.ordinal()) {
                                deviceInfoList.add(deviceInfo);
                            }
                            break;
                        case THINKER:
                        case THINKER_MINI:
                        case THINKER_PRO:
                            deviceInfoList.add(deviceInfo);
                            break;
                    }
                    break;
                case SLAVE:
                    // Slave hosts qualify only in the same AirCondition-and-later range, and only
                    // when their slave type is RELAY or RELAY_BETTER.
                    if (configType >= AddDevType.AirCondition.ordinal()) {
                        switch (GlobalData.soLib.roomHandle.getSlaveType(deviceInfo.mSubType)) {
                            case RELAY:
                            case RELAY_BETTER:
                                deviceInfoList.add(deviceInfo);
                                break;
                        }
                    }
                    break;
            }
        }
        return deviceInfoList;
    }

    /**
     * Returns null when the host is offline (after showing a dialog) and when devType is IPTV or
     * lower, since an activity is started instead; otherwise it returns the NetTimeoutMessageTask
     * that was posted to handler3s with a 3 second delay.
     */
    public static NetTimeoutMessageTask startAddDevice(Handler handler3s, Context context, int devType, Class[] clazzs) {
        NetTimeoutMessageTask netTimeoutMessageTask = null;
        SlaveStateInfo slaveStateInfo;
        GlDevStateInfo devStateInfo;
        // 获取当前宿主是否在线
        switch (GlobalData.addSlaveHost.mMainType) {
            case SYLAREX:
                // For a SYLAREX host the online state comes from deviceHandle, and any state other
                // than OFFLINE falls through to the add step; main types other than SYLAREX and
                // SLAVE skip the online check entirely.
                devStateInfo = GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(
                        GlobalData.currentHome.mHomeId,
                        GlobalData.addSlaveHost.mDeviceId);
                switch (devStateInfo.mState) {
                    case OFFLINE:
                        // Picks the warning text by devType range: Extension through
                        // WaterLeakSensor inclusive, then OtherSecurity, then everything else.
                        if (devType >= AddDevType.Extension.ordinal()
                                && devType <= AddDevType.WaterLeakSensor.ordinal()) {
                            DialogUtils.showAlertDialog(context,
                                    R.string.text_allow_add_slave_dev_host_online,
                                    DialogType.Common, new DialogBtnClickListener(), null, false,
                                    R.string.text_confirm, R.string.text_cancel);
                        } else if (devType == AddDevType.OtherSecurity.ordinal()) {
                            DialogUtils.showAlertDialog(context,
                                    R.string.text_allow_add_secutity_dev_host_online,
                                    DialogType.Common, new DefaultDialogBtnClickListener(), null,
                                    false, R.string.text_confirm, R.string.text_cancel);
                        } else {
                            DialogUtils.showAlertDialog(context,
                                    R.string.text_allow_add_remoote_control_dev_host_online,
                                    DialogType.Common, new NoOpDialogClickListenerA(), null, false,
                                    R.string.text_confirm, R.string.text_cancel);
                        }
                        // A null result means nothing was started and no timeout is pending.
                        return null;
                    default:
                        break;
                }
                break;
            case SLAVE:
                // For a SLAVE host the state comes from slaveHandle and a toast is shown before
                // the dialog; the first range check here is strictly greater than Extension, so
                // devType equal to Extension gets the last dialog text.
                slaveStateInfo = GlobalData.soLib.slaveHandle.getSlaveState(
                        GlobalData.currentHome.mHomeId,
                        GlobalData.addSlaveHost.mDeviceId);
                switch (slaveStateInfo.mOnline) {
                    case OFFLINE:
                        ToastUtils.showToast(context, R.string.text_dev_offline);
                        if (devType > AddDevType.Extension.ordinal()
                                && devType <= AddDevType.WaterLeakSensor.ordinal()) {
                            DialogUtils.showAlertDialog(context,
                                    R.string.text_allow_add_slave_dev_host_online,
                                    DialogType.Common, new NoOpDialogClickListenerB(), null, false,
                                    R.string.text_confirm, R.string.text_cancel);
                        } else if (devType == AddDevType.OtherSecurity.ordinal()) {
                            DialogUtils.showAlertDialog(context,
                                    R.string.text_allow_add_secutity_dev_host_online,
                                    DialogType.Common, new NoOpDialogClickListenerC(), null,
                                    false, R.string.text_confirm, R.string.text_cancel);
                        } else {
                            DialogUtils.showAlertDialog(context,
                                    R.string.text_allow_add_remoote_control_dev_host_online,
                                    DialogType.Common, new NoOpDialogClickListenerD(), null, false,
                                    R.string.text_confirm, R.string.text_cancel);
                        }
                        return null;
                }
                break;
        }
        // 在线 可以添加配件
        if (devType <= AddDevType.IPTV.ordinal()) {
            // Types up to IPTV open a configuration activity: clazzs is indexed by devType, so it
            // needs an entry for each such ordinal, and isReConfig is cleared before the launch.
            GlobalData.isReConfig = false;
            Intent intent = new Intent(context, clazzs[devType]);
            intent.putExtra("devType", devType);
            context.startActivity(intent);
        } else {
            int type;
            String name;
            // The remote name array is chosen by build type, and indices 4 to 12 are read, so both
            // arrays need at least 13 entries.
            String[] remoteTypes = APKUtils.isApkInDebug(context) ? context.getResources().getStringArray(R.array.remote_type_debug) : context
                    .getResources().getStringArray(R.array.remote_type);
            // Maps the AddDevType to a CustomType ordinal and a display name; any type above IPTV
            // that is not listed becomes CUSTOM with entry 12.
            switch (AddDevType.values()[devType]) {
                case Curtain:
                    type = CustomType.CURTAIN.ordinal();
                    name = remoteTypes[4];
                    break;
                case Fan:
                    type = CustomType.FAN.ordinal();
                    name = remoteTypes[5];
                    break;
                case SoundBox:
                    type = CustomType.SOUNDBOX.ordinal();
                    name = remoteTypes[6];
                    break;
                case Light:
                    type = CustomType.RC_LIGHT.ordinal();
                    name = remoteTypes[7];
                    break;
                case AC_FAN:
                    type = CustomType.AC_FAN.ordinal();
                    name = remoteTypes[8];
                    break;
                case PROJECTOR:
                    type = CustomType.PROJECTOR.ordinal();
                    name = remoteTypes[9];
                    break;
                case AIR_PURIFIER:
                    type = CustomType.AIR_PURIFIER.ordinal();
                    name = remoteTypes[10];
                    break;
                case ONE_KEY:
                    type = CustomType.ONE_KEY.ordinal();
                    name = remoteTypes[11];
                    break;
                default:
                    type = CustomType.CUSTOM.ordinal();
                    name = remoteTypes[12];
                    break;
            }
            Log.e("AddDevUtils", "  name::::::::::::::::::::::" + name);
            // The loading HUD is shown and the timeout task is posted for 3000 ms before the
            // request is sent, so the timeout is already pending when the request goes out.
            netTimeoutMessageTask = new NetTimeoutMessageTask(context);
            SimpleHUD.showLoadingMessage(context, context.getResources().getString(R.string.text_adding), true);
            handler3s.postDelayed(netTimeoutMessageTask, 3000L);
            // The new sub-device gets id 0, main type CUSTOM, the host's mSubId, carrier
            // CARRIER_38 and an empty key list.
            SubDevInfo mSubDevInfo =
                    new SubDevInfo(
                            0, DeviceMainType.CUSTOM,
                            type, GlobalData.addSlaveHost.mSubId,
                            0, CarrierType.CARRIER_38,
                            name,
                            new ArrayList<>(),
                            "");
            // The insert is addressed to addDevThinker's device id while the host sub id came from
            // addSlaveHost, so both globals must be set.
            GlobalData.soLib.slaveHandle.thinkerSubSetReqHost(GlobalData.currentHome.mHomeId,
                    GlobalData.addDevThinker.mDeviceId,
                    GlobalData.currentRoom.mRoomId,
                    ActionFullType.INSERT, mSubDevInfo);
        }
        return netTimeoutMessageTask;
    }

    /**
     * Builds "name(room)". Room id 0 uses the default-room string, and if no room in the current
     * home matches, the bare name is returned; for example, device Lamp in room 5 named Hall gives
     * "Lamp(Hall)".
     */
    public static String getDeviceDisplayName(Context context, DeviceInfo deviceInfo) {
        StringBuilder buffer = new StringBuilder();
        buffer.append(deviceInfo.mName);
        if (deviceInfo.mRoomId == 0) {
            buffer.append("(").append(context.getResources().getString(R.string.text_default_room)).append(")");
            return buffer.toString();
        }
        for (RoomInfo info : GlobalData.soLib.roomHandle.getRoomList(GlobalData.currentHome.mHomeId)) {
            if (deviceInfo.mRoomId == info.mRoomId) {
                buffer.append("(").append(info.mName).append(")");
                break;
            }
        }
        return buffer.toString();
    }

    /**
     * 根据不同设备 设置房间快捷按钮
     */
    public static void setRoomQuickDevices(int deviceId, AddDevType dev) {
        // ky holds one key code per quick slot. Several types get an empty array, so nothing is
        // inserted, and types not listed return without any call.
        int ky[];
        switch (dev) {
            case Fan:
                ky = new int[]{};
                break;
            case IPTV:
                // IPTV, STB, TV and PROJECTOR use one key set when the device is stored with main
                // type DATABASE and another when it is not.
                if (hasDatabaseDevice(deviceId)) {
                    ky = new int[]{0, 1, 2, 7};
                } else {
                    ky = new int[]{0, 43, 44, 65};
                }
                break;
            case ONE_KEY:
                ky = new int[]{0};
                break;
            case Curtain:
                ky = new int[]{39, 40, 41};
                break;
            case SoundBox:
                ky = new int[]{0, 6, 7, 16};
                break;
            case Light:
                ky = new int[]{58, 59};
                break;
            case AC_FAN:
                ky = new int[]{};
                break;
            case STB:
                if (hasDatabaseDevice(deviceId)) {
                    ky = new int[]{12, 13, 14, 33};
                } else {
                    ky = new int[]{0, 6, 7, 8};
                }
                break;
            case TV:
                if (hasDatabaseDevice(deviceId)) {
                    ky = new int[]{0, 35, 36, 37};
                } else {
                    ky = new int[]{0, 6, 7, 8};
                }
                break;
            case PROJECTOR:
                if (hasDatabaseDevice(deviceId)) {
                    ky = new int[]{0, 1, 2, 7};
                } else {
                    ky = new int[]{0, 43, 44, 65};
                }
                break;
            case AirCondition:
                ky = new int[]{};
                break;
            case AIR_PURIFIER:
                ky = new int[]{};
                break;
            default:
                return;
        }
        // Slot numbers are 1-based and each key code is narrowed to a byte; for SoundBox this
        // sends four inserts, slots 1 to 4 with keys 0, 6, 7 and 16.
        for (int i = 0; i < ky.length; i++) {
            DeviceQuickInfo quickInfo = new DeviceQuickInfo(0, (byte) (i + 1), (byte) ky[i]);
            GlobalData.soLib.rcHandle.roomDeviceQuickSet(GlobalData.currentHome.mHomeId,
                    deviceId, ActionFullType.INSERT, quickInfo);
        }
    }

    /**
     * Scans every device of the current home and is true only if one with this id has main type
     * DATABASE.
     */
    private static boolean hasDatabaseDevice(int deviceId) {
        for (DeviceInfo info : GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId)) {
            if (info.mDeviceId == deviceId && info.mMainType == DeviceMainType.DATABASE) {
                return true;
            }
        }
        return false;
    }
}
