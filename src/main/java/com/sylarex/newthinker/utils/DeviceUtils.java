package com.sylarex.newthinker.utils;

import android.content.Context;
import android.text.TextUtils;

import com.sylarex.newthinker.been.ConditionDevInfo;
import com.sylarex.newthinker.been.ControlBtnInfo;
import com.sylarex.newthinker.camera.CameraChannel;
import com.sylarex.newthinker.data.GlobalData;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.GlDevType;
import com.gl.HomeInfo;
import com.gl.HomeQuickInfo;
import com.gl.MacroInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceUtils {

    static int requestCode = 1101;

    public static List<DeviceInfo> getThinkerDevices(String homeId) {
        List<DeviceInfo> thinkerInfos = new ArrayList<>();
        List<DeviceInfo> allDeviceList = GlobalData.soLib.deviceHandle.getDeviceListAll(homeId);
        for (DeviceInfo deviceInfo : allDeviceList) {
            boolean isMd5Same = false;
            switch (deviceInfo.mMainType) {
                case SYLAREX:
                    // mSubType is used as an index into GlDevType.values(); a value outside that
                    // range throws instead of falling to default.
                    switch (GlDevType.values()[deviceInfo.mSubType]) {
                        case THINKER_MINI:
                        case THINKER_PRO:
                        case THINKER:
                            // Keeps only the first device for each md5, so duplicate entries of
                            // the same hub are dropped and list order is preserved.
                            for (DeviceInfo deviceInfoTemp : thinkerInfos) {
                                if (TextUtils.equals(deviceInfo.mMd5, deviceInfoTemp.mMd5)) {
                                    isMd5Same = true;
                                }
                            }
                            if (!isMd5Same) {
                                thinkerInfos.add(deviceInfo);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
        return thinkerInfos;
    }

    public static List<ControlBtnInfo> loadHomeQuickButtons(HomeInfo homeInfo) {
        List<ControlBtnInfo> ctrlBtns = new ArrayList<>();
        // Both global lists are cleared before the null check, so a null homeInfo leaves them
        // empty rather than holding the previous home's entries.
        GlobalData.homeQuickInfos.clear();
        GlobalData.editHomeQuickInfos.clear();
        if (homeInfo != null) {
            List<HomeQuickInfo> homeQuickInfos = GlobalData.soLib.homeHandle.getHomeQuickDeviceList(homeInfo.mHomeId);
            List<DeviceInfo> allDevices = GlobalData.soLib.deviceHandle.getDeviceListAll(homeInfo.mHomeId);
            List<MacroInfo> allMacros = GlobalData.soLib.macroHandle.macroListLoad(homeInfo.mHomeId);
            // Quick entries whose device or macro is no longer in the home are skipped, and the
            // two global lists receive exactly the entries that produced a button, in the same
            // order.
            for (HomeQuickInfo homeQuickInfo : homeQuickInfos) {
                ControlBtnInfo ctrlBtn = new ControlBtnInfo();
                switch (homeQuickInfo.mType) {
                    case DEVICE:
                        for (DeviceInfo deviceInfo : allDevices) {
                            if (deviceInfo.mDeviceId == homeQuickInfo.mDeviceId) {
                                ctrlBtn.quickInfo = homeQuickInfo;
                                ctrlBtn.deviceInfo = deviceInfo;
                                ctrlBtns.add(ctrlBtn);
                                GlobalData.homeQuickInfos.add(homeQuickInfo);
                                GlobalData.editHomeQuickInfos.add(homeQuickInfo);
                                break;
                            }
                        }
                        break;
                    case MACRO:
                        for (MacroInfo macroInfo : allMacros) {
                            if (macroInfo.mMacroId == homeQuickInfo.mMacroId) {
                                ctrlBtn.quickInfo = homeQuickInfo;
                                ctrlBtn.macroInfo = macroInfo;
                                ctrlBtns.add(ctrlBtn);
                                GlobalData.homeQuickInfos.add(homeQuickInfo);
                                GlobalData.editHomeQuickInfos.add(homeQuickInfo);
                                break;
                            }
                        }
                        break;
                }
            }
            // This runs only for a non-null homeInfo. findControlCenter reads
            // GlobalData.currentHome, not homeInfo, so both must refer to the same home.
            findControlCenter(allDevices);
            loadCameras(allDevices);
        }
        return ctrlBtns;
    }

    private static void findControlCenter(List<DeviceInfo> allDevices) {
        // Reset first so that when nothing matches, the result is null and no device from an
        // earlier home remains.
        GlobalData.controlCenter = null;
        // Only the stored id is lower-cased; device md5 values are compared as they are, so a
        // match needs the device md5 in lower case.
        String controlCenterMd5 = GlobalData.currentHome.mCtrlCenter.toLowerCase();
        for (DeviceInfo deviceInfo : allDevices) {
            if (deviceInfo.mMainType == DeviceMainType.SYLAREX && deviceInfo.mMd5.equals(controlCenterMd5)) {
                GlobalData.controlCenter = deviceInfo;
                break;
            }
        }
    }

    private static void loadCameras(List<DeviceInfo> allDevices) {
        // Rebuilt from scratch, so cameras that were removed from the home disappear from the
        // list.
        GlobalData.cameras.clear();
        for (DeviceInfo deviceInfo : allDevices) {
            // Only cameras with sub type 0 get a channel.
            if (deviceInfo.mMainType == DeviceMainType.CAMERA && deviceInfo.mSubType == 0) {
                CameraChannel cellCamera = new CameraChannel(deviceInfo.mName, deviceInfo.mCamUid, deviceInfo.mCamAcc, deviceInfo.mCamPwd);
                GlobalData.cameras.add(cellCamera);
            }
        }
    }

    public static CameraChannel getCameraByUid(String uid) {
        for (CameraChannel cellCamera : GlobalData.cameras) {
            // Returns the first channel with this uid, or null when none matches.
            if (cellCamera.uid.equals(uid)) {
                return cellCamera;
            }
        }
        return null;
    }

    public static DeviceInfo findSylarexDevice(DeviceInfo deviceInfo) {
        // Searches the current home, not the home of the given device, and returns the first
        // SYLAREX device with the same md5 or null.
        for (DeviceInfo device : GlobalData.soLib.deviceHandle.getDeviceListAll(GlobalData.currentHome.mHomeId)) {
            if (device.mMainType == DeviceMainType.SYLAREX && TextUtils.equals(device.mMd5, deviceInfo.mMd5)) {
                return device;
            }
        }
        return null;
    }

    public static DeviceInfo findSylarexDeviceByCondition(ConditionDevInfo devInfo) {
        // Same lookup as findSylarexDevice, keyed by the condition's md5.
        for (DeviceInfo device : GlobalData.soLib.deviceHandle.getDeviceListAll(GlobalData.currentHome.mHomeId)) {
            if (device.mMainType == DeviceMainType.SYLAREX && TextUtils.equals(device.mMd5, devInfo.md5)) {
                return device;
            }
        }
        return null;
    }

    public static void refreshControlCenter() {
        List<DeviceInfo> allDevices = GlobalData.soLib.deviceHandle.getDeviceListAll(GlobalData.currentHome.mHomeId);
        findControlCenter(allDevices);
    }

    public static DeviceInfo getControlCenter(HomeInfo homeInfo) {
        List<DeviceInfo> allDevices = GlobalData.soLib.deviceHandle.getDeviceListAll(homeInfo.mHomeId);
        // An empty control center id returns null without scanning. Unlike findControlCenter, this
        // leaves GlobalData.controlCenter untouched.
        if (!TextUtils.isEmpty(homeInfo.mCtrlCenter)) {
            String controlCenterMd5 = homeInfo.mCtrlCenter.toLowerCase();
            for (DeviceInfo deviceInfo : allDevices) {
                if (deviceInfo.mMainType == DeviceMainType.SYLAREX && deviceInfo.mMd5.equals(controlCenterMd5)) {
                    return deviceInfo;
                }
            }
        }
        return null;
    }

    public static List<DeviceInfo> getSensorDevices(String homeId) {
        List<DeviceInfo> sensorInfos = new ArrayList<>();
        List<DeviceInfo> allDeviceList = GlobalData.soLib.deviceHandle.getDeviceListAll(homeId);
        for (DeviceInfo deviceInfo : allDeviceList) {
            switch (deviceInfo.mMainType) {
                // Every RF315M device counts as a sensor; slave devices count only for the types
                // listed below.
                case RF315M:
                    sensorInfos.add(deviceInfo);
                    break;
                case SLAVE:
                    switch (GlobalData.soLib.deviceHandle.getSlaveType(deviceInfo.mSubType)) {
                        case DOOR_SENSOR:
                        case MOTION_SENSOR:
                        case SMOKE_SENSOR:
                        case DOORLOCK:
                        case DOORLOCK_V2:
                        case WATER_LEAK_SENSOR:
                            sensorInfos.add(deviceInfo);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
        return sensorInfos;
    }

    // Returns devices that can be controlled; the main and sub types are matched by ordinal
    public static List<DeviceInfo> getDevicesByRoom(Context ctx, String homeId, int roomId, boolean isListAll) {
        List<DeviceInfo> allDevices = new ArrayList<>();
        // When isListAll is true, roomId is ignored.
        List<DeviceInfo> deviceList = isListAll ? GlobalData.soLib.deviceHandle.getDeviceListAll(homeId) : GlobalData.soLib.deviceHandle.getDeviceListByRoom(homeId, roomId);
        for (DeviceInfo deviceInfo : deviceList) {
            // GlobalData.controlCenter must already be set for this home. When its sub type is 1,
            // only devices sharing its md5 are listed.
            if (GlobalData.controlCenter.mSubType == 1 && !deviceInfo.mMd5.equals(GlobalData.controlCenter.mMd5)) {
                continue;
            }
            int mainType = deviceInfo.mMainType.ordinal();
            switch (mainType) {
                case 1: {
                    // The round trip through GlDevType yields mSubType itself, but it throws when
                    // mSubType is out of range.
                    int subType = GlDevType.values()[deviceInfo.mSubType].ordinal();
                    switch (subType) {
                        case 1:
                        case 10:
                            // These types are listed only in the full version of the app.
                            if (APKUtils.isFullVersion(ctx)) {
                                allDevices.add(deviceInfo);
                            }
                            break;
                        case 3:
                        case 7:
                        case 4:
                        case 14:
                        case 12:
                        case 13:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                            allDevices.add(deviceInfo);
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case 2:
                    switch (GlobalData.soLib.deviceHandle.getSlaveType(deviceInfo.mSubType)) {
                        case FB1_1:
                        case FB1_2:
                        case FB1_3:
                        case FB1_NEUTRAL_1:
                        case FB1_NEUTRAL_2:
                        case FB1_NEUTRAL_3:
                        case IO_MODULA:
                        case IO_MODULA_NEUTRAL:
                        case CURTAIN:
                        case AIR_CON_PANEL:
                        case DIMMER_SWITCH:
                            allDevices.add(deviceInfo);
                            break;
                        case SIREN:
                            if (APKUtils.isFullVersion(ctx)) {
                                allDevices.add(deviceInfo);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                // Main types with these ordinals are added regardless of sub type.
                case 3:
                case 4:
                case 7:
                    allDevices.add(deviceInfo);
                    break;
                default:
                    break;
            }
        }
        return allDevices;
    }

}
