/*
 * Turns the device records of a home, read through GlobalData.soLib, into device lists, icons,
 * status text, quick-key slots, screen launches and control commands. Almost every method takes
 * its home id from GlobalData.currentHome, and many act on GlobalData.editHost as the device in
 * focus, so both must be set before these helpers are called. loadHomeQuickButtons also rebuilds
 * the shared quick lists, GlobalData.controlCenter and GlobalData.cameras, which other methods
 * read later. Each device is dispatched first on mMainType, then on mSubType. The sub type is used
 * as an index into GlDevType, AirConSubType, DatabaseType, CustomType or Rf315mType, or is passed
 * to getSlaveType. Several branches compare enum ordinals as plain numbers, so their results
 * depend on enum declaration order.
 */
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
import android.util.Log;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.been.DevDrawableAndStateInfo;
import com.gl.AirConSubType;
import com.gl.CustomType;
import com.gl.DatabaseType;
import com.gl.DevConnectState;
import com.gl.GlDevStateInfo;
import com.gl.RcStateInfo;
import com.gl.Rf315mType;
import com.gl.SlaveStateInfo;
import com.garrafen.support.jdplay.api.JdDeviceManager;
import com.videogo.openapi.bean.EZDeviceInfo;
import android.graphics.drawable.Drawable;
import com.gl.FeedbackSwitchState;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import com.sylarex.newthinker.bulb.ColorBulbDetailAty;
import com.sylarex.newthinker.bulb.SmartBulbControlActivity;
import com.sylarex.newthinker.camera.CameraDetailActivity;
import com.sylarex.newthinker.devinfo.GLWiFiCurtainDetailAty;
import com.sylarex.newthinker.devinfo.GLWifiFbSwitchDetail;
import com.sylarex.newthinker.devinfo.HostDetialInfoAty;
import com.sylarex.newthinker.gogas.GasSensorActivity;
import com.sylarex.newthinker.gogas.GasSensorDetailAty;
import com.sylarex.newthinker.jdplay.JdPlayPropertyActivity;
import com.sylarex.newthinker.location.LocationBaseDevInfo;
import com.sylarex.newthinker.remotebtnkey.CurtainRemoteKey;
import com.sylarex.newthinker.remotebtnkey.RCPropertiesAty;
import com.sylarex.newthinker.remotebtnkey.RcLightRemoteKey;
import com.sylarex.newthinker.remotebtnkey.TVAndSTBRemoteKey;
import com.sylarex.newthinker.slave.DoorLockManagerAty;
import com.sylarex.newthinker.slave.GLAutoCurtainDetail;
import com.sylarex.newthinker.slave.GLSlaveDetail;
import com.sylarex.newthinker.slave.SecurityRemoteAty;
import com.sylarex.newthinker.socket.PlugCtrmainActivity;
import com.sylarex.newthinker.socket.SocketItemAty;
import com.sylarex.newthinker.ykbmini.YKBMiniPropertyActivity;
import com.ixretro.play.DoorBellPropertyActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.sylarex.newthinker.enumdata.AirKeyType;
import com.gl.AcPanelStateInfo;
import com.gl.DeviceQuickInfo;
import com.gl.KeyInfo;
import com.gl.KeyType;
import com.sylarex.newthinker.been.HomeQuickKeyInfo;
import com.gl.SlaveType;
import android.graphics.PorterDuff;
import android.os.Handler;
import com.sylarex.newthinker.remotebtnkey.study.KeyStudyUtils;
import com.sylarex.newthinker.view.CustomItemDialog;
import com.gl.OrderInfo;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import com.sylarex.newthinker.enumdata.BulbModeType;
import com.gl.ColorBulbState;
import com.gl.RoomInfo;
import com.gl.TempAndHumInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;

public class DeviceUtils {

    static int requestCode = 1101;

    /**
     * Returns the THINKER, THINKER_MINI and THINKER_PRO devices of homeId and keeps only the first
     * device seen for each mMd5 value. For example, a THINKER with mMd5 "a", then a PLUG, then a
     * THINKER_PRO with mMd5 "a" yields only the THINKER. TextUtils.equals treats two null values
     * as equal, so at most one device with a null mMd5 is kept. Each candidate is compared with
     * every device already kept, so the work grows with the square of the number of kept devices.
     */
    public static List<DeviceInfo> getThinkerDevices(String homeId) {
        List<DeviceInfo> thinkerInfos = new ArrayList<>();
        List<DeviceInfo> allDeviceList = GlobalData.soLib.roomHandle.getDeviceListAll(homeId);
        for (DeviceInfo deviceInfo : allDeviceList) {
            // Reset for each device. It becomes true when any device already kept has the same
            // mMd5. The inner loop does not stop at the first hit, but the flag ends the same
            // either way.
            boolean isMd5Same = false;
            switch (deviceInfo.mMainType) {
                case SYLAREX:
                    // mSubType is used as a GlDevType index. A value at or beyond
                    // GlDevType.values().length throws ArrayIndexOutOfBoundsException and ends the
                    // whole scan, not just this device.
                    switch (GlDevType.values()[deviceInfo.mSubType]) {
                        case THINKER_MINI:
                        case THINKER_PRO:
                        case THINKER:
                            for (DeviceInfo deviceInfoTemp : thinkerInfos) {
                                if (TextUtils.equals(deviceInfo.mMd5, deviceInfoTemp.mMd5)) {
                                    isMd5Same = true;
                                }
                            }
                            if (!isMd5Same) {
                                // Because the first device wins, the order of getDeviceListAll
                                // decides which of several same-mMd5 thinkers is returned.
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

    /**
     * Builds one ControlBtnInfo per home quick entry that still resolves to a device or macro of
     * homeInfo, in the order the library returns the entries. Entries whose device or macro id is
     * no longer found are left out of the result and of both GlobalData quick lists. This keeps
     * those lists in step with the returned buttons, index for index. A null homeInfo returns an
     * empty list.
     */
    public static List<ControlBtnInfo> loadHomeQuickButtons(HomeInfo homeInfo) {
        List<ControlBtnInfo> ctrlBtns = new ArrayList<>();
        // Both global lists are cleared before the null check. A null homeInfo therefore leaves
        // them empty instead of holding the previous home's entries.
        GlobalData.homeQuickInfos.clear();
        GlobalData.editHomeQuickInfos.clear();
        if (homeInfo != null) {
            List<HomeQuickInfo> homeQuickInfos = GlobalData.soLib.homeHandle.getHomeQuickDeviceList(homeInfo.mHomeId);
            // The full device and macro lists are fetched once here and then searched for every
            // quick entry, rather than queried per entry.
            List<DeviceInfo> allDevices = GlobalData.soLib.roomHandle.getDeviceListAll(homeInfo.mHomeId);
            List<MacroInfo> allMacros = GlobalData.soLib.macroHandle.macroListLoad(homeInfo.mHomeId);
            for (HomeQuickInfo homeQuickInfo : homeQuickInfos) {
                // A fresh ControlBtnInfo is made for each entry but added only when a match is
                // found; otherwise it is discarded.
                ControlBtnInfo ctrlBtn = new ControlBtnInfo();
                // Only DEVICE and MACRO entries are handled. Any other quick type produces no
                // button and no global entry.
                switch (homeQuickInfo.mType) {
                    case DEVICE:
                        for (DeviceInfo deviceInfo : allDevices) {
                            // Matching is by mDeviceId alone. The break stops at the first device
                            // with that id, so each quick entry gives at most one button.
                            if (deviceInfo.mDeviceId == homeQuickInfo.mDeviceId) {
                                ctrlBtn.quickInfo = homeQuickInfo;
                                ctrlBtn.deviceInfo = deviceInfo;
                                ctrlBtns.add(ctrlBtn);
                                // The same HomeQuickInfo object goes into both global lists. A
                                // field changed through an element of one list is therefore seen
                                // through the other until that element is replaced.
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
            // These two steps run only for a non-null homeInfo. findControlCenter reads
            // GlobalData.currentHome's mCtrlCenter, not homeInfo's, so the control center it finds
            // belongs to homeInfo only when homeInfo is the current home.
            findControlCenter(allDevices);
            // Replaces GlobalData.cameras with the cameras in this home's device list.
            // getCameraByUid sees only what this call stored.
            loadCameras(allDevices);
        }
        return ctrlBtns;
    }

    /**
     * Sets GlobalData.controlCenter to the first SYLAREX device whose mMd5 equals the current
     * home's mCtrlCenter in lower case, or to null when none matches. The device list comes from
     * the caller, so it can belong to a home other than the current one.
     */
    private static void findControlCenter(List<DeviceInfo> allDevices) {
        // Cleared first, so a control center from an earlier home or an earlier call does not
        // survive when no device matches now.
        GlobalData.controlCenter = null;
        // Only the stored value is lower-cased, so a device matches only if its own mMd5 is
        // already lower case. A null mCtrlCenter throws here. getControlCenter guards the empty
        // case; this method does not.
        String controlCenterMd5 = GlobalData.currentHome.mCtrlCenter.toLowerCase();
        for (DeviceInfo deviceInfo : allDevices) {
            // The comparison is case-sensitive and is called on the device's mMd5. A SYLAREX
            // device with a null mMd5 throws when it is reached before a match.
            if (deviceInfo.mMainType == DeviceMainType.SYLAREX && deviceInfo.mMd5.equals(controlCenterMd5)) {
                GlobalData.controlCenter = deviceInfo;
                break;
            }
        }
    }

    /**
     * Rebuilds GlobalData.cameras from scratch, with one CameraChannel per CAMERA device of sub
     * type 0. Each channel copies the device's name, mCamUid, mCamAcc and mCamPwd. CAMERA devices
     * with any other sub type are not added, so getCameraByUid never returns them.
     */
    private static void loadCameras(List<DeviceInfo> allDevices) {
        GlobalData.cameras.clear();
        for (DeviceInfo deviceInfo : allDevices) {
            if (deviceInfo.mMainType == DeviceMainType.CAMERA && deviceInfo.mSubType == 0) {
                CameraChannel cellCamera = new CameraChannel(deviceInfo.mName, deviceInfo.mCamUid, deviceInfo.mCamAcc, deviceInfo.mCamPwd);
                GlobalData.cameras.add(cellCamera);
            }
        }
    }

    /**
     * Linear search of GlobalData.cameras, which loadCameras fills. Returns the first channel
     * whose uid equals the argument, or null. A null argument matches nothing, while a stored
     * channel with a null uid throws when the loop reaches it.
     */
    public static CameraChannel getCameraByUid(String uid) {
        for (CameraChannel cellCamera : GlobalData.cameras) {
            if (cellCamera.uid.equals(uid)) {
                return cellCamera;
            }
        }
        return null;
    }

    public static DeviceInfo findSylarexDevice(DeviceInfo deviceInfo) {
        // Searches the current home, not the home of the given device, and returns the first
        // SYLAREX device with the same md5 or null.
        for (DeviceInfo device : GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId)) {
            // TextUtils.equals is null-tolerant, so a listed SYLAREX device with a null mMd5
            // matches an argument whose mMd5 is also null.
            if (device.mMainType == DeviceMainType.SYLAREX && TextUtils.equals(device.mMd5, deviceInfo.mMd5)) {
                return device;
            }
        }
        return null;
    }

    public static DeviceInfo findSylarexDeviceByCondition(ConditionDevInfo devInfo) {
        // Same lookup as findSylarexDevice, keyed by the condition's md5.
        for (DeviceInfo device : GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId)) {
            if (device.mMainType == DeviceMainType.SYLAREX && TextUtils.equals(device.mMd5, devInfo.md5)) {
                return device;
            }
        }
        return null;
    }

    /**
     * Only GlobalData.controlCenter is recomputed, using the current home's full device list. The
     * quick lists and GlobalData.cameras that loadHomeQuickButtons builds are left as they are.
     */
    public static void refreshControlCenter() {
        List<DeviceInfo> allDevices = GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId);
        findControlCenter(allDevices);
    }

    /**
     * Returns the control center of any given home without writing GlobalData.controlCenter. A
     * null or empty mCtrlCenter returns null. Otherwise the result is the first SYLAREX device
     * whose mMd5 equals the lower-cased value, using the same case-sensitive match as
     * findControlCenter.
     */
    public static DeviceInfo getControlCenter(HomeInfo homeInfo) {
        // The device list is fetched before the empty check, so the library is queried even when
        // the method ends up returning null.
        List<DeviceInfo> allDevices = GlobalData.soLib.roomHandle.getDeviceListAll(homeInfo.mHomeId);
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

    /**
     * Collects every RF315M device of the home, whatever its sub type, plus SLAVE devices whose
     * slave type is one of the six listed sensor and lock kinds. All other main types are skipped.
     * The result keeps the order of getDeviceListAll.
     */
    public static List<DeviceInfo> getSensorDevices(String homeId) {
        List<DeviceInfo> sensorInfos = new ArrayList<>();
        List<DeviceInfo> allDeviceList = GlobalData.soLib.roomHandle.getDeviceListAll(homeId);
        for (DeviceInfo deviceInfo : allDeviceList) {
            switch (deviceInfo.mMainType) {
                case RF315M:
                    sensorInfos.add(deviceInfo);
                    break;
                case SLAVE:
                    switch (GlobalData.soLib.roomHandle.getSlaveType(deviceInfo.mSubType)) {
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
        // With isListAll true, roomId is ignored and every device of the home is examined.
        // Otherwise only the devices of roomId are read.
        List<DeviceInfo> deviceList = isListAll ? GlobalData.soLib.roomHandle.getDeviceListAll(homeId) : GlobalData.soLib.roomHandle.getDeviceListByRoom(homeId, roomId);
        for (DeviceInfo deviceInfo : deviceList) {
            // When GlobalData.controlCenter is set and its sub type is 1, only devices sharing its
            // md5 are listed.
            if (GlobalData.controlCenter != null && GlobalData.controlCenter.mSubType == 1 && !deviceInfo.mMd5.equals(GlobalData.controlCenter.mMd5)) {
                continue;
            }
            switch (deviceInfo.mMainType) {
                case SYLAREX: {
                    // mSubType is a GlDevType ordinal; it throws when out of range.
                    switch (GlDevType.values()[deviceInfo.mSubType]) {
                        // Plain THINKER appears in neither list of this switch, so it is never
                        // returned here. THINKER_PRO and THINKER_MINI appear only when
                        // APKUtils.isFullVersion(ctx) is true.
                        case THINKER_PRO:
                        case THINKER_MINI:
                            if (APKUtils.isFullVersion(ctx)) {
                                allDevices.add(deviceInfo);
                            }
                            break;
                        case PLUG:
                        case PLUG_POWER:
                        case PLUG_FOUR:
                        case FEEDBACK_SWITCH_1:
                        case FEEDBACK_SWITCH_2:
                        case FEEDBACK_SWITCH_3:
                        case FEEDBACK_SWITCH_4:
                        case WIFI_CURTAIN:
                        case RGBW_BULB:
                        case RGBW_LIGHT_STRIP:
                        case AC_MANAGE:
                            // These WiFi sub types are returned in every build, with no version
                            // check.
                            allDevices.add(deviceInfo);
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case SLAVE:
                    switch (GlobalData.soLib.roomHandle.getSlaveType(deviceInfo.mSubType)) {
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
                        // SIREN is the only slave type held back unless
                        // APKUtils.isFullVersion(ctx) is true; the other listed slave types are
                        // always returned.
                        case SIREN:
                            if (APKUtils.isFullVersion(ctx)) {
                                allDevices.add(deviceInfo);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                // Remotes and speakers are added regardless of sub type.
                case DATABASE:
                case CUSTOM:
                case BGM:
                    allDevices.add(deviceInfo);
                    break;
                default:
                    break;
            }
        }
        return allDevices;
    }


    //获取图标及连接状态
    public static DevDrawableAndStateInfo buildDeviceDrawableState(Context activity, DeviceInfo device) {

        // Fills a DevDrawableAndStateInfo with a connection state and an icon, chosen by main
        // type, then sub type, then state. When device or GlobalData.currentHome is null, only
        // devIcon is set, to the add icon, and state keeps the object's default. Most icons are
        // fixed resources. Live device state is read for curtain position, switch channels, sensor
        // flags and dimmer level.
        DevDrawableAndStateInfo drawableAndStateInfo = new DevDrawableAndStateInfo();
        if (device != null && GlobalData.currentHome != null) {
            switch (device.mMainType) {
                case SYLAREX:
                    // The returned state object is dereferenced without a null check, so a state
                    // must exist for every SYLAREX device of the current home.
                    GlDevStateInfo stateInfo = GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(GlobalData.currentHome.mHomeId, device.mDeviceId);
                    // The raw library state is stored before the icon is chosen. Callers therefore
                    // see NEED_BIND_AGAIN as such, even though the icon shows it as offline.
                    drawableAndStateInfo.state = stateInfo.mState;
                    // mSubType is used as an unguarded GlDevType index and throws for values at or
                    // beyond GlDevType.values().length. The RF315M branch further down checks its
                    // range first.
                    switch (GlDevType.values()[device.mSubType]) {
                        case THINKER:
                            switch (stateInfo.mState) {
                                // NEED_BIND_AGAIN shares the offline icon. Any other state,
                                // including LOCAL and REMOTE, falls to the online icon. Every
                                // SYLAREX subtype below follows this rule.
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    // The THINKER that is the current home's control center gets
                                    // its own icon. equalsIgnoreCase makes this match regardless
                                    // of letter case, unlike the exact match in findControlCenter.
                                    if (device.mMd5.equalsIgnoreCase(GlobalData.currentHome.mCtrlCenter)) {
                                        drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_thinker_zhongkong_offline);
                                    } else {
                                        drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_thinker_offline);
                                    }
                                    break;
                                default:
                                    if (device.mMd5.equalsIgnoreCase(GlobalData.currentHome.mCtrlCenter)) {
                                        drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_thinker_zhongkong_normal);
                                    } else {
                                        drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_thinker_normal);
                                    }
                                    break;
                            }
                            break;

                        case THINKER_MINI://ThinkerMini
                            switch (stateInfo.mState) {
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    if (device.mMd5.equalsIgnoreCase(GlobalData.currentHome.mCtrlCenter)) {
                                        drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_thinkermini_zhongkong_offline);
                                    } else {
                                        drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_thinkermini_offline);
                                    }
                                    break;
                                default:
                                    if (device.mMd5.equalsIgnoreCase(GlobalData.currentHome.mCtrlCenter)) {
                                        drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_thinkermini_zhongkong_normal);
                                    } else {
                                        drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_thinkermini_normal);
                                    }
                                    break;
                            }
                            break;

                        // THINKER_PRO follows the same control-center rule as THINKER, with its
                        // own four icons for control-center or not and offline or online.
                        case THINKER_PRO:
                            switch (stateInfo.mState) {
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    if (device.mMd5.equalsIgnoreCase(GlobalData.currentHome.mCtrlCenter)) {
                                        drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.thinker_pro_hc_offline);
                                    } else {
                                        drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.thinker_pro_nc_offline);
                                    }
                                    break;
                                default:
                                    if (device.mMd5.equalsIgnoreCase(GlobalData.currentHome.mCtrlCenter)) {
                                        drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.thinker_pro_hc_online);
                                    } else {
                                        drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.thinker_pro_nc_online);
                                    }
                                    break;
                            }
                            break;

                        // All three plug kinds share one offline and one online icon. Channel
                        // states are not read.
                        case PLUG://智能插座
                        case PLUG_POWER:
                        case PLUG_FOUR:
                            switch (stateInfo.mState) {
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_chazuo_offline);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_chazuo_normal);
                                    break;
                            }
                            break;


                        case WIFI_CURTAIN://窗帘
                            switch (stateInfo.mState) {
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_curtain2_offline);
                                    break;
                                default:
                                    // Online WiFi curtains show one of ten position icons from
                                    // getWifiCurtainIconRes, which reads the curtain value from
                                    // the library on every call.
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(getWifiCurtainIconRes(device));
                                    break;
                            }
                            break;

                        case RGBW_BULB:
                            switch (stateInfo.mState) {
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.icon_color_bulb_offline);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.icon_color_bulb_normal);
                                    break;
                            }
                            break;

                        case RGBW_LIGHT_STRIP:
                            switch (stateInfo.mState) {
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.light_strip_offline);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.light_strip_online);
                                    break;
                            }
                            break;

                        case AC_MANAGE:
                            switch (stateInfo.mState) {
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.icon_ac_manager_offline);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.icon_ac_manager_normal);
                                    break;
                            }
                            break;

                        // Offline feedback switches show a fixed all-off icon for their channel
                        // count. Online ones ask getFeedbackSwitchIconRes for the icon of the
                        // current on/off pattern, passing a channel count of 1 to 4 that follows
                        // the sub type.
                        case FEEDBACK_SWITCH_1:
                            switch (stateInfo.mState) {
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_fb2_a_off_offline);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(getFeedbackSwitchIconRes(device, 1));
                                    break;
                            }
                            break;
                        case FEEDBACK_SWITCH_2:
                            switch (stateInfo.mState) {
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_fb2_ab_off_offline);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(getFeedbackSwitchIconRes(device, 2));
                                    break;
                            }
                            break;
                        case FEEDBACK_SWITCH_3:
                            switch (stateInfo.mState) {
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_fb2_abc_off_offline);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(getFeedbackSwitchIconRes(device, 3));
                                    break;
                            }
                            break;
                        case FEEDBACK_SWITCH_4:
                            switch (stateInfo.mState) {
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_fb2_abcd_off_offline);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(getFeedbackSwitchIconRes(device, 4));
                                    break;
                            }
                            break;

                        case LOCATION_HOST:
                            switch (stateInfo.mState) {
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.location_base_offline);
                                    break;

                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.location_base_online);
                                    break;
                            }
                            break;

                        case SMART_PI:
                            switch (stateInfo.mState) {
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.icon_ykbmini_offline);
                                    break;

                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.icon_ykbmini_normal);
                                    break;
                            }
                            break;

                        case PM25:
                            switch (stateInfo.mState) {
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_pm25jianceyi_offline);
                                    break;

                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_pm25jianceyi_normal);
                                    break;
                            }
                            break;
                        case GAS_GUARD:
                            switch (stateInfo.mState) {
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_ranqitanceqi_offline);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_ranqitanceqi_normal);
                                    break;
                            }
                            break;
                        // Any SYLAREX sub type without its own case falls back to one generic pair
                        // of icons.
                        default:
                            switch (stateInfo.mState) {
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_kelaiwo_offline);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_kalaiwo_normal);
                                    break;
                            }
                            break;
                    }
                    break;
                case AIR_CON:
                    // AIR_CON devices take their connection state from the slave handle, not the
                    // device handle. The AirConSubType index below is unguarded, so an
                    // out-of-range mSubType throws.
                    SlaveStateInfo airConState = GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId, device.mDeviceId);
                    drawableAndStateInfo.state = airConState.mOnline;
                    switch (AirConSubType.values()[device.mSubType]) {
                        case AC:
                            // The SYLAREX and SLAVE branches list the offline states and treat
                            // everything else as online. The AIR_CON, RF315M, DATABASE and CUSTOM
                            // branches do the reverse. They list LOCAL and REMOTE as online and
                            // treat every other state as offline.
                            switch (airConState.mOnline) {
                                case LOCAL:
                                case REMOTE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_kongtiao_normal);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_kongtiao_offline);
                                    break;
                            }
                            break;
                        case UNDERFLOOR_HEATING:
                            switch (airConState.mOnline) {
                                case LOCAL:
                                case REMOTE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.slave_heating_online);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.slave_heating_onffline);
                                    break;
                            }
                            break;
                        // Every AirConSubType other than AC and UNDERFLOOR_HEATING uses this third
                        // pair of icons.
                        default:
                            switch (airConState.mOnline) {
                                case LOCAL:
                                case REMOTE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.slave_fresh_online);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.slave_fresh_onffline);
                                    break;
                            }
                            break;
                    }
                    break;
                case RF315M:
                    // RF315M devices take their state from rcHandle.getRcState, the same source as
                    // DATABASE and CUSTOM devices.
                    RcStateInfo rcStateInfo = GlobalData.soLib.rcHandle.getRcState(GlobalData.currentHome.mHomeId, device.mDeviceId);
                    drawableAndStateInfo.state = rcStateInfo.mOnline;
                    switch (rcStateInfo.mOnline) {
                        case LOCAL:
                        case REMOTE:
                            // The sub type is range-checked before indexing. A value at or beyond
                            // Rf315mType.values().length gets the same icon as OTHERS instead of
                            // throwing.
                            if (device.mSubType >= Rf315mType.values().length) {
                                drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_qitaanfang_normal);
                                break;
                            }
                            // Thanks to the check above, this index cannot go out of range; each
                            // listed type has its own online icon.
                            switch (Rf315mType.values()[device.mSubType]) {
                                case GAS:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_meiqijaince_normal);
                                    break;
                                case SMOKE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_yanwujiance_normal);
                                    break;
                                case DOOR:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_mencibaojing_normal);
                                    break;
                                case PIR:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_hongwaiganying_normal);
                                    break;
                                case SOS:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_jinjianniu_normal);
                                    break;
                                case SHAKE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_zhendongchuangan_normal);
                                    break;
                                case OTHERS:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_qitaanfang_normal);
                                    break;
                            }
                            break;

                        // Every state other than LOCAL and REMOTE, including OFFLINE and
                        // NEED_BIND_AGAIN, uses the offline set. The same range check applies
                        // first.
                        default:
                            if (device.mSubType >= Rf315mType.values().length) {
                                drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_qitaanfang_offline);
                                break;
                            }
                            switch (Rf315mType.values()[device.mSubType]) {
                                case GAS:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_meiqijaince_offline);
                                    break;
                                case SMOKE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_yanwujiance_offline);
                                    break;
                                case DOOR:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_mencibaojing_offline);
                                    break;
                                case PIR:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_hongwaiganying_offline);
                                    break;
                                case SOS:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_jinjianniu_offline);
                                    break;
                                case SHAKE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_zhendongchuangan_offline);
                                    break;
                                case OTHERS:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_qitaanfang_offline);
                                    break;
                            }
                            break;
                    }
                    break;
                case DATABASE:
                    RcStateInfo rcStateInfoData = GlobalData.soLib.rcHandle.getRcState(GlobalData.currentHome.mHomeId, device.mDeviceId);
                    drawableAndStateInfo.state = rcStateInfoData.mOnline;
                    // The DatabaseType index is unguarded. AC, TV and IPTV have their own icons,
                    // and every other database type, for example STB, uses the last pair.
                    switch (DatabaseType.values()[device.mSubType]) {
                        case AC:
                            switch (rcStateInfoData.mOnline) {
                                case LOCAL:
                                case REMOTE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_kongtiao_normal);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_kongtiao_offline);
                                    break;
                            }
                            break;
                        case TV:
                            switch (rcStateInfoData.mOnline) {
                                case LOCAL:
                                case REMOTE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_dianshi_normal);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_dianshi_offline);
                                    break;
                            }
                            break;
                        case IPTV:
                            switch (rcStateInfoData.mOnline) {
                                case LOCAL:
                                case REMOTE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.iptv_on);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.iptv_ofline);
                                    break;
                            }
                            break;
                        default:
                            switch (rcStateInfoData.mOnline) {
                                case LOCAL:
                                case REMOTE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_jidinghe_normal);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_jidinghe_offline);
                                    break;
                            }
                            break;
                    }
                    break;
                case CUSTOM:
                    RcStateInfo rcStateInfoCustom = GlobalData.soLib.rcHandle.getRcState(GlobalData.currentHome.mHomeId, device.mDeviceId);
                    drawableAndStateInfo.state = rcStateInfoCustom.mOnline;
                    // The CustomType index is unguarded. Types without their own case, including
                    // CUSTOM itself, use the generic custom pair at the end.
                    switch (CustomType.values()[device.mSubType]) {
                        case AC:
                            switch (rcStateInfoCustom.mOnline) {
                                case LOCAL:
                                case REMOTE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_kongtiao_normal);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_kongtiao_offline);
                                    break;
                            }
                            break;
                        case TV:
                            switch (rcStateInfoCustom.mOnline) {
                                case LOCAL:
                                case REMOTE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_dianshi_normal);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_dianshi_offline);
                                    break;
                            }
                            break;
                        case STB:
                            switch (rcStateInfoCustom.mOnline) {
                                case LOCAL:
                                case REMOTE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_jidinghe_normal);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_jidinghe_offline);
                                    break;
                            }
                            break;
                        case FAN:
                            switch (rcStateInfoCustom.mOnline) {
                                case LOCAL:
                                case REMOTE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_fengshan_icon_normal);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_fengshan_offline);
                                    break;
                            }
                            break;
                        case CURTAIN:
                            switch (rcStateInfoCustom.mOnline) {
                                case LOCAL:
                                case REMOTE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_chuanglian_normal);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_chuanglian_offline);
                                    break;
                            }
                            break;
                        case SOUNDBOX:
                            switch (rcStateInfoCustom.mOnline) {
                                case LOCAL:
                                case REMOTE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_yinxiang_icon_normal);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_yinxiang_offline);
                                    break;
                            }
                            break;
                        case RC_LIGHT:
                            switch (rcStateInfoCustom.mOnline) {
                                case LOCAL:
                                case REMOTE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_light_normal);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_light_offline);
                                    break;
                            }
                            break;
                        case IPTV:
                            switch (rcStateInfoCustom.mOnline) {
                                case LOCAL:
                                case REMOTE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.iptv_on);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.iptv_ofline);
                                    break;
                            }
                            break;
                        case AC_FAN:
                            switch (rcStateInfoCustom.mOnline) {
                                case LOCAL:
                                case REMOTE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.ac_fan_rc_online);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.ac_fan_rc_offline);
                                    break;
                            }
                            break;
                        case PROJECTOR:
                            switch (rcStateInfoCustom.mOnline) {
                                case LOCAL:
                                case REMOTE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.projector_rc_online);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.projector_rc_offline);
                                    break;
                            }
                            break;
                        case AIR_PURIFIER:
                            switch (rcStateInfoCustom.mOnline) {
                                case LOCAL:
                                case REMOTE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.air_clean_online);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.air_clean_offline);
                                    break;
                            }
                            break;
                        case ONE_KEY:
                            switch (rcStateInfoCustom.mOnline) {
                                case LOCAL:
                                case REMOTE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.one_key_rc_online);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.one_key_rc_offline);
                                    break;
                            }
                            break;
                        default:
                            switch (rcStateInfoCustom.mOnline) {
                                case LOCAL:
                                case REMOTE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_zidingyi_normal);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_zidingyi_icon_offline);
                                    break;
                            }
                            break;
                    }
                    break;
                case SLAVE:
                    // The slave state is fetched once here and reused by most cases. The sensor
                    // cases below read mSensorState from a second getSlaveState call.
                    SlaveStateInfo slaveState = GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId, device.mDeviceId);
                    drawableAndStateInfo.state = slaveState.mOnline;
                    switch (GlobalData.soLib.roomHandle.getSlaveType(device.mSubType)) {
                        case MOTION_SENSOR:
                            switch (slaveState.mOnline) {
                                case OFFLINE:
                                case NEED_BIND_AGAIN:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_rentiganyingqi_offline);
                                    break;
                                default:
                                    // While online, the motion sensor has two icons, chosen by
                                    // mSensorState from a fresh state call.
                                    if (GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId, device.mDeviceId).mSensorState) {
                                        drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_rentiganyingqi_youren_normal);
                                    } else {
                                        drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_rentiganyingqi_normal);
                                    }
                                    break;
                            }
                            break;

                        case DOOR_SENSOR:
                            switch (slaveState.mOnline) {
                                case OFFLINE:
                                case NEED_BIND_AGAIN:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_menciganyingqi_offline);
                                    break;
                                default:
                                    if (GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId, device.mDeviceId).mSensorState) {
                                        drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_menciganyingqi_on_normal);
                                    } else {
                                        drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_menciganyingqi_normal);
                                    }
                                    break;
                            }
                            break;
                        // Both door lock versions share one pair of icons, and mSensorState is not
                        // read.
                        case DOORLOCK_V2:
                        case DOORLOCK:
                            switch (slaveState.mOnline) {
                                case OFFLINE:
                                case NEED_BIND_AGAIN:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_mensuo_offline);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_mensuo_normal);
                                    break;
                            }
                            break;


                        case MACRO_KEY_1:
                            switch (slaveState.mOnline) {
                                case OFFLINE:
                                case NEED_BIND_AGAIN:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_qingjingmianban_a_on_icon_offline);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_qingjingmianban_a_on_icon_normal);
                                    break;
                            }
                            break;
                        case FB1_1:
                        case FB1_NEUTRAL_1:
                            switch (slaveState.mOnline) {
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_fb2_a_off_offline);
                                    break;
                                default:
                                    // Online FB1 switches, with or without neutral, get the icon
                                    // for their current on/off pattern from getSwitchIcon. The
                                    // number passed is the channel count.
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(getSwitchIcon(slaveState, 1));
                                    break;
                            }
                            break;
                        case FB1_2:
                        case FB1_NEUTRAL_2:
                            switch (slaveState.mOnline) {
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_fb2_ab_off_offline);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(getSwitchIcon(slaveState, 2));
                                    break;
                            }
                            break;
                        case FB1_3:
                        case FB1_NEUTRAL_3:
                            switch (slaveState.mOnline) {
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_fb2_abc_off_offline);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(getSwitchIcon(slaveState, 3));
                                    break;
                            }
                            break;

                        case MACRO_KEY_4:
                            switch (slaveState.mOnline) {
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_qingjingmianban_abcd_offline);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_qingjingmianban_abcd_normal);
                                    break;
                            }
                            break;

                        case IO_MODULA:
                        case IO_MODULA_NEUTRAL:
                            switch (slaveState.mOnline) {
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_io_1234_offline);
                                    break;
                                default:
                                    // IO modules use the four-channel table of getSwitchIcon,
                                    // which has sixteen icons for the A to D patterns.
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(getSwitchIcon(slaveState, 4));
                                    break;
                            }
                            break;

                        case CURTAIN:
                            switch (slaveState.mOnline) {
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_curtain2_offline);
                                    break;
                                default:
                                    // curtain position in steps of ten percent
                                    int level = Math.round(slaveState.mCurtainState / 10.0f);
                                    // curtain1 is the fallback for every level outside 2 to 10.
                                    // For example, mCurtainState 47 gives 4.7, rounded to 5, so
                                    // curtain5. Values 0 to 14 round to 0 or 1 and keep curtain1.
                                    // Values of 105 or more round to 11 or higher and also keep
                                    // curtain1.
                                    int res = R.drawable.homepage_curtain1_normal;
                                    switch (level) {
                                        case 2:
                                            res = R.drawable.homepage_curtain2_normal;
                                            break;
                                        case 3:
                                            res = R.drawable.homepage_curtain3_normal;
                                            break;
                                        case 4:
                                            res = R.drawable.homepage_curtain4_normal;
                                            break;
                                        case 5:
                                            res = R.drawable.homepage_curtain5_normal;
                                            break;
                                        case 6:
                                            res = R.drawable.homepage_curtain6_normal;
                                            break;
                                        case 7:
                                            res = R.drawable.homepage_curtain7_normal;
                                            break;
                                        case 8:
                                            res = R.drawable.homepage_curtain8_normal;
                                            break;
                                        case 9:
                                            res = R.drawable.homepage_curtain9_normal;
                                            break;
                                        case 10:
                                            res = R.drawable.homepage_curtain10_normal;
                                            break;
                                    }
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(res);
                                    break;
                            }
                            break;

                        case AIR_CON_PANEL:
                            switch (slaveState.mOnline) {
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_acpanel_offline);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_acpanel_normal);
                                    break;
                            }
                            break;

                        case SECURITY_RC:
                            switch (slaveState.mOnline) {
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_yaokongqi_offline);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_yaokongqi_normal);
                                    break;
                            }
                            break;

                        case DIMMER_SWITCH:
                            switch (slaveState.mOnline) {
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.icon_offline);
                                    break;
                                default:
                                    // mCurLight 0 shows the off icon. The other values fall into
                                    // bands of twenty, from light_5 for 1 to 20 down to light_1
                                    // above 80. For example 35 gives light_4. A negative value
                                    // passes the first <= test and also gets light_5.
                                    if (slaveState.mCurLight == 0) {
                                        drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.light_shutdown);
                                    } else if (slaveState.mCurLight <= 20) {
                                        drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.light_5);
                                    } else if (slaveState.mCurLight <= 40) {
                                        drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.light_4);
                                    } else if (slaveState.mCurLight <= 60) {
                                        drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.light_3);
                                    } else if (slaveState.mCurLight <= 80) {
                                        drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.light_2);
                                    } else {
                                        drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.light_1);
                                    }
                                    break;
                            }
                            break;


                        case SMOKE_SENSOR:
                            switch (slaveState.mOnline) {
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.icon_smoke_sensor_normal_offline);
                                    break;
                                default:
                                    // Smoke and water-leak sensors, like the motion and door
                                    // sensors, change icon on mSensorState only while online.
                                    // Offline they show a fixed icon.
                                    if (GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId, device.mDeviceId).mSensorState) {
                                        drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.icon_smoke_sensor_smoking);
                                    } else {
                                        drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.icon_smoke_sensor_normal);
                                    }
                                    break;
                            }
                            break;

                        case WATER_LEAK_SENSOR:
                            switch (slaveState.mOnline) {
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.icon_waterleak_sensor_offline);
                                    break;
                                default:
                                    if (GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId, device.mDeviceId).mSensorState) {
                                        drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.icon_waterleak_sensor_leaking);
                                    } else {
                                        drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.icon_waterleak_sensor_normal);
                                    }
                                    break;
                            }
                            break;

                        case RELAY:
                        case RELAY_BETTER:
                            switch (slaveState.mOnline) {
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_zhongji_offline);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_zhongji_online);
                                    break;
                            }
                            break;

                        case SIREN:
                            switch (slaveState.mOnline) {
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_shengguangbaojingqi_offline);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_shengguangbaojingqi_normal);
                                    break;
                            }
                            break;

                        // Slave types without their own case share one fallback pair of icons,
                        // with the same OFFLINE and NEED_BIND_AGAIN rule.
                        default:
                            switch (slaveState.mOnline) {
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_zhendongchuangan_offline);
                                    break;
                                default:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_zhendongchuangan_normal);
                                    break;
                            }
                            break;
                    }
                    break;
                case BGM:
                    // Debug log written for each BGM device; it has no effect on the result.
                    Log.e("DeviceUtils", "\u5237\u65b0\u80cc\u666f\u97f3\u4e50xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
                    // A BGM device counts as LOCAL when the JdDeviceManager lookup by mCamUid
                    // returns a device, and as OFFLINE otherwise. No library state call is made
                    // for this type.
                    if (JdDeviceManager.getInstance(activity.getApplicationContext()).queryDeviceByUuid(device.mCamUid) == null) {
                        drawableAndStateInfo.state = DevConnectState.OFFLINE;
                        drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.icon_jdplay_offline);
                    } else {
                        drawableAndStateInfo.state = DevConnectState.LOCAL;
                        drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.icon_jdplay_normal);
                    }
                    break;
                case CAMERA:
                    // Cameras of sub type 0 and of unknown sub types are always reported as LOCAL.
                    // Only sub type 1 is checked against GlobalData.ezDeviceInfos.
                    switch (device.mSubType) {
                        case 0://IPC
                            drawableAndStateInfo.state = DevConnectState.LOCAL;
                            drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_shexiangtou_normal);
                            break;
                        case 1://萤石云
                            boolean ezonline = false;
                            // The first entry whose serial equals mCamUid decides, and a status
                            // other than 2 counts as online. No matching entry, or an empty
                            // GlobalData.ezDeviceInfos, gives OFFLINE.
                            for (EZDeviceInfo info : GlobalData.ezDeviceInfos) {
                                if (TextUtils.equals(info.getDeviceSerial(), device.mCamUid)) {
                                    if (info.getStatus() != 2)
                                        ezonline = true;
                                    break;
                                }
                            }
                            if (ezonline) {
                                drawableAndStateInfo.state = DevConnectState.LOCAL;
                                drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_shexiangtou_normal);
                            } else {
                                drawableAndStateInfo.state = DevConnectState.OFFLINE;
                                drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_shexiangtou_offline);
                            }
                            break;
                        default:
                            drawableAndStateInfo.state = DevConnectState.LOCAL;
                            drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_shexiangtou_normal);
                            break;
                    }
                    break;
                case DOORBELL:
                    // Doorbell sub types other than 0 and 1 leave both state and devIcon unset.
                    switch (device.mSubType) {
                        case 0://门铃
                            drawableAndStateInfo.state = DevConnectState.LOCAL;
                            drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.icon_doorbell_normal);
                            break;
                        case 1://Tosee Camera
                            drawableAndStateInfo.state = DevConnectState.LOCAL;
                            drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.icon_tosee_camera_normal);
                            break;
                    }
                    break;
                default:
                    // Main types without a case of their own are reported as LOCAL with the camera
                    // icon.
                    drawableAndStateInfo.state = DevConnectState.LOCAL;
                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_shexiangtou_normal);
                    break;
            }
        } else {
            // Reached when device is null or no home is current. Only the icon is set, so state
            // keeps the object's default.
            drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.add_icon);
        }
        return drawableAndStateInfo;
    }


    /************************* 公共 *************************/

    public static Drawable getDeviceDrawable(Context context, DeviceInfo deviceInfo) {
        // Returns an icon that does not depend on connection state. Mostly this is the normal icon
        // of each kind. Live values are read only for WiFi curtains, WiFi feedback switches,
        // online RF315M devices and three slave sensors. A null device returns the blank-selection
        // icon, while an unknown main type returns null.
        Drawable drawable = null;

        if (deviceInfo == null) {
            return context.getResources().getDrawable(R.drawable.ui_icon_blank_select);
        }

        switch (deviceInfo.mMainType) {
            case AIR_CON:
                // The AirConSubType index is unguarded. The three icons match the online icons
                // that buildDeviceDrawableState uses for the same sub types.
                switch (AirConSubType.values()[deviceInfo.mSubType]) {
                    case AC:
                        drawable = context.getResources().getDrawable(R.drawable.homepage_kongtiao_normal);
                        break;
                    case UNDERFLOOR_HEATING:
                        drawable = context.getResources().getDrawable(R.drawable.slave_heating_online);
                        break;
                    default:
                        drawable = context.getResources().getDrawable(R.drawable.slave_fresh_online);
                        break;
                }
                break;

            // BGM and CAMERA get their normal icons with no state lookup, unlike
            // buildDeviceDrawableState, which checks JdDeviceManager and GlobalData.ezDeviceInfos.
            case BGM:
                drawable = context.getResources().getDrawable(R.drawable.icon_jdplay_normal);
                break;

            case CAMERA:
                drawable = context.getResources().getDrawable(R.drawable.room_shexiangtou_normal);
                break;
            case DOORBELL:
                // Doorbell sub types other than 0 and 1 leave drawable null, so null is returned.
                switch (deviceInfo.mSubType) {
                    case 0:
                        drawable = context.getResources().getDrawable(R.drawable.icon_doorbell_normal);
                        break;

                    case 1:
                        drawable = context.getResources().getDrawable(R.drawable.icon_tosee_camera_normal);
                        break;

                    default:
                        break;
                }
                break;

            case SYLAREX:

                // Logs the sub type name on every call. This GlDevType lookup throws for an
                // out-of-range mSubType before the switch below is reached.
                Log.e("gas", "getDevDrawableWithoutState: " + GlDevType.values()[deviceInfo.mSubType].name());
                switch (GlDevType.values()[deviceInfo.mSubType]) {
                    case THINKER_MINI:
                        drawable = context.getResources().getDrawable(R.drawable.homepage_thinkermini_normal);
                        break;

                    case THINKER:
                        // Same case-insensitive control-center check as in
                        // buildDeviceDrawableState. It reads GlobalData.currentHome, which must be
                        // set.
                        if(deviceInfo.mMd5.equalsIgnoreCase(GlobalData.currentHome.mCtrlCenter)) {
                            drawable = context.getResources().getDrawable(R.drawable.room_thinker_zhongkong_normal);
                        }
                        else {
                            drawable = context.getResources().getDrawable(R.drawable.homepage_thinker_normal);
                        }
                        break;

                    case THINKER_PRO:
                        break;

                    case PLUG:
                    case PLUG_POWER:
                    case PLUG_FOUR:
                        drawable = context.getResources().getDrawable(R.drawable.homepage_chazuo_normal);
                        break;

                    case RGBW_BULB:
                        drawable = context.getResources().getDrawable(R.drawable.icon_color_bulb_normal);
                        break;

                    case WIFI_CURTAIN:
                        drawable = context.getResources().getDrawable(getWifiCurtainIconRes(deviceInfo));
                        break;

                    case AC_MANAGE:
                        drawable = context.getResources().getDrawable(R.drawable.icon_ac_manager_normal);
                        break;

                    case FEEDBACK_SWITCH_1:
                        drawable = context.getResources().getDrawable(getFeedbackSwitchIconRes(deviceInfo, 1));
                        break;

                    case FEEDBACK_SWITCH_2:
                        drawable = context.getResources().getDrawable(getFeedbackSwitchIconRes(deviceInfo, 2));
                        break;

                    case FEEDBACK_SWITCH_3:
                        drawable = context.getResources().getDrawable(getFeedbackSwitchIconRes(deviceInfo, 3));
                        break;

                    case FEEDBACK_SWITCH_4:
                        drawable = context.getResources().getDrawable(getFeedbackSwitchIconRes(deviceInfo, 4));
                        break;
                    case LOCATION_HOST:
                        drawable = context.getResources().getDrawable(R.drawable.location_base_online);
                        break;

                    case SMART_PI:
                        drawable = context.getResources().getDrawable(R.drawable.icon_ykbmini_normal);
                        break;

                    case PM25:
                        drawable = context.getResources().getDrawable(R.drawable.homepage_pm25jianceyi_normal);
                        break;

                    case GAS_GUARD:
                        drawable = context.getResources().getDrawable(R.drawable.homepage_ranqitanceqi_normal);
                        break;

                    default:
                        drawable = context.getResources().getDrawable(R.drawable.homepage_kalaiwo_normal);
                        break;
                }
                break;

            case CUSTOM:
                // Each CustomType maps to the online icon that buildDeviceDrawableState uses for
                // it. CUSTOM and unlisted types get the generic custom icon.
                switch (CustomType.values()[deviceInfo.mSubType]) {
                    case TV:
                        drawable = context.getResources().getDrawable(R.drawable.homepage_dianshi_normal);
                        break;
                    case AC:
                        drawable = context.getResources().getDrawable(R.drawable.homepage_kongtiao_normal);
                        break;
                    case STB:
                        drawable = context.getResources().getDrawable(R.drawable.homepage_jidinghe_normal);
                        break;

                    case FAN:
                        drawable = context.getResources().getDrawable(R.drawable.room_fengshan_icon_normal);
                        break;

                    case CURTAIN:
                        drawable = context.getResources().getDrawable(R.drawable.room_chuanglian_normal);
                        break;

                    case SOUNDBOX:
                        drawable = context.getResources().getDrawable(R.drawable.room_yinxiang_icon_normal);
                        break;

                    case RC_LIGHT:
                        drawable = context.getResources().getDrawable(R.drawable.room_light_normal);
                        break;

                    case IPTV:
                        drawable = context.getResources().getDrawable(R.drawable.iptv_on);
                        break;

                    case AC_FAN:
                        drawable = context.getResources().getDrawable(R.drawable.ac_fan_rc_online);
                        break;

                    case PROJECTOR:
                        drawable = context.getResources().getDrawable(R.drawable.projector_rc_online);
                        break;

                    case AIR_PURIFIER:
                        drawable = context.getResources().getDrawable(R.drawable.air_clean_online);
                        break;

                    case ONE_KEY:
                        drawable = context.getResources().getDrawable(R.drawable.one_key_rc_online);
                        break;
                    default:
                        drawable = context.getResources().getDrawable(R.drawable.room_zidingyi_normal);
                        break;
                }
                break;
            case DATABASE:
                // Database types other than AC, STB, TV and IPTV leave drawable null, so callers
                // get null for them.
                switch (DatabaseType.values()[deviceInfo.mSubType]) {
                    case AC:
                        drawable = context.getResources().getDrawable(R.drawable.homepage_kongtiao_normal);
                        break;
                    case STB:
                        drawable = context.getResources().getDrawable(R.drawable.homepage_jidinghe_normal);
                        break;
                    case TV:
                        drawable = context.getResources().getDrawable(R.drawable.homepage_dianshi_normal);
                        break;
                    case IPTV:
                        drawable = context.getResources().getDrawable(R.drawable.iptv_on);
                        break;
                    default:
                        break;
                }
                break;

            case RF315M:
                // Unlike buildDeviceDrawableState, the RF315M sub type is not range-checked here.
                // An online device whose mSubType is beyond Rf315mType.values().length throws.
                RcStateInfo rcStateInfo = GlobalData.soLib.rcHandle.getRcState(GlobalData.currentHome.mHomeId, deviceInfo.mDeviceId);
                // Only online RF devices get an icon
                switch (rcStateInfo.mOnline) {
                    case LOCAL:
                    case REMOTE:
                        switch (Rf315mType.values()[deviceInfo.mSubType]) {
                            case GAS:
                                drawable = context.getResources().getDrawable(R.drawable.room_meiqijaince_normal);
                                break;
                            case PIR:
                                drawable = context.getResources().getDrawable(R.drawable.room_hongwaiganying_normal);
                                break;
                            case SHAKE:
                                drawable = context.getResources().getDrawable(R.drawable.room_zhendongchuangan_normal);
                                break;
                            case SMOKE:
                                drawable = context.getResources().getDrawable(R.drawable.room_yanwujiance_normal);
                                break;
                            case SOS:
                                drawable = context.getResources().getDrawable(R.drawable.room_jinjianniu_normal);
                                break;
                            case DOOR:
                                drawable = context.getResources().getDrawable(R.drawable.room_mencibaojing_normal);
                                break;
                            case OTHERS:
                                drawable = context.getResources().getDrawable(R.drawable.room_qitaanfang_normal);
                                break;
                            default:
                                break;
                        }

                        break;
                    default:
                        break;
                }
                break;

            case SLAVE:
                // Slave icons here ignore connection state. Switch and IO slaves show their all-on
                // icon rather than their current channel pattern.
                switch (GlobalData.soLib.roomHandle.getSlaveType(deviceInfo.mSubType)) {

                    case IO_MODULA_NEUTRAL:
                    case IO_MODULA:
                        drawable = context.getResources().getDrawable(R.drawable.homepage_io_1234_normal);
                        break;
                    case FB1_NEUTRAL_3:
                    case FB1_3:
                        drawable = context.getResources().getDrawable(R.drawable.homepage_fb2_abc_normal);
                        break;
                    case FB1_NEUTRAL_2:
                    case FB1_2:
                        drawable = context.getResources().getDrawable(R.drawable.homepage_fb2_ab_normal);
                        break;
                    case FB1_NEUTRAL_1:
                    case FB1_1:
                        drawable = context.getResources().getDrawable(R.drawable.homepage_fb2_a_normal);
                        break;

                    case MACRO_KEY_4:
                        drawable = context.getResources().getDrawable(R.drawable.homepage_qingjingmianban_abcd_normal);
                        break;
                    case MACRO_KEY_1:
                        drawable = context.getResources().getDrawable(R.drawable.room_qingjingmianban_a_on_icon_normal);
                        break;

                    case DOORLOCK_V2:
                    case DOORLOCK:
                        drawable = context.getResources().getDrawable(R.drawable.homepage_mensuo_normal);
                        break;
                    case SECURITY_RC:
                        drawable = context.getResources().getDrawable(R.drawable.homepage_yaokongqi_normal);
                        break;
                    case DOOR_SENSOR:
                        // The door, smoke and water-leak sensors each make their own getSlaveState
                        // call and choose one of two icons by mSensorState.
                        drawable = GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId,
                                deviceInfo.mDeviceId).mSensorState ?
                                context.getResources().getDrawable(R.drawable.room_menciganyingqi_on_normal) :
                                context.getResources().getDrawable(R.drawable.homepage_menciganyingqi_normal);
                        break;
                    case SMOKE_SENSOR:
                        drawable = GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId,
                                deviceInfo.mDeviceId).mSensorState ?
                                context.getResources().getDrawable(R.drawable.icon_smoke_sensor_smoking) :
                                context.getResources().getDrawable(R.drawable.icon_smoke_sensor_normal);
                        break;
                    case WATER_LEAK_SENSOR:
                        drawable = GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId,
                                deviceInfo.mDeviceId).mSensorState ?
                                context.getResources().getDrawable(R.drawable.icon_waterleak_sensor_leaking) :
                                context.getResources().getDrawable(R.drawable.icon_waterleak_sensor_normal);
                        break;
                    case MOTION_SENSOR:
                        // The motion sensor always shows this one icon here, without reading
                        // mSensorState.
                        drawable = context.getResources().getDrawable(R.drawable.room_rentiganyingqi_youren_normal);
                        break;
                    case AIR_CON_PANEL:
                        drawable = context.getResources().getDrawable(R.drawable.homepage_acpanel_normal);
                        break;
                    case CURTAIN:
                        drawable = context.getResources().getDrawable(R.drawable.homepage_curtain10_normal);
                        break;
                    case SIREN:
                        drawable = context.getResources().getDrawable(R.drawable.room_shengguangbaojingqi_normal);
                        break;
                    // RELAY_BETTER has an icon of its own here, while plain RELAY falls to the
                    // blank-selection default.
                    case RELAY_BETTER:
                        drawable = context.getResources().getDrawable(R.drawable.room_zhongji_online);
                        break;
                    case DIMMER_SWITCH:
                        drawable = context.getResources().getDrawable(R.drawable.light_1);
                        break;
                    default:
                        drawable = context.getResources().getDrawable(R.drawable.ui_icon_blank_select);
                        break;
                }
                break;


            default:
                // Main types not listed above return null at once instead of reaching the final
                // return.
                return null;
        }

        return drawable;
    }

    // Maps the curtain position to one of ten icons
    private static int getWifiCurtainIconRes(DeviceInfo deviceInfo) {
        // The library value is divided by ten and rounded. Levels 2 to 10 select curtain2 to
        // curtain10, and every other level keeps curtain1. For example, 63 gives 6.3, rounded to
        // 6, so curtain6; 4 gives 0, so curtain1; and 96 gives 10, so curtain10.
        int value = Math.round(GlobalData.soLib.singleHandle.getWifiCurtainState(GlobalData.currentHome.mHomeId,
                deviceInfo.mDeviceId) / 10.0f);
        int resId = R.drawable.homepage_wifi_curtain1_normal;
        switch (value) {
            case 2:
                resId = R.drawable.homepage_wifi_curtain2_normal;
                break;
            case 3:
                resId = R.drawable.homepage_wifi_curtain3_normal;
                break;
            case 4:
                resId = R.drawable.homepage_wifi_curtain4_normal;
                break;
            case 5:
                resId = R.drawable.homepage_wifi_curtain5_normal;
                break;
            case 6:
                resId = R.drawable.homepage_wifi_curtain6_normal;
                break;
            case 7:
                resId = R.drawable.homepage_wifi_curtain7_normal;
                break;
            case 8:
                resId = R.drawable.homepage_wifi_curtain8_normal;
                break;
            case 9:
                resId = R.drawable.homepage_wifi_curtain9_normal;
                break;
            case 10:
                resId = R.drawable.homepage_wifi_curtain10_normal;
                break;
            default:
                break;
        }
        return resId;
    }

    // count is the number of switch channels; the icon reflects which channels are on
    private static int getFeedbackSwitchIconRes(DeviceInfo deviceInfo, int count) {
        // The switch state is fetched once and its on/off flags are mapped to a WiFi icon. A count
        // of 1 reads only mSwitchA, 2 reads A and B, and 3 reads A to C. Any other count,
        // including 4 and values below 1, reads all four flags.
        FeedbackSwitchState state = GlobalData.soLib.singleHandle.getFeedbackSwitchState(GlobalData.currentHome.mHomeId,
                deviceInfo.mDeviceId);
        switch (count) {
            case 1:
                return state.mSwitchA ?
                        R.drawable.homepage_wifi_fb2_a_normal :
                        R.drawable.homepage_wifi_fb2_a_off_normal;
            case 2:
                // Four combinations map to four icons. For example, A off and B on returns the b
                // icon.
                if(!state.mSwitchA && !state.mSwitchB) {
                    return R.drawable.homepage_wifi_fb2_ab_off_normal;
                }
                else if(state.mSwitchA && !state.mSwitchB){
                    return R.drawable.homepage_wifi_fb2_ab_a_on_icon_normal;
                }
                else if(!state.mSwitchA && state.mSwitchB){
                    return R.drawable.homepage_wifi_fb2_ab_b_normal;
                }
                else {
                    return R.drawable.homepage_wifi_fb2_ab_normal;
                }

            case 3:
                // Seven of the eight A-B-C patterns are tested explicitly. The final else covers
                // the one left: A off, B on, C off.
                if(!state.mSwitchA && !state.mSwitchB && !state.mSwitchC) {
                    return R.drawable.homepage_wifi_fb2_abc_off_normal;
                }
                else if(state.mSwitchA && state.mSwitchB && state.mSwitchC) {
                    return R.drawable.homepage_wifi_fb2_abc_normal;
                }
                else if(!state.mSwitchA && state.mSwitchB && state.mSwitchC) {
                    return R.drawable.homepage_wifi_fb2_abc_bc_normal;
                }
                else if(state.mSwitchA && !state.mSwitchB && state.mSwitchC) {
                    return R.drawable.homepage_wifi_fb2_abc_ac_normal;
                }
                else if(state.mSwitchA && state.mSwitchB && !state.mSwitchC) {
                    return R.drawable.homepage_wifi_fb2_abc_ab_normal;
                }
                else if(!state.mSwitchA && !state.mSwitchB && state.mSwitchC) {
                    return R.drawable.homepage_wifi_fb2_abc_c_normal;
                }
                else if(state.mSwitchA && !state.mSwitchB && !state.mSwitchC) {
                    return R.drawable.homepage_wifi_fb2_abc_a_normal;
                }
                else {
                    return R.drawable.homepage_wifi_fb2_abc_b_normal;
                }
            default:
                // Fifteen patterns are tested explicitly, and the final else covers the remaining
                // one, all four on. For example, A and D on with B and C off returns io_14.
                if(!state.mSwitchA && !state.mSwitchB && !state.mSwitchC && !state.mSwitchD) {
                    return R.drawable.homepage_wifi_io_1234_off_normal;
                }
                else if(state.mSwitchA && !state.mSwitchB && !state.mSwitchC && !state.mSwitchD) {
                    return R.drawable.homepage_wifi_io_1_normal;
                }
                else if(!state.mSwitchA && state.mSwitchB && !state.mSwitchC && !state.mSwitchD) {
                    return R.drawable.homepage_wifi_io_2_normal;
                }
                else if(!state.mSwitchA && !state.mSwitchB && state.mSwitchC && !state.mSwitchD) {
                    return R.drawable.homepage_wifi_io_3_normal;
                }
                else if(!state.mSwitchA && !state.mSwitchB && !state.mSwitchC && state.mSwitchD) {
                    return R.drawable.homepage_wifi_io_4_normal;
                }
                else if(state.mSwitchA && state.mSwitchB && !state.mSwitchC && !state.mSwitchD) {
                    return R.drawable.homepage_wifi_io_12_normal;
                }
                else if(state.mSwitchA && !state.mSwitchB && state.mSwitchC && !state.mSwitchD) {
                    return R.drawable.homepage_wifi_io_13_normal;
                }
                else if(state.mSwitchA && !state.mSwitchB && !state.mSwitchC && state.mSwitchD) {
                    return R.drawable.homepage_wifi_io_14_normal;
                }
                else if(!state.mSwitchA && state.mSwitchB && state.mSwitchC && !state.mSwitchD) {
                    return R.drawable.homepage_wifi_io_23_normal;
                }
                else if(!state.mSwitchA && state.mSwitchB && !state.mSwitchC && state.mSwitchD) {
                    return R.drawable.homepage_wifi_io_24_normal;
                }
                else if(!state.mSwitchA && !state.mSwitchB && state.mSwitchC && state.mSwitchD) {
                    return R.drawable.homepage_wifi_io_34_normal;
                }
                else if(state.mSwitchA && state.mSwitchB && state.mSwitchC && !state.mSwitchD) {
                    return R.drawable.homepage_wifi_io_123_normal;
                }
                else if(state.mSwitchA && state.mSwitchB && !state.mSwitchC && state.mSwitchD) {
                    return R.drawable.homepage_wifi_io_124_normal;
                }
                else if(state.mSwitchA && !state.mSwitchB && state.mSwitchC && state.mSwitchD) {
                    return R.drawable.homepage_wifi_io_134_normal;
                }
                else if(!state.mSwitchA && state.mSwitchB && state.mSwitchC && state.mSwitchD) {
                    return R.drawable.homepage_wifi_io_234_normal;
                }
                else {
                    return R.drawable.homepage_wifi_io_1234_normal;
                }
        }
    }


    private static int getSwitchIcon(SlaveStateInfo slaveStateInfo, int type) {
        // Same mapping as getFeedbackSwitchIconRes, but for slave state objects and with the
        // non-WiFi icon set. A type of 1 to 3 is the channel count, and any other type uses the
        // four-channel table. The initial 0 is always replaced, because every path assigns an
        // icon.
        int icon = 0;

        switch (type) {
            case 1://fb1
                icon = slaveStateInfo.mSwitchA ? R.drawable.homepage_fb2_a_normal : R.drawable.homepage_fb2_a_off_normal;
                break;
            case 2://fb2
                if (!slaveStateInfo.mSwitchA && !slaveStateInfo.mSwitchB) {
                    icon = R.drawable.homepage_fb2_ab_off_normal;    //00
                } else if (slaveStateInfo.mSwitchA && !slaveStateInfo.mSwitchB) {
                    icon = R.drawable.homepage_fb2_ab_a_on_icon_normal;//10
                } else if (!slaveStateInfo.mSwitchA && slaveStateInfo.mSwitchB) {
                    icon = R.drawable.homepage_fb2_ab_b_normal;//01
                } else {
                    icon = R.drawable.homepage_fb2_ab_normal;//11
                }
                break;
            case 3://fb3
                if (!slaveStateInfo.mSwitchA && !slaveStateInfo.mSwitchB && !slaveStateInfo.mSwitchC) {
                    icon = R.drawable.homepage_fb2_abc_off_normal;//000
                } else if (slaveStateInfo.mSwitchA && slaveStateInfo.mSwitchB && slaveStateInfo.mSwitchC) {
                    icon = R.drawable.homepage_fb2_abc_normal;//111
                } else if (!slaveStateInfo.mSwitchA && slaveStateInfo.mSwitchB && slaveStateInfo.mSwitchC) {
                    icon = R.drawable.homepage_fb2_abc_bc_normal;//011
                } else if (slaveStateInfo.mSwitchA && !slaveStateInfo.mSwitchB && slaveStateInfo.mSwitchC) {
                    icon = R.drawable.homepage_fb2_abc_ac_normal;//101
                } else if (slaveStateInfo.mSwitchA && slaveStateInfo.mSwitchB && !slaveStateInfo.mSwitchC) {
                    icon = R.drawable.homepage_fb2_abc_ab_normal;//110
                } else if (!slaveStateInfo.mSwitchA && !slaveStateInfo.mSwitchB && slaveStateInfo.mSwitchC) {
                    icon = R.drawable.homepage_fb2_abc_c_normal;//001
                } else if (slaveStateInfo.mSwitchA && !slaveStateInfo.mSwitchB && !slaveStateInfo.mSwitchC) {
                    icon = R.drawable.homepage_fb2_abc_a_normal;//100
                } else {
                    icon = R.drawable.homepage_fb2_abc_b_normal;//010
                }
                break;
            default:
                if (!slaveStateInfo.mSwitchA && !slaveStateInfo.mSwitchB && !slaveStateInfo.mSwitchC && !slaveStateInfo.mSwitchD) {
                    icon = R.drawable.homepage_io_1234_off_normal;//0000
                } else if (slaveStateInfo.mSwitchA && !slaveStateInfo.mSwitchB && !slaveStateInfo.mSwitchC && !slaveStateInfo.mSwitchD) {
                    icon = R.drawable.homepage_io_1_normal;//1000
                } else if (!slaveStateInfo.mSwitchA && slaveStateInfo.mSwitchB && !slaveStateInfo.mSwitchC && !slaveStateInfo.mSwitchD) {
                    icon = R.drawable.homepage_io_2_normal;//0100
                } else if (!slaveStateInfo.mSwitchA && !slaveStateInfo.mSwitchB && slaveStateInfo.mSwitchC && !slaveStateInfo.mSwitchD) {
                    icon = R.drawable.homepage_io_3_normal;//0010
                } else if (!slaveStateInfo.mSwitchA && !slaveStateInfo.mSwitchB && !slaveStateInfo.mSwitchC && slaveStateInfo.mSwitchD) {
                    icon = R.drawable.homepage_io_4_normal;//0001
                } else if (slaveStateInfo.mSwitchA && slaveStateInfo.mSwitchB && !slaveStateInfo.mSwitchC && !slaveStateInfo.mSwitchD) {
                    icon = R.drawable.homepage_io_12_normal;//1100
                } else if (slaveStateInfo.mSwitchA && !slaveStateInfo.mSwitchB && slaveStateInfo.mSwitchC && !slaveStateInfo.mSwitchD) {
                    icon = R.drawable.homepage_io_13_normal;//1010
                } else if (slaveStateInfo.mSwitchA && !slaveStateInfo.mSwitchB && !slaveStateInfo.mSwitchC && slaveStateInfo.mSwitchD) {
                    icon = R.drawable.homepage_io_14_normal;//1001
                } else if (!slaveStateInfo.mSwitchA && slaveStateInfo.mSwitchB && slaveStateInfo.mSwitchC && !slaveStateInfo.mSwitchD) {
                    icon = R.drawable.homepage_io_23_normal;//0110
                } else if (!slaveStateInfo.mSwitchA && slaveStateInfo.mSwitchB && !slaveStateInfo.mSwitchC && slaveStateInfo.mSwitchD) {
                    icon = R.drawable.homepage_io_24_normal;//0101
                } else if (!slaveStateInfo.mSwitchA && !slaveStateInfo.mSwitchB && slaveStateInfo.mSwitchC && slaveStateInfo.mSwitchD) {
                    icon = R.drawable.homepage_io_34_normal;//0011
                } else if (slaveStateInfo.mSwitchA && slaveStateInfo.mSwitchB && slaveStateInfo.mSwitchC && !slaveStateInfo.mSwitchD) {
                    icon = R.drawable.homepage_io_123_normal;//1110
                } else if (slaveStateInfo.mSwitchA && slaveStateInfo.mSwitchB && !slaveStateInfo.mSwitchC && slaveStateInfo.mSwitchD) {
                    icon = R.drawable.homepage_io_124_normal;
                } else if (slaveStateInfo.mSwitchA && !slaveStateInfo.mSwitchB && slaveStateInfo.mSwitchC && slaveStateInfo.mSwitchD) {
                    icon = R.drawable.homepage_io_134_normal;
                } else if (!slaveStateInfo.mSwitchA && slaveStateInfo.mSwitchB && slaveStateInfo.mSwitchC && slaveStateInfo.mSwitchD) {
                    icon = R.drawable.homepage_io_234_normal;
                } else {
                    icon = R.drawable.homepage_io_1234_normal;//1111
                }
                break;
        }
        return icon;

    }


    public static void openDeviceDetail(Context mContext, boolean detailGroup) {
        // Starts the screen for GlobalData.editHost, chosen by main type and then sub type, so
        // editHost must be set before the call. Where a kind has two screens, detailGroup true
        // picks the detail or property screen and false picks the control screen. SMART_PI and
        // AC_MANAGE with detailGroup false show a dialog instead, and PM25 does neither.
        Intent it = null;
        switch (GlobalData.editHost.mMainType) {
            case SYLAREX:
                // The GlDevType index is unguarded, so an out-of-range sub type throws before any
                // screen is opened.
                switch (GlDevType.values()[GlobalData.editHost.mSubType]) {
                    case THINKER:
                    case THINKER_MINI:
                    case THINKER_PRO:
                        // The three host kinds share one detail screen and ignore detailGroup.
                        it = new Intent(mContext, HostDetialInfoAty.class);
                        break;

                    case PLUG:
                    case PLUG_FOUR:
                    case PLUG_POWER:
                        if (detailGroup) {
                            it = new Intent(mContext, SocketItemAty.class);
                        } else {
                            it = new Intent(mContext, PlugCtrmainActivity.class);
                        }
                        break;

                    case RGBW_BULB:
                    case RGBW_LIGHT_STRIP:
                        if (detailGroup) {
                            it = new Intent(mContext, ColorBulbDetailAty.class);
                        } else {
                            it = new Intent(mContext, SmartBulbControlActivity.class);
                        }
                        break;

                    case FEEDBACK_SWITCH_1:
                    case FEEDBACK_SWITCH_2:
                    case FEEDBACK_SWITCH_3:
                    case FEEDBACK_SWITCH_4:
                        it = new Intent(mContext, GLWifiFbSwitchDetail.class);
                        break;

                    case WIFI_CURTAIN:
                        it = new Intent(mContext, GLWiFiCurtainDetailAty.class);
                        break;

                    case LOCATION_HOST:
                        it = new Intent(mContext, LocationBaseDevInfo.class);
                        break;
                    case SMART_PI:
                        if (detailGroup) {
                            it = new Intent(mContext, YKBMiniPropertyActivity.class);
                        } else {
                            // The add-control item comes first and appears only for the home
                            // admin, so the menu has three items for the admin and two for anyone
                            // else. The same flag is handed to YkbMenuClickListener together with
                            // the context.
                            List<String> menuStrings = new ArrayList<String>();
                            boolean isHomeAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId);
                            if (isHomeAdmin) {
                                menuStrings.add(mContext.getResources().getString(R.string.text_add_control_dev));
                            }
                            menuStrings.add(mContext.getResources().getString(R.string.text_smart_timer));
                            menuStrings.add(mContext.getResources().getString(R.string.text_dev_attribute));
                            // The cast requires mContext to be an AppCompatActivity. No Intent is
                            // created on this path, so nothing is started below.
                            DialogUtils.showItemDialog((AppCompatActivity) mContext, menuStrings, new YkbMenuClickListener(isHomeAdmin, mContext));
                        }
                        break;
                    case GAS_GUARD:
                        if (detailGroup) {
                            it = new Intent(mContext, GasSensorDetailAty.class);
                        } else {
                            it = new Intent(mContext, GasSensorActivity.class);
                        }
                        break;
                    case AC_MANAGE:
                        if (detailGroup) {
                            it = new Intent(mContext, HostDetialInfoAty.class);
                        } else {
                            // Here mContext is cast to Activity. The dialog gets the device name
                            // and a HostMenuClickListener, and no Intent is created.
                            DialogUtils.showQuickItemDialog((Activity) mContext, GlobalData.editHost.mName, false,
                                    new HostMenuClickListener(mContext));
                        }
                        break;
                    case PM25:
                        // no detail screen for this device
                        break;
                    default:
                        it = new Intent(mContext, GLSlaveDetail.class);
                        break;
                }
                break;
            case SLAVE:
                // Slave types are compared by ordinal, so this mapping depends on the slave type
                // enum's declaration order. Ordinals 8 and 14 open the auto-curtain detail, 3 the
                // lock manager (or GLSlaveDetail for detailGroup), 20 the remote-key screen (or
                // GLSlaveDetail), and 28 the security remote. All other ordinals open
                // GLSlaveDetail.
                int type = GlobalData.soLib.roomHandle.getSlaveType(GlobalData.editHost.mSubType).ordinal();
                switch (type) {
                    case 8:
                    case 14:
                        it = new Intent(mContext, GLAutoCurtainDetail.class);
                        break;
                    case 3:
                        if (detailGroup) {
                            it = new Intent(mContext, GLSlaveDetail.class);
                        } else {
                            it = new Intent(mContext, DoorLockManagerAty.class);
                        }
                        break;
                    case 20:
                        if (detailGroup) {
                            it = new Intent(mContext, GLSlaveDetail.class);
                        } else {
                            it = new Intent(mContext, TVAndSTBRemoteKey.class);
                        }
                        break;
                    case 28:
                        it = new Intent(mContext, SecurityRemoteAty.class);
                        break;
                    default:
                        it = new Intent(mContext, GLSlaveDetail.class);
                        break;
                }
                break;
            case AIR_CON:
                // AIR_CON devices use RCPropertiesAty for detailGroup and the TV/STB remote-key
                // screen otherwise.
                if (detailGroup) {
                    it = new Intent(mContext, RCPropertiesAty.class);
                }else{
                    it = new Intent(mContext, TVAndSTBRemoteKey.class);
                }
                break;
            case DATABASE:
            case CUSTOM:
                if (detailGroup) {
                    it = new Intent(mContext, RCPropertiesAty.class);
                }else if(GlobalData.editHost.mMainType == DeviceMainType.CUSTOM && CustomType.values()[GlobalData.editHost.mSubType] == CustomType.CURTAIN){
                    it = new Intent(mContext, CurtainRemoteKey.class);
                }else if(GlobalData.editHost.mMainType == DeviceMainType.CUSTOM && (CustomType.values()[GlobalData.editHost.mSubType] == CustomType.RC_LIGHT || CustomType.values()[GlobalData.editHost.mSubType] == CustomType.ONE_KEY)){
                    it = new Intent(mContext, RcLightRemoteKey.class);
                }else{
                    it = new Intent(mContext, TVAndSTBRemoteKey.class);
                }
                break;
            case RF315M:
                // RF315M, BGM, CAMERA and DOORBELL each have a single screen and ignore
                // detailGroup. Main types not listed leave the Intent null.
                it = new Intent(mContext, GLSlaveDetail.class);
                break;
            case BGM:
                it = new Intent(mContext, JdPlayPropertyActivity.class);
                break;
            case CAMERA:
                it = new Intent(mContext, CameraDetailActivity.class);
                break;
            case DOORBELL:
                it = new Intent(mContext, DoorBellPropertyActivity.class);
                break;
        }
        // The Intent carries no extras, so the started screen receives no device data through it.
        if (it != null) {
            mContext.startActivity(it);
        }

    }


    public static void updateQuickKeyViews(List<DeviceQuickInfo> quickInfos, LinearLayout layout1, LinearLayout layout2,
                         LinearLayout layout3, ImageView bgImageView1, ImageView bgImageView2,
                         ImageView bgImageView3, ImageView bgImageView4, TextView labelTextView1,
                         TextView labelTextView2, TextView labelTextView3, TextView labelTextView4,
                         RelativeLayout ll_air_top, ImageView iv_air_model, TextView tv_air_tem) {
        // Fills up to four quick-key slots for GlobalData.editHost. Each slot has an ImageView for
        // the background and a TextView for the label. The slot count is the list size capped at
        // four or, for a null list, taken from the device kind. Slot one is always shown, and
        // layout1 to layout3 show the further slots. The slot content comes either from library
        // state or from the key ids in quickInfos.
        ImageView lstImageView[] = {bgImageView1, bgImageView2, bgImageView3, bgImageView4};
        TextView lstTextView[] = {labelTextView1, labelTextView2, labelTextView3, labelTextView4};
        int size;
        if (quickInfos == null) {
            switch (GlobalData.editHost.mMainType) {
                case SYLAREX:
                    // mSubType must be a valid GlDevType ordinal, or an
                    // ArrayIndexOutOfBoundsException is thrown. Other SYLAREX subtypes, including
                    // FEEDBACK_SWITCH_4, get four slots.
                    switch (GlDevType.values()[GlobalData.editHost.mSubType]) {
                        case FEEDBACK_SWITCH_1:
                            size = 1;
                            break;
                        case FEEDBACK_SWITCH_2:
                            size = 2;
                            break;
                        case FEEDBACK_SWITCH_3:
                            size = 3;
                            break;
                        default:
                            size = 4;
                            break;
                    }
                    break;
                case SLAVE:
                    // slave types compared by ordinal
                    switch (GlobalData.soLib.roomHandle.getSlaveType(GlobalData.editHost.mSubType).ordinal()) {
                        // Slave ordinals are compared as numbers. 2, 3, 4 and 9 give one slot; 5
                        // and 10 give two; 6 and 11 give three; every other ordinal gives four.
                        case 2:
                        case 3:
                        case 9:
                        case 4:
                            size = 1;
                            break;
                        case 10:
                        case 5:
                            size = 2;
                            break;
                        case 11:
                        case 6:
                            size = 3;
                            break;
                        default:
                            size = 4;
                            break;
                    }
                    break;
                // Main types other than SYLAREX and SLAVE get a single slot when no list is
                // given.
                default:
                    size = 1;
                    break;
            }
        }else {
            // A non-null list sets the count directly, so six quick keys show four slots. An empty
            // list gives 0, which matches no case below: the layouts keep their previous
            // visibility and the loops below do nothing.
            size = quickInfos.size();
            if(size > 4){
                size = 4;
            }
        }

        // Each slot beyond the first shows one more layout. For example, size 3 shows layout1 and
        // layout2 and hides layout3.
        switch (size) {
            case 1:
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.GONE);
                layout3.setVisibility(View.GONE);
                break;
            case 2:
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.GONE);
                layout3.setVisibility(View.GONE);
                break;
            case 3:
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.VISIBLE);
                layout3.setVisibility(View.GONE);
                break;
            case 4:
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.VISIBLE);
                layout3.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // main types compared by ordinal
        switch (GlobalData.editHost.mMainType.ordinal()) {
            // Main type ordinal 1 handles only the four feedback switch sub types. All four slot
            // views are set even when fewer are visible, and their labels come from
            // getSwitchNoteName for channels 1 to 4.
            case 1: {
                FeedbackSwitchState feedbackSwitchState = GlobalData.soLib.singleHandle.getFeedbackSwitchState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                // This GlDevType index is unguarded as well, so an out-of-range sub type throws
                // after the layouts have already been adjusted.
                switch (GlDevType.values()[GlobalData.editHost.mSubType]) {
                    case FEEDBACK_SWITCH_1:
                    case FEEDBACK_SWITCH_2:
                    case FEEDBACK_SWITCH_3:
                    case FEEDBACK_SWITCH_4:
                        //switchA
                        if (feedbackSwitchState.mSwitchA) {
                            // Each channel flag picks the selected or normal background, so the
                            // slots show the live on/off state at the moment of the call.
                            bgImageView1.setBackgroundResource(R.drawable.room_quick_a_selected);
                        } else {
                            bgImageView1.setBackgroundResource(R.drawable.room_quick_a_normal);
                        }
                        //switchB
                        if (feedbackSwitchState.mSwitchB) {
                            bgImageView2.setBackgroundResource(R.drawable.room_quick_b_selected);
                        } else {
                            bgImageView2.setBackgroundResource(R.drawable.room_quick_b_normal);
                        }
                        //switchC
                        if (feedbackSwitchState.mSwitchC) {
                            bgImageView3.setBackgroundResource(R.drawable.room_quick_c_selected);
                        } else {
                            bgImageView3.setBackgroundResource(R.drawable.room_quick_c_normal);
                        }
                        //switchD
                        if (feedbackSwitchState.mSwitchD) {
                            bgImageView4.setBackgroundResource(R.drawable.room_quick_d_selected);
                        } else {
                            bgImageView4.setBackgroundResource(R.drawable.room_quick_d_normal);
                        }
                        //label
                        labelTextView1.setText(GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 1));
                        labelTextView2.setText(GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 2));
                        labelTextView3.setText(GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 3));
                        labelTextView4.setText(GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 4));
                        break;
                    default:
                        break;
                }
                break;
            }
            case 2: {
                // The top air area is hidden first and shown again only for slave ordinal 20.
                ll_air_top.setVisibility(View.GONE);
                switch (GlobalData.soLib.roomHandle.getSlaveType(GlobalData.editHost.mSubType).ordinal()) {
                    case 20: {
                        // air conditioner panel
                        ll_air_top.setVisibility(View.VISIBLE);
                        // This loop reads quickInfos by index, so the caller must pass a non-null
                        // list for this slave type. With a null list the count comes from the type
                        // table and get(i) throws.
                        for (int i = 0; i < size; i++) {
                            DeviceQuickInfo quickInfo = quickInfos.get(i);
                            // mKey must be a valid AirKeyType ordinal. This table has no
                            // wind-direction case, so an AIR_WIN_DIR key leaves its slot as it
                            // was.
                            switch (AirKeyType.values()[quickInfo.mKey]) {
                                case AIR_SWITCH:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_switch_shortcut);
                                    lstTextView[i].setText(R.string.text_irlib_label_switch);
                                    break;
                                case AIR_MODE:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_mode2_shortcut);
                                    lstTextView[i].setText(R.string.text_irlib_label_model);
                                    break;
                                case AIR_WIN_SPEED:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_windspeed_shortcut);
                                    lstTextView[i].setText(R.string.text_irlib_label_manual_wind_speed);
                                    break;
                                case AIR_TEMP_PLUS:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_up_shortcut);
                                    lstTextView[i].setText(R.string.text_tem_up);
                                    break;
                                case AIR_TEMP_MINUS:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_down_shortcut);
                                    lstTextView[i].setText(R.string.text_tem_down);
                                    break;
                                default:
                                    break;
                            }
                        }
                        AcPanelStateInfo acState = GlobalData.soLib.slaveHandle.getAcPanelState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                        // With power off, the temperature reads "--" and the mode icon is cleared.
                        // With power on, the (int) cast truncates the temperature, so 24.6 shows
                        // as 24℃. Modes 0 and 1 pick one of two icons, and any other mode keeps
                        // the previous icon.
                        if (!acState.mPower) {
                            tv_air_tem.setText("--");
                            iv_air_model.setBackgroundDrawable(null);
                        } else {
                            tv_air_tem.setText((int) acState.mTemperature + "℃");
                            switch (acState.mMode) {
                                case 0:
                                    iv_air_model.setBackgroundResource(R.drawable.ui_icon_refrigeration_shortcut);
                                    break;
                                case 1:
                                    iv_air_model.setBackgroundResource(R.drawable.ui_icon_heating_shortcut);
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    }
                    case 2:
                    case 3:
                        // door lock
                        bgImageView1.setBackgroundResource(R.drawable.lock_off_def);
                        // Only slot one is set, with a fixed icon and label; the lock state is not
                        // read.
                        labelTextView1.setText(R.string.text_door_lock);
                        break;
                    case 9:
                    case 10:
                    case 11:
                    case 4:
                    case 5:
                    case 6: {
                        // Ordinals 4 to 6 and 9 to 11 set three slots from mSwitchA to mSwitchC
                        // with their note names. The fourth slot views are not touched in this
                        // branch.
                        SlaveStateInfo slaveState = GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                        //switchA
                        if (slaveState.mSwitchA) {
                            bgImageView1.setBackgroundResource(R.drawable.room_quick_a_selected);
                        } else {
                            bgImageView1.setBackgroundResource(R.drawable.room_quick_a_normal);
                        }
                        //switchB
                        if (slaveState.mSwitchB) {
                            bgImageView2.setBackgroundResource(R.drawable.room_quick_b_selected);
                        } else {
                            bgImageView2.setBackgroundResource(R.drawable.room_quick_b_normal);
                        }
                        //switchC
                        if (slaveState.mSwitchC) {
                            bgImageView3.setBackgroundResource(R.drawable.room_quick_c_selected);
                        } else {
                            bgImageView3.setBackgroundResource(R.drawable.room_quick_c_normal);
                        }
                        //label
                        labelTextView1.setText(GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 1));
                        labelTextView2.setText(GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 2));
                        labelTextView3.setText(GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 3));
                        break;
                    }
                    default: {
                        // Every other slave ordinal sets all four slots with the io1 to io4
                        // backgrounds and note names 1 to 4.
                        SlaveStateInfo slaveState = GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                        //switchA
                        if (slaveState.mSwitchA) {
                            bgImageView1.setBackgroundResource(R.drawable.room_quick_io1_selected);
                        } else {
                            bgImageView1.setBackgroundResource(R.drawable.room_quick_io1_normal);
                        }
                        //switchB
                        if (slaveState.mSwitchB) {
                            bgImageView2.setBackgroundResource(R.drawable.room_quick_io2_selected);
                        } else {
                            bgImageView2.setBackgroundResource(R.drawable.room_quick_io2_normal);
                        }
                        //switchC
                        if (slaveState.mSwitchC) {
                            bgImageView3.setBackgroundResource(R.drawable.room_quick_io3_selected);
                        } else {
                            bgImageView3.setBackgroundResource(R.drawable.room_quick_io3_normal);
                        }
                        //switchD
                        if (slaveState.mSwitchD) {
                            bgImageView4.setBackgroundResource(R.drawable.room_quick_io4_selected);
                        } else {
                            bgImageView4.setBackgroundResource(R.drawable.room_quick_io4_normal);
                        }
                        labelTextView1.setText(GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 1));
                        labelTextView2.setText(GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 2));
                        labelTextView3.setText(GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 3));
                        labelTextView4.setText(GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 4));
                        break;
                    }
                }
                break;
            }
            case 3:
                // Main type ordinal 3 reads the sub type as an unguarded DatabaseType index. AC
                // shows the air area, TV, IPTV and STB hide it, and any other database type leaves
                // it as it was.
                switch (DatabaseType.values()[GlobalData.editHost.mSubType]) {
                    case AC: {
                        ll_air_top.setVisibility(View.VISIBLE);
                        // Same air-key table as the slave panel, plus wind direction. mKey must be
                        // a valid AirKeyType ordinal, and quickInfos must be non-null.
                        for (int i = 0; i < size; i++) {
                            DeviceQuickInfo quickInfo = quickInfos.get(i);
                            switch (AirKeyType.values()[quickInfo.mKey]) {
                                case AIR_SWITCH:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_switch_shortcut);
                                    lstTextView[i].setText(R.string.text_irlib_label_switch);
                                    break;
                                case AIR_MODE:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_mode2_shortcut);
                                    lstTextView[i].setText(R.string.text_irlib_label_model);
                                    break;
                                case AIR_WIN_DIR:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_directionofwind_shortcut);
                                    lstTextView[i].setText(R.string.text_irlib_label_manual_wind_dir);
                                    break;
                                case AIR_WIN_SPEED:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_windspeed_shortcut);
                                    lstTextView[i].setText(R.string.text_irlib_label_manual_wind_speed);
                                    break;
                                case AIR_TEMP_PLUS:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_up_shortcut);
                                    lstTextView[i].setText(R.string.text_tem_up);
                                    break;
                                case AIR_TEMP_MINUS:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_down_shortcut);
                                    lstTextView[i].setText(R.string.text_tem_down);
                                    break;
                                default:
                                    break;
                            }
                        }
                        RcStateInfo rcState = GlobalData.soLib.rcHandle.getRcState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                        // An mAcPowerState of 1 shows "--" and clears the mode icon. Any other
                        // value shows mAcTemperature with ℃ and picks one of five mode icons for
                        // modes 0 to 4; a mode outside that range keeps the previous icon.
                        if (rcState.mAcPowerState == 1) {
                            tv_air_tem.setText("--");
                            iv_air_model.setBackgroundDrawable(null);
                        } else {
                            tv_air_tem.setText(rcState.mAcTemperature + "℃");
                            switch (rcState.mAcMode) {
                                case 0:
                                    iv_air_model.setBackgroundResource(R.drawable.ui_icon_automaticmode_shortcut);
                                    break;
                                case 1:
                                    iv_air_model.setBackgroundResource(R.drawable.ui_icon_refrigeration_shortcut);
                                    break;
                                case 2:
                                    iv_air_model.setBackgroundResource(R.drawable.ui_icon_dehumidification_shortcut);
                                    break;
                                case 3:
                                    iv_air_model.setBackgroundResource(R.drawable.ui_icon_windclass_shortcut);
                                    break;
                                case 4:
                                    iv_air_model.setBackgroundResource(R.drawable.ui_icon_heating_shortcut);
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    }
                    case TV:
                        ll_air_top.setVisibility(View.GONE);
                        for (int i = 0; i < size; i++) {
                            // TV quick keys are raw codes, not enum ordinals. The table is sparse:
                            // codes 0, 3 to 13, 15 and 25 to 37 have entries, and any other code
                            // leaves slot i as it was.
                            switch (quickInfos.get(i).mKey) {
                                case 0:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_switch_shortcut);
                                    lstTextView[i].setText(R.string.text_irlib_label_switch);
                                    break;
                                case 15:
                                    // Digit keys show their digit as both icon and label. Code 15
                                    // is 0 and codes 5 to 13 are 1 to 9, so code 8 shows "4".
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_0);
                                    lstTextView[i].setText("0");
                                    break;
                                case 3:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_setting_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_mode);
                                    break;
                                case 4:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_sleep_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_sleep);
                                    break;
                                case 5:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_1);
                                    lstTextView[i].setText("1");
                                    break;
                                case 6:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_2);
                                    lstTextView[i].setText("2");
                                    break;
                                case 7:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_3);
                                    lstTextView[i].setText("3");
                                    break;
                                case 8:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_4);
                                    lstTextView[i].setText("4");
                                    break;
                                case 9:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_5);
                                    lstTextView[i].setText("5");
                                    break;
                                case 10:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_6);
                                    lstTextView[i].setText("6");
                                    break;
                                case 11:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_7);
                                    lstTextView[i].setText("7");
                                    break;
                                case 12:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_8);
                                    lstTextView[i].setText("8");
                                    break;
                                case 13:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_9);
                                    lstTextView[i].setText("9");
                                    break;
                                case 25:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_up_shortcut);
                                    lstTextView[i].setText(R.string.default_tv_up);
                                    break;
                                case 26:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_down_shortcut);
                                    lstTextView[i].setText(R.string.default_tv_down);
                                    break;
                                case 27:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_left_shortcut);
                                    lstTextView[i].setText(R.string.default_tv_left);
                                    break;
                                case 28:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_play_shortcut);
                                    lstTextView[i].setText(R.string.default_tv_right);
                                    break;
                                case 29:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_menu_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_menu);
                                    break;
                                case 30:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_mode2_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_screen);
                                    break;
                                case 31:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_tvav_shortcut);
                                    lstTextView[i].setText(R.string.text_tv_avtv);
                                    break;
                                case 32:
                                    lstImageView[i].setBackgroundResource(R.drawable.ok_shortcut);
                                    lstTextView[i].setText(R.string.default_tv_ok);
                                    break;
                                case 33:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_addvolume_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_vol_plus);
                                    break;
                                case 34:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_reducevolume_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_vol_minus);
                                    break;
                                case 35:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_add_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_ch_plus);
                                    break;
                                case 36:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_reduction_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_ch_minus);
                                    break;
                                case 37:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_mute_shortcut);
                                    lstTextView[i].setText(R.string.text_mute);
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    case IPTV:
                        ll_air_top.setVisibility(View.GONE);
                        for (int i = 0; i < size; i++) {
                            // IPTV codes 0 to 11 each map to one key, and any other code leaves
                            // the slot unchanged.
                            switch (quickInfos.get(i).mKey) {
                                case 0:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_switch_shortcut);
                                    lstTextView[i].setText(R.string.text_irlib_label_switch);
                                    break;
                                case 1:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_up_shortcut);
                                    lstTextView[i].setText(R.string.default_tv_up);
                                    break;
                                case 2:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_down_shortcut);
                                    lstTextView[i].setText(R.string.default_tv_down);
                                    break;
                                case 3:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_left_shortcut);
                                    lstTextView[i].setText(R.string.default_tv_left);
                                    break;
                                case 4:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_right_shortcut);
                                    lstTextView[i].setText(R.string.default_tv_right);
                                    break;
                                case 5:
                                    lstImageView[i].setBackgroundResource(R.drawable.ok_shortcut);
                                    lstTextView[i].setText(R.string.default_tv_ok);
                                    break;
                                case 6:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_menu_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_menu);
                                    break;
                                case 7:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_home_shotcut);
                                    lstTextView[i].setText(R.string.text_app_home);
                                    break;
                                case 8:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_return_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_back);
                                    break;
                                case 9:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_addvolume_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_vol_plus);
                                    break;
                                case 10:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_reducevolume_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_vol_minus);
                                    break;
                                case 11:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_setting_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_setting);
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    case STB:
                        ll_air_top.setVisibility(View.GONE);
                        for (int i = 0; i < size; i++) {
                            // Set-top box codes 0 to 9 are the digits 1 to 9 and then 0, while 12
                            // to 23, 28, 33, 34 and 45 are function keys. The same code means
                            // different keys on TV and STB: 28 is back here and right on TV.
                            switch (quickInfos.get(i).mKey) {
                                case 28:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_return_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_back);
                                    break;
                                case 45:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_setting_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_setting);
                                    break;
                                case 0:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_1);
                                    lstTextView[i].setText("1");
                                    break;
                                case 1:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_2);
                                    lstTextView[i].setText("2");
                                    break;
                                case 2:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_3);
                                    lstTextView[i].setText("3");
                                    break;
                                case 3:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_4);
                                    lstTextView[i].setText("4");
                                    break;
                                case 4:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_5);
                                    lstTextView[i].setText("5");
                                    break;
                                case 5:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_6);
                                    lstTextView[i].setText("6");
                                    break;
                                case 6:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_7);
                                    lstTextView[i].setText("7");
                                    break;
                                case 7:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_8);
                                    lstTextView[i].setText("8");
                                    break;
                                case 8:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_9);
                                    lstTextView[i].setText("9");
                                    break;
                                case 9:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_0);
                                    lstTextView[i].setText("0");
                                    break;
                                case 12:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_switch_shortcut);
                                    lstTextView[i].setText(R.string.text_stb_wait);
                                    break;
                                case 13:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_add_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_ch_plus);
                                    break;
                                case 14:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_reduction_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_ch_minus);
                                    break;
                                case 15:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_addvolume_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_vol_plus);
                                    break;
                                case 16:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_reducevolume_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_vol_minus);
                                    break;
                                case 17:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_up_shortcut);
                                    lstTextView[i].setText(R.string.default_tv_up);
                                    break;
                                case 18:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_down_shortcut);
                                    lstTextView[i].setText(R.string.default_tv_down);
                                    break;
                                case 19:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_left_shortcut);
                                    lstTextView[i].setText(R.string.default_tv_left);
                                    break;
                                case 20:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_right_shortcut);
                                    lstTextView[i].setText(R.string.default_tv_right);
                                    break;
                                case 21:
                                    lstImageView[i].setBackgroundResource(R.drawable.ok_shortcut);
                                    lstTextView[i].setText(R.string.default_tv_ok);
                                    break;
                                case 22:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_exit_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_exit);
                                    break;
                                case 23:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_menu_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_menu);
                                    break;
                                case 33:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_mute_shortcut);
                                    lstTextView[i].setText(R.string.text_mute);
                                    break;
                                case 34:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_collection_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_favourite);
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 4: {
                ll_air_top.setVisibility(View.GONE);
                // isTv changes two labels below, for CTL_MODE and CTL_SET. isReadFromNet makes
                // labels and key types come from the device's key list from rcHandle instead of
                // the built-in tables.
                boolean isTv = false;
                boolean isReadFromNet = false;
                ArrayList<KeyInfo> lstkeys = null;
                // The CustomType index is unguarded, so an out-of-range sub type throws.
                switch (CustomType.values()[GlobalData.editHost.mSubType]) {
                    case TV:
                        isTv = true;
                        break;
                    case CUSTOM:
                        isReadFromNet = true;
                        lstkeys = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                        break;
                    default:
                        break;
                }
                String[] lst_stk = null;
                // quickInfos must also be non-null on this path, since it is read by index up to
                // size.
                for (int i = 0; i < size; i++) {
                    DeviceQuickInfo quickInfo = quickInfos.get(i);
                    KeyType keyType;
                    if (isReadFromNet) {
                        KeyInfo key_tmp = null;
                        // The loop does not stop at a match, so the last key with a matching
                        // mKeyId is used.
                        for (KeyInfo type : lstkeys) {
                            if (type.mKeyId == quickInfo.mKey) {
                                key_tmp = type;
                            }
                        }
                        // If one quick key is missing from the key list, the whole method returns
                        // at once. Slots before it are already filled, and the slots after it keep
                        // their previous content.
                        if (key_tmp == null) {
                            return;
                        }
                        lstTextView[i].setText(key_tmp.mName);
                        keyType = key_tmp.mIcon;
                    } else {
                        // The name array is loaded once, from the first label's context, and is
                        // indexed by mKey. A key at or beyond the array length throws.
                        if (lst_stk == null) {
                            lst_stk = lstTextView[i].getContext().getResources().getStringArray(R.array.text_custom_key_name);
                        }
                        lstTextView[i].setText(lst_stk[quickInfo.mKey]);
                        // Built-in keys use mKey as a KeyType ordinal, so the name array and
                        // KeyType are expected to line up index for index.
                        keyType = KeyType.values()[quickInfo.mKey];
                    }
                    // Each KeyType sets only the background icon. The label stays as set above,
                    // except for the two TV overrides on CTL_MODE and CTL_SET.
                    switch (keyType) {
                        case CTL_AUTO:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_automaticmode_shortcut);
                            break;
                        case CTL_AVTV:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_tvav_shortcut);
                            break;
                        case CTL_BACKWARD:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_slowlyforward_shortcut);
                            break;
                        case CTL_CH_DOWN:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_reduction_shortcut);
                            break;
                        case CTL_CH_UP:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_add_shortcut);
                            break;
                        case CTL_COLLECT:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_collection_shortcut);
                            break;
                        case CTL_COOL:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_refrigeration_shortcut);
                            break;
                        case CTL_COOL_WIND:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_windspeed_shortcut);
                            break;
                        case CTL_CURTAIN_CLOSE:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_curtainclose_shortcut);
                            break;
                        case CTL_CURTAIN_OPEN:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_curtainopen_shortcut);
                            break;
                        case CTL_CURTAIN_STOP:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_curtainstop_shortcut);
                            break;
                        case CTL_DEL:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_delete_shortcut);
                            break;
                        case CTL_DRY:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_dehumidification_shortcut);
                            break;
                        case CTL_EXIT:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_exit_shortcut);
                            break;
                        case CTL_FORWARD:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_fastforward_shortcut);
                            break;
                        case CTL_HEAT:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_heating_shortcut);
                            break;
                        case CTL_LIGHT:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_light_shortcut);
                            break;
                        case CTL_MENU:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_menu_shortcut);
                            break;
                        case CTL_MODE:
                            if (isTv) {
                                lstTextView[i].setText(R.string.text_default_tv_screen);
                            }
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_mode2_shortcut);
                            break;
                        case CTL_MOVE_OUT:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_popup_shortcut);
                            break;
                        case CTL_MUTE:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_mute_shortcut);
                            break;
                        case CTL_NEXT:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_afterbeforesong_shortcut);
                            break;
                        case CTL_O2:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_oxygenbar_shortcut);
                            break;
                        case CTL_OUTLET:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_socket_shortcut);
                            break;
                        case CTL_PLAY_STOP:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_suspended_shortcut);
                            break;
                        case CTL_PLUG:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_plug_shortcut);
                            break;
                        case CTL_PRE:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_nextsong_shortcut);
                            break;
                        case CTL_RANDOM:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_randombroadcast_shortcut);
                            break;
                        case CTL_REPEAT:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_repeats_shortcut);
                            break;
                        case CTL_RETURN:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_return_shortcut);
                            break;
                        case CTL_OK:
                            lstImageView[i].setBackgroundResource(R.drawable.ok_shortcut);
                            break;
                        case CTL_UP:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_up_shortcut);
                            break;
                        case CTL_DOWN:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_down_shortcut);
                            break;
                        case CTL_LEFT:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_left_shortcut);
                            break;
                        case CTL_RIGHT:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_right_shortcut);
                            break;
                        case CTL_0:
                            lstImageView[i].setBackgroundResource(R.drawable.quick_normal_0);
                            break;
                        case CTL_1:
                            lstImageView[i].setBackgroundResource(R.drawable.quick_normal_1);
                            break;
                        case CTL_2:
                            lstImageView[i].setBackgroundResource(R.drawable.quick_normal_2);
                            break;
                        case CTL_3:
                            lstImageView[i].setBackgroundResource(R.drawable.quick_normal_3);
                            break;
                        case CTL_4:
                            lstImageView[i].setBackgroundResource(R.drawable.quick_normal_4);
                            break;
                        case CTL_5:
                            lstImageView[i].setBackgroundResource(R.drawable.quick_normal_5);
                            break;
                        case CTL_6:
                            lstImageView[i].setBackgroundResource(R.drawable.quick_normal_6);
                            break;
                        case CTL_7:
                            lstImageView[i].setBackgroundResource(R.drawable.quick_normal_7);
                            break;
                        case CTL_8:
                            lstImageView[i].setBackgroundResource(R.drawable.quick_normal_8);
                            break;
                        case CTL_9:
                            lstImageView[i].setBackgroundResource(R.drawable.quick_normal_9);
                            break;
                        case CTL_10:
                            lstImageView[i].setBackgroundResource(R.drawable.quick_normal_9);
                            break;
                        case CTL_SET:
                            if (isTv) {
                                lstTextView[i].setText(R.string.text_default_tv_mode);
                            }
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_setting_shortcut);
                            break;
                        case CTL_SLEEP:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_sleep_shortcut);
                            break;
                        case CTL_SWITCH:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_switch_shortcut);
                            break;
                        case CTL_TIME:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_time_shortcut);
                            break;
                        case CTL_VOL_DOWN:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_reducevolume_shortcut);
                            break;
                        case CTL_VOL_UP:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_addvolume_shortcut);
                            break;
                        case CTL_WIND:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_wind_shortcut);
                            break;
                        case CTL_WIND_CLASS:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_windclass_shortcut);
                            break;
                        case CTL_WIND_DIR:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_directionofwind_shortcut);
                            break;
                        case CTL_WIND_SPEED:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_windspeed_shortcut);
                            break;
                        case CTL_LIGHT_ON:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_lighton_shotcut);
                            break;
                        case CTL_LIGHT_OFF:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_lightoff_shotcut);
                            break;
                        case CTL_FRESH:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_fresh_shotcut);
                            break;
                        case CTL_POWER_SAVE:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_power_save_shotcut);
                            break;
                        case CTL_DEODORATE:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_deodorant_shotcut);
                            break;
                        case CTL_LED:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_led_shotcut);
                            break;
                        case CTL_HOME:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_home_shotcut);
                            break;
                        case CTL_PURITY:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_purity_shotcut);
                            break;
                        default:
                            break;
                    }
                }
                break;
            }
            default:
                break;
        }
    }


    public static List<HomeQuickKeyInfo> getHomeQuickKeys(Context context) {
        // Builds the quick keys of GlobalData.editHost as HomeQuickKeyInfo objects, each with a
        // label, a key id, a KeyType, two drawables and a 1/0 flag. Switch-type devices get a
        // fixed set sized by their channel count, with the flag taken from each channel. Remotes
        // translate each saved DeviceQuickInfo into a KeyType and icon. The device quick list is
        // fetched for every main type, though only ordinals 3 and 4 read it.
        List<DeviceQuickInfo> infoList = GlobalData.soLib.rcHandle
                .getDeviceQuickList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        List<HomeQuickKeyInfo> keyList = new ArrayList<>();
        // Main type ordinals: 1 feedback switch, 2 slave, 3 preset remote (air conditioner, TV, set-top box), 4 custom remote
        int mainType = GlobalData.editHost.mMainType.ordinal();
        switch (mainType) {
            case 1: {
                GlDevType subType = GlDevType.values()[GlobalData.editHost.mSubType];
                // The switch state is fetched once, before the sub type is checked. Each flag
                // becomes the last constructor argument, 1 for on and 0 for off.
                FeedbackSwitchState fbState = GlobalData.soLib.singleHandle.getFeedbackSwitchState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                switch (subType) {
                    case FEEDBACK_SWITCH_1: {
                        String name1 = GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 1);
                        // An empty or null channel name is replaced by the default switch name.
                        // FEEDBACK_SWITCH_4 below passes its names as they are, with no fallback.
                        keyList.add(new HomeQuickKeyInfo(TextUtils.isEmpty(name1) ? context.getResources().getString(R.string.text_fb_name_def) : name1, KeyType.CTL_1.ordinal(), KeyType.CTL_1, R.drawable.homequick_fb2_a_off, R.drawable.homequick_fb2_a_on, fbState.mSwitchA ? 1 : 0));
                        break;
                    }
                    case FEEDBACK_SWITCH_2: {
                        String name21 = GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 1);
                        String name22 = GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 2);
                        keyList.add(new HomeQuickKeyInfo(TextUtils.isEmpty(name21) ? context.getResources().getString(R.string.text_fb_name_def) : name21, KeyType.CTL_1.ordinal(), KeyType.CTL_1, R.drawable.homequick_fb2_a_off, R.drawable.homequick_fb2_a_on, fbState.mSwitchA ? 1 : 0));
                        keyList.add(new HomeQuickKeyInfo(TextUtils.isEmpty(name22) ? context.getResources().getString(R.string.text_fb_name_def) : name22, KeyType.CTL_2.ordinal(), KeyType.CTL_2, R.drawable.homequick_fb2_b_off, R.drawable.homequick_fb2_b_on, fbState.mSwitchB ? 1 : 0));
                        break;
                    }
                    case FEEDBACK_SWITCH_3: {
                        String name31 = GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 1);
                        String name32 = GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 2);
                        String name33 = GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 3);
                        keyList.add(new HomeQuickKeyInfo(TextUtils.isEmpty(name31) ? context.getResources().getString(R.string.text_fb_name_def) : name31, KeyType.CTL_1.ordinal(), KeyType.CTL_1, R.drawable.homequick_fb2_a_off, R.drawable.homequick_fb2_a_on, fbState.mSwitchA ? 1 : 0));
                        keyList.add(new HomeQuickKeyInfo(TextUtils.isEmpty(name32) ? context.getResources().getString(R.string.text_fb_name_def) : name32, KeyType.CTL_2.ordinal(), KeyType.CTL_2, R.drawable.homequick_fb2_b_off, R.drawable.homequick_fb2_b_on, fbState.mSwitchB ? 1 : 0));
                        keyList.add(new HomeQuickKeyInfo(TextUtils.isEmpty(name33) ? context.getResources().getString(R.string.text_fb_name_def) : name33, KeyType.CTL_3.ordinal(), KeyType.CTL_3, R.drawable.homequick_fb2_c_off, R.drawable.homequick_fb2_c_on, fbState.mSwitchC ? 1 : 0));
                        break;
                    }
                    case FEEDBACK_SWITCH_4:
                        keyList.add(new HomeQuickKeyInfo(GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 1), KeyType.CTL_1.ordinal(), KeyType.CTL_1, R.drawable.homequick_fb2_a_off, R.drawable.homequick_fb2_a_on, fbState.mSwitchA ? 1 : 0));
                        keyList.add(new HomeQuickKeyInfo(GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 2), KeyType.CTL_2.ordinal(), KeyType.CTL_2, R.drawable.homequick_fb2_b_off, R.drawable.homequick_fb2_b_on, fbState.mSwitchB ? 1 : 0));
                        keyList.add(new HomeQuickKeyInfo(GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 3), KeyType.CTL_3.ordinal(), KeyType.CTL_3, R.drawable.homequick_fb2_c_off, R.drawable.homequick_fb2_c_on, fbState.mSwitchC ? 1 : 0));
                        keyList.add(new HomeQuickKeyInfo(GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 4), KeyType.CTL_4.ordinal(), KeyType.CTL_4, R.drawable.homequick_fb2_d_off, R.drawable.homequick_fb2_d_on, fbState.mSwitchD ? 1 : 0));
                        break;
                    // Other SYLAREX sub types give an empty list.
                    default:
                        break;
                }
                break;
            }
            case 2: {
                SlaveType subType = GlobalData.soLib.roomHandle.getSlaveType(GlobalData.editHost.mSubType);
                SlaveStateInfo fhStateInfo = GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                // Grouped by slave type ordinal: switches with one to four ways, door and curtain devices
                switch (subType.ordinal()) {
                    // Ordinals 2 and 3 add a single key with the door-open label and state 0,
                    // whatever the device reports.
                    case 2:
                    case 3:
                        keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_door_open), KeyType.CTL_SWITCH.ordinal(), KeyType.CTL_SWITCH, R.drawable.remote_switch_selector, R.drawable.ui_icon_switch_select, 0));
                        break;
                    case 4:
                    case 9: {
                        // Ordinals 4 and 9 give one channel, 5 and 10 give two, and 6 and 11 give
                        // three, each with the default-name fallback.
                        String name1 = GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 1);
                        keyList.add(new HomeQuickKeyInfo(TextUtils.isEmpty(name1) ? context.getResources().getString(R.string.text_fb_name_def) : name1, KeyType.CTL_1.ordinal(), KeyType.CTL_1, R.drawable.homequick_fb2_a_off, R.drawable.homequick_fb2_a_on, fhStateInfo.mSwitchA ? 1 : 0));
                        break;
                    }
                    case 5:
                    case 10: {
                        String name21 = GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 1);
                        String name22 = GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 2);
                        keyList.add(new HomeQuickKeyInfo(TextUtils.isEmpty(name21) ? context.getResources().getString(R.string.text_fb_name_def) : name21, KeyType.CTL_1.ordinal(), KeyType.CTL_1, R.drawable.homequick_fb2_a_off, R.drawable.homequick_fb2_a_on, fhStateInfo.mSwitchA ? 1 : 0));
                        keyList.add(new HomeQuickKeyInfo(TextUtils.isEmpty(name22) ? context.getResources().getString(R.string.text_fb_name_def) : name22, KeyType.CTL_2.ordinal(), KeyType.CTL_2, R.drawable.homequick_fb2_b_off, R.drawable.homequick_fb2_b_on, fhStateInfo.mSwitchB ? 1 : 0));
                        break;
                    }
                    case 6:
                    case 11: {
                        String name31 = GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 1);
                        String name32 = GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 2);
                        String name33 = GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 3);
                        keyList.add(new HomeQuickKeyInfo(TextUtils.isEmpty(name31) ? context.getResources().getString(R.string.text_fb_name_def) : name31, KeyType.CTL_1.ordinal(), KeyType.CTL_1, R.drawable.homequick_fb2_a_off, R.drawable.homequick_fb2_a_on, fhStateInfo.mSwitchA ? 1 : 0));
                        keyList.add(new HomeQuickKeyInfo(TextUtils.isEmpty(name32) ? context.getResources().getString(R.string.text_fb_name_def) : name32, KeyType.CTL_2.ordinal(), KeyType.CTL_2, R.drawable.homequick_fb2_b_off, R.drawable.homequick_fb2_b_on, fhStateInfo.mSwitchB ? 1 : 0));
                        keyList.add(new HomeQuickKeyInfo(TextUtils.isEmpty(name33) ? context.getResources().getString(R.string.text_fb_name_def) : name33, KeyType.CTL_3.ordinal(), KeyType.CTL_3, R.drawable.homequick_fb2_c_off, R.drawable.homequick_fb2_c_on, fhStateInfo.mSwitchC ? 1 : 0));
                        break;
                    }
                    case 7:
                    case 12:
                        // Ordinals 7 and 12 log the slave type and then add four channels with the
                        // io icons and no name fallback.
                        Log.e("DeviceUtils", "slaveType =  " + subType);
                        keyList.add(new HomeQuickKeyInfo(GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 1),
                                KeyType.CTL_1.ordinal(), KeyType.CTL_1, R.drawable.homequick_io1_normal, R.drawable.homequick_io1_select,
                                fhStateInfo.mSwitchA ? 1 : 0));
                        keyList.add(new HomeQuickKeyInfo(GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 2),
                                KeyType.CTL_2.ordinal(), KeyType.CTL_2, R.drawable.homequick_io2_normal, R.drawable.homequick_io2_select,
                                fhStateInfo.mSwitchB ? 1 : 0));
                        keyList.add(new HomeQuickKeyInfo(GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 3),
                                KeyType.CTL_3.ordinal(), KeyType.CTL_3, R.drawable.homequick_io3_normal, R.drawable.homequick_io3_select,
                                fhStateInfo.mSwitchC ? 1 : 0));
                        keyList.add(new HomeQuickKeyInfo(GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 4),
                                KeyType.CTL_4.ordinal(), KeyType.CTL_4, R.drawable.homequick_io4_normal, R.drawable.homequick_io4_select,
                                fhStateInfo.mSwitchD ? 1 : 0));
                        break;
                    // Ordinal 14 adds open, stop and close keys, each with the same drawable
                    // passed twice and state 0.
                    case 14:
                        keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_curtain_open), KeyType.CTL_CURTAIN_OPEN.ordinal(), KeyType.CTL_CURTAIN_OPEN, R.drawable.ui_icon_curtainopen_select, R.drawable.ui_icon_curtainopen_select, 0));
                        keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_curtain_stop), KeyType.CTL_CURTAIN_STOP.ordinal(), KeyType.CTL_CURTAIN_STOP, R.drawable.ui_icon_curtainstop_select, R.drawable.ui_icon_curtainstop_select, 0));
                        keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_curtain_close), KeyType.CTL_CURTAIN_CLOSE.ordinal(), KeyType.CTL_CURTAIN_CLOSE, R.drawable.ui_icon_curtainclose_select, R.drawable.ui_icon_curtainclose_select, 0));
                        break;
                    // Other slave ordinals give an empty list.
                    default:
                        break;
                }
                break;
            }
            case 3:
                // Sub types: 1 air conditioner, 2 TV, 3 set-top box
                switch (GlobalData.editHost.mSubType) {
                    case 1:
                        // Results follow the order of the quick list, and entries whose key
                        // matches no case are skipped. mKey must be a valid AirKeyType ordinal.
                        // Temperature plus and minus are stored as CTL_UP and CTL_DOWN.
                        for (DeviceQuickInfo info : infoList) {
                            switch (AirKeyType.values()[info.mKey]) {
                                case AIR_SWITCH:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_irlib_label_switch), KeyType.CTL_SWITCH.ordinal(), KeyType.CTL_SWITCH, R.drawable.ui_icon_switch_shortcut, R.drawable.ui_icon_switch_shortcut, 0));
                                    break;
                                case AIR_MODE:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_irlib_label_model), KeyType.CTL_MODE.ordinal(), KeyType.CTL_MODE, R.drawable.ui_icon_mode2_shortcut, R.drawable.ui_icon_mode2_shortcut, 0));
                                    break;
                                case AIR_WIN_DIR:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_irlib_label_manual_wind_dir), KeyType.CTL_WIND_DIR.ordinal(), KeyType.CTL_WIND_DIR, R.drawable.ui_icon_directionofwind_shortcut, R.drawable.ui_icon_directionofwind_shortcut, 0));
                                    break;
                                case AIR_WIN_SPEED:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_irlib_label_manual_wind_speed), KeyType.CTL_WIND_SPEED.ordinal(), KeyType.CTL_WIND_SPEED, R.drawable.ui_icon_windspeed_shortcut, R.drawable.ui_icon_windspeed_shortcut, 0));
                                    break;
                                case AIR_TEMP_PLUS:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_tem_up), KeyType.CTL_UP.ordinal(), KeyType.CTL_UP, R.drawable.ui_icon_up_shortcut, R.drawable.ui_icon_up_shortcut, 0));
                                    break;
                                case AIR_TEMP_MINUS:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_tem_down), KeyType.CTL_DOWN.ordinal(), KeyType.CTL_DOWN, R.drawable.ui_icon_down_shortcut, R.drawable.ui_icon_down_shortcut, 0));
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    case 2:
                        for (DeviceQuickInfo info : infoList) {
                            // TV codes are translated into KeyType members. For example, code 8
                            // adds the digit key "4" as CTL_4, and code 28 becomes CTL_RIGHT with
                            // the play icon.
                            switch (info.mKey) {
                                case 0:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_irlib_label_switch), KeyType.CTL_SWITCH.ordinal(), KeyType.CTL_SWITCH, R.drawable.ui_icon_switch_shortcut, R.drawable.ui_icon_switch_shortcut, 0));
                                    break;
                                case 3:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_default_tv_mode), KeyType.CTL_SET.ordinal(), KeyType.CTL_SET, R.drawable.ui_icon_setting_shortcut, R.drawable.ui_icon_setting_shortcut, 0));
                                    break;
                                case 4:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_default_tv_sleep), KeyType.CTL_SLEEP.ordinal(), KeyType.CTL_SLEEP, R.drawable.ui_icon_sleep_shortcut, R.drawable.ui_icon_sleep_shortcut, 0));
                                    break;
                                case 5:
                                    keyList.add(new HomeQuickKeyInfo("1", KeyType.CTL_1.ordinal(), KeyType.CTL_1, R.drawable.quick_normal_1, R.drawable.quick_normal_1, 0));
                                    break;
                                case 6:
                                    keyList.add(new HomeQuickKeyInfo("2", KeyType.CTL_2.ordinal(), KeyType.CTL_2, R.drawable.quick_normal_2, R.drawable.quick_normal_2, 0));
                                    break;
                                case 7:
                                    keyList.add(new HomeQuickKeyInfo("3", KeyType.CTL_3.ordinal(), KeyType.CTL_3, R.drawable.quick_normal_3, R.drawable.quick_normal_3, 0));
                                    break;
                                case 8:
                                    keyList.add(new HomeQuickKeyInfo("4", KeyType.CTL_4.ordinal(), KeyType.CTL_4, R.drawable.quick_normal_4, R.drawable.quick_normal_4, 0));
                                    break;
                                case 9:
                                    keyList.add(new HomeQuickKeyInfo("5", KeyType.CTL_5.ordinal(), KeyType.CTL_5, R.drawable.quick_normal_5, R.drawable.quick_normal_5, 0));
                                    break;
                                case 10:
                                    keyList.add(new HomeQuickKeyInfo("6", KeyType.CTL_6.ordinal(), KeyType.CTL_6, R.drawable.quick_normal_6, R.drawable.quick_normal_6, 0));
                                    break;
                                case 11:
                                    keyList.add(new HomeQuickKeyInfo("7", KeyType.CTL_7.ordinal(), KeyType.CTL_7, R.drawable.quick_normal_7, R.drawable.quick_normal_7, 0));
                                    break;
                                case 12:
                                    keyList.add(new HomeQuickKeyInfo("8", KeyType.CTL_8.ordinal(), KeyType.CTL_8, R.drawable.quick_normal_8, R.drawable.quick_normal_8, 0));
                                    break;
                                case 13:
                                    keyList.add(new HomeQuickKeyInfo("9", KeyType.CTL_9.ordinal(), KeyType.CTL_9, R.drawable.quick_normal_9, R.drawable.quick_normal_9, 0));
                                    break;
                                case 15:
                                    keyList.add(new HomeQuickKeyInfo("0", KeyType.CTL_0.ordinal(), KeyType.CTL_0, R.drawable.quick_normal_0, R.drawable.quick_normal_0, 0));
                                    break;
                                case 25:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.default_tv_up), KeyType.CTL_UP.ordinal(), KeyType.CTL_UP, R.drawable.ui_icon_up_shortcut, R.drawable.ui_icon_up_shortcut, 0));
                                    break;
                                case 26:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.default_tv_down), KeyType.CTL_DOWN.ordinal(), KeyType.CTL_DOWN, R.drawable.ui_icon_down_shortcut, R.drawable.ui_icon_down_shortcut, 0));
                                    break;
                                case 27:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.default_tv_left), KeyType.CTL_LEFT.ordinal(), KeyType.CTL_LEFT, R.drawable.ui_icon_left_shortcut, R.drawable.ui_icon_left_shortcut, 0));
                                    break;
                                case 28:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.default_tv_right), KeyType.CTL_RIGHT.ordinal(), KeyType.CTL_RIGHT, R.drawable.ui_icon_play_shortcut, R.drawable.ui_icon_play_shortcut, 0));
                                    break;
                                case 29:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_default_tv_menu), KeyType.CTL_MENU.ordinal(), KeyType.CTL_MENU, R.drawable.ui_icon_menu_shortcut, R.drawable.ui_icon_menu_shortcut, 0));
                                    break;
                                case 30:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_default_tv_screen), KeyType.CTL_MODE.ordinal(), KeyType.CTL_MODE, R.drawable.ui_icon_mode2_shortcut, R.drawable.ui_icon_mode2_shortcut, 0));
                                    break;
                                case 31:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_tv_avtv), KeyType.CTL_AVTV.ordinal(), KeyType.CTL_AVTV, R.drawable.ui_icon_tvav_shortcut, R.drawable.ui_icon_tvav_shortcut, 0));
                                    break;
                                case 32:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.default_tv_ok), KeyType.CTL_OK.ordinal(), KeyType.CTL_OK, R.drawable.ok_shortcut, R.drawable.ok_shortcut, 0));
                                    break;
                                case 33:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_default_tv_vol_plus), KeyType.CTL_VOL_UP.ordinal(), KeyType.CTL_VOL_UP, R.drawable.ui_icon_addvolume_shortcut, R.drawable.ui_icon_addvolume_shortcut, 0));
                                    break;
                                case 34:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_default_tv_vol_minus), KeyType.CTL_VOL_DOWN.ordinal(), KeyType.CTL_VOL_DOWN, R.drawable.ui_icon_reducevolume_shortcut, R.drawable.ui_icon_reducevolume_shortcut, 0));
                                    break;
                                case 35:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_default_tv_ch_plus), KeyType.CTL_CH_UP.ordinal(), KeyType.CTL_CH_UP, R.drawable.ui_icon_add_shortcut, R.drawable.ui_icon_add_shortcut, 0));
                                    break;
                                case 36:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_default_tv_ch_minus), KeyType.CTL_CH_DOWN.ordinal(), KeyType.CTL_CH_DOWN, R.drawable.ui_icon_reduction_shortcut, R.drawable.ui_icon_reduction_shortcut, 0));
                                    break;
                                case 37:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_mute), KeyType.CTL_MUTE.ordinal(), KeyType.CTL_MUTE, R.drawable.ui_icon_mute_shortcut, R.drawable.ui_icon_mute_shortcut, 0));
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    case 3:
                        for (DeviceQuickInfo info : infoList) {
                            // Set-top box codes use a different numbering: 0 to 8 are the digits 1
                            // to 9 and 9 is 0, so code 3 adds "4" as CTL_4.
                            switch (info.mKey) {
                                case 0:
                                    keyList.add(new HomeQuickKeyInfo("1", KeyType.CTL_1.ordinal(), KeyType.CTL_1, R.drawable.quick_normal_1, R.drawable.quick_normal_1, 0));
                                    break;
                                case 1:
                                    keyList.add(new HomeQuickKeyInfo("2", KeyType.CTL_2.ordinal(), KeyType.CTL_2, R.drawable.quick_normal_2, R.drawable.quick_normal_2, 0));
                                    break;
                                case 2:
                                    keyList.add(new HomeQuickKeyInfo("3", KeyType.CTL_3.ordinal(), KeyType.CTL_3, R.drawable.quick_normal_3, R.drawable.quick_normal_3, 0));
                                    break;
                                case 3:
                                    keyList.add(new HomeQuickKeyInfo("4", KeyType.CTL_4.ordinal(), KeyType.CTL_4, R.drawable.quick_normal_4, R.drawable.quick_normal_4, 0));
                                    break;
                                case 4:
                                    keyList.add(new HomeQuickKeyInfo("5", KeyType.CTL_5.ordinal(), KeyType.CTL_5, R.drawable.quick_normal_5, R.drawable.quick_normal_5, 0));
                                    break;
                                case 5:
                                    keyList.add(new HomeQuickKeyInfo("6", KeyType.CTL_6.ordinal(), KeyType.CTL_6, R.drawable.quick_normal_6, R.drawable.quick_normal_6, 0));
                                    break;
                                case 6:
                                    keyList.add(new HomeQuickKeyInfo("7", KeyType.CTL_7.ordinal(), KeyType.CTL_7, R.drawable.quick_normal_7, R.drawable.quick_normal_7, 0));
                                    break;
                                case 7:
                                    keyList.add(new HomeQuickKeyInfo("8", KeyType.CTL_8.ordinal(), KeyType.CTL_8, R.drawable.quick_normal_8, R.drawable.quick_normal_8, 0));
                                    break;
                                case 8:
                                    keyList.add(new HomeQuickKeyInfo("9", KeyType.CTL_9.ordinal(), KeyType.CTL_9, R.drawable.quick_normal_9, R.drawable.quick_normal_9, 0));
                                    break;
                                case 9:
                                    keyList.add(new HomeQuickKeyInfo("0", KeyType.CTL_0.ordinal(), KeyType.CTL_0, R.drawable.quick_normal_0, R.drawable.quick_normal_0, 0));
                                    break;
                                case 12:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_stb_wait), KeyType.CTL_SWITCH.ordinal(), KeyType.CTL_SWITCH, R.drawable.ui_icon_switch_shortcut, R.drawable.ui_icon_switch_shortcut, 0));
                                    break;
                                case 13:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_default_tv_ch_plus), KeyType.CTL_CH_UP.ordinal(), KeyType.CTL_CH_UP, R.drawable.ui_icon_add_shortcut, R.drawable.ui_icon_add_shortcut, 0));
                                    break;
                                case 14:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_default_tv_ch_minus), KeyType.CTL_CH_DOWN.ordinal(), KeyType.CTL_CH_DOWN, R.drawable.ui_icon_reduction_shortcut, R.drawable.ui_icon_reduction_shortcut, 0));
                                    break;
                                case 15:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_default_tv_vol_plus), KeyType.CTL_VOL_UP.ordinal(), KeyType.CTL_VOL_UP, R.drawable.ui_icon_addvolume_shortcut, R.drawable.ui_icon_addvolume_shortcut, 0));
                                    break;
                                case 16:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_default_tv_vol_minus), KeyType.CTL_VOL_DOWN.ordinal(), KeyType.CTL_VOL_DOWN, R.drawable.ui_icon_reducevolume_shortcut, R.drawable.ui_icon_reducevolume_shortcut, 0));
                                    break;
                                case 17:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.default_tv_up), KeyType.CTL_UP.ordinal(), KeyType.CTL_UP, R.drawable.ui_icon_up_shortcut, R.drawable.ui_icon_up_shortcut, 0));
                                    break;
                                case 18:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.default_tv_down), KeyType.CTL_DOWN.ordinal(), KeyType.CTL_DOWN, R.drawable.ui_icon_down_shortcut, R.drawable.ui_icon_down_shortcut, 0));
                                    break;
                                case 19:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.default_tv_left), KeyType.CTL_LEFT.ordinal(), KeyType.CTL_LEFT, R.drawable.ui_icon_left_shortcut, R.drawable.ui_icon_left_shortcut, 0));
                                    break;
                                case 20:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.default_tv_right), KeyType.CTL_RIGHT.ordinal(), KeyType.CTL_RIGHT, R.drawable.ui_icon_right_shortcut, R.drawable.ui_icon_right_shortcut, 0));
                                    break;
                                case 21:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.default_tv_ok), KeyType.CTL_OK.ordinal(), KeyType.CTL_OK, R.drawable.ok_shortcut, R.drawable.ok_shortcut, 0));
                                    break;
                                case 22:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_default_tv_exit), KeyType.CTL_EXIT.ordinal(), KeyType.CTL_EXIT, R.drawable.ui_icon_exit_shortcut, R.drawable.ui_icon_exit_shortcut, 0));
                                    break;
                                case 23:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_default_tv_menu), KeyType.CTL_MENU.ordinal(), KeyType.CTL_MENU, R.drawable.ui_icon_menu_shortcut, R.drawable.ui_icon_menu_shortcut, 0));
                                    break;
                                case 28:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_default_tv_back), KeyType.CTL_RETURN.ordinal(), KeyType.CTL_RETURN, R.drawable.ui_icon_return_shortcut, R.drawable.ui_icon_return_shortcut, 0));
                                    break;
                                case 33:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_mute), KeyType.CTL_MUTE.ordinal(), KeyType.CTL_MUTE, R.drawable.ui_icon_mute_shortcut, R.drawable.ui_icon_mute_shortcut, 0));
                                    break;
                                case 34:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_default_tv_favourite), KeyType.CTL_COLLECT.ordinal(), KeyType.CTL_COLLECT, R.drawable.ui_icon_collection_shortcut, R.drawable.ui_icon_collection_shortcut, 0));
                                    break;
                                case 45:
                                    keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_default_tv_setting), KeyType.CTL_SET.ordinal(), KeyType.CTL_SET, R.drawable.ui_icon_setting_shortcut, R.drawable.ui_icon_setting_shortcut, 0));
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 4: {
                // The device's full key list is scanned for each quick entry, and every key with a
                // matching id is added. Duplicate ids in the key list therefore produce duplicate
                // quick keys.
                List<KeyInfo> allKeyList = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                for (DeviceQuickInfo info : infoList) {
                    for (KeyInfo key : allKeyList) {
                        if (key.mKeyId == info.mKey) {
                            // For CUSTOM sub types the key's own mIcon is the KeyType. For other
                            // custom remotes the KeyType is KeyType.values()[mKeyId - 1], so
                            // mKeyId 1 gives the first KeyType and mKeyId 0 throws.
                            if (CustomType.values()[GlobalData.editHost.mSubType] == CustomType.CUSTOM) {
                                keyList.add(new HomeQuickKeyInfo(key.mName, key.mKeyId, key.mIcon,
                                        getKeyIconRes(key.mIcon), getKeyIconRes(key.mIcon), 0));
                            } else {
                                keyList.add(new HomeQuickKeyInfo(key.mName, key.getKeyId(),
                                        KeyType.values()[key.mKeyId - 1], getKeyIconRes(key.mIcon),
                                        getKeyIconRes(key.mIcon), 0));
                            }
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
        return keyList;
    }


    private static int getKeyIconRes(KeyType type) {
        // Maps a KeyType to its shortcut icon. The starting value never reaches the return,
        // because the default case gives every unlisted type the automatic-mode icon. CTL_WIND,
        // CTL_WIND_SPEED and CTL_COOL_WIND share the wind-speed icon.
        int resId = R.drawable.quick_normal_9;
        switch (type) {
            case CTL_PLUG:
                resId = R.drawable.ui_icon_plug_shortcut;
                break;
            case CTL_OUTLET:
                resId = R.drawable.ui_icon_socket_shortcut;
                break;
            case CTL_PRE:
                resId = R.drawable.ui_icon_nextsong_shortcut;
                break;
            case CTL_COLLECT:
                resId = R.drawable.ui_icon_collection_shortcut;
                break;

            case CTL_NEXT:
                resId = R.drawable.ui_icon_afterbeforesong_shortcut;
                break;
            case CTL_REPEAT:
                resId = R.drawable.ui_icon_repeats_shortcut;
                break;

            case CTL_PLAY_STOP:
                resId = R.drawable.ui_icon_suspended_shortcut;
                break;
            case CTL_RANDOM:
                resId = R.drawable.ui_icon_randombroadcast_shortcut;
                break;

            case CTL_MODE:
                resId = R.drawable.ui_icon_mode2_shortcut;
                break;
            case CTL_WIND_DIR:
                resId = R.drawable.ui_icon_directionofwind_shortcut;
                break;

            case CTL_WIND_SPEED:
                resId = R.drawable.ui_icon_windspeed_shortcut;
                break;
            case CTL_COOL:
                resId = R.drawable.ui_icon_refrigeration_shortcut;
                break;

            case CTL_WIND_CLASS:
                resId = R.drawable.ui_icon_windclass_shortcut;
                break;
            case CTL_DRY:
                resId = R.drawable.ui_icon_dehumidification_shortcut;
                break;

            case CTL_HEAT:
                resId = R.drawable.ui_icon_heating_shortcut;
                break;
            case CTL_SLEEP:
                resId = R.drawable.ui_icon_sleep_shortcut;
                break;

            case CTL_TIME:
                resId = R.drawable.ui_icon_time_shortcut;
                break;
            case CTL_WIND:
                resId = R.drawable.ui_icon_windspeed_shortcut;
                break;

            case CTL_CURTAIN_OPEN:
                resId = R.drawable.ui_icon_curtainopen_shortcut;
                break;
            case CTL_CURTAIN_CLOSE:
                resId = R.drawable.ui_icon_curtainclose_shortcut;
                break;

            case CTL_CURTAIN_STOP:
                resId = R.drawable.ui_icon_curtainstop_shortcut;
                break;
            case CTL_COOL_WIND:
                resId = R.drawable.ui_icon_windspeed_shortcut;
                break;

            case CTL_VOL_UP:
                resId = R.drawable.ui_icon_addvolume_shortcut;
                break;
            case CTL_VOL_DOWN:
                resId = R.drawable.ui_icon_reducevolume_shortcut;
                break;

            case CTL_FORWARD:
                resId = R.drawable.ui_icon_fastforward_shortcut;
                break;
            case CTL_BACKWARD:
                resId = R.drawable.ui_icon_slowlyforward_shortcut;
                break;

            case CTL_CH_UP:
                resId = R.drawable.ui_icon_add_shortcut;
                break;
            case CTL_CH_DOWN:
                resId = R.drawable.ui_icon_reduction_shortcut;
                break;

            case CTL_MOVE_OUT:
                resId = R.drawable.ui_icon_popup_shortcut;
                break;
            case CTL_MENU:
                resId = R.drawable.ui_icon_menu_shortcut;
                break;

            case CTL_MUTE:
                resId = R.drawable.ui_icon_mute_shortcut;
                break;
            case CTL_RETURN:
                resId = R.drawable.ui_icon_return_shortcut;
                break;

            case CTL_AVTV:
                resId = R.drawable.ui_icon_tvav_shortcut;
                break;
            case CTL_SET:
                resId = R.drawable.ui_icon_setting_shortcut;
                break;

            case CTL_UP:
                resId = R.drawable.ui_icon_up_shortcut;
                break;
            case CTL_DEL:
                resId = R.drawable.ui_icon_delete_shortcut;
                break;

            case CTL_LEFT:
                resId = R.drawable.ui_icon_left_shortcut;
                break;
            case CTL_OK:
                resId = R.drawable.ok_shortcut;
                break;

            case CTL_RIGHT:
                resId = R.drawable.ui_icon_right_shortcut;
                break;
            case CTL_O2:
                resId = R.drawable.ui_icon_oxygenbar_shortcut;
                break;

            case CTL_SWITCH:
                resId = R.drawable.ui_icon_switch_shortcut;
                break;
            case CTL_EXIT:
                resId = R.drawable.ui_icon_exit_shortcut;
                break;

            case CTL_DOWN:
                resId = R.drawable.ui_icon_down_shortcut;
                break;
            case CTL_LIGHT:
                resId = R.drawable.ui_icon_light_shortcut;
                break;
            case CTL_0:
                resId = R.drawable.quick_normal_0;
                break;
            case CTL_1:
                resId = R.drawable.quick_normal_1;
                break;
            case CTL_2:
                resId = R.drawable.quick_normal_2;
                break;
            case CTL_3:
                resId = R.drawable.quick_normal_3;
                break;

            case CTL_4:
                resId = R.drawable.quick_normal_4;
                break;
            case CTL_5:
                resId = R.drawable.quick_normal_5;
                break;
            case CTL_6:
                resId = R.drawable.quick_normal_6;
                break;
            case CTL_7:
                resId = R.drawable.quick_normal_7;
                break;
            case CTL_8:
                resId = R.drawable.quick_normal_8;
                break;
            case CTL_9:
            case CTL_10:
                resId = R.drawable.quick_normal_9;
                break;

            case CTL_LIGHT_ON:
                resId = R.drawable.ui_icon_lighton_shotcut;
                break;

            case CTL_LIGHT_OFF:
                resId = R.drawable.ui_icon_lightoff_shotcut;
                break;
            default:
                resId = R.drawable.ui_icon_automaticmode_shortcut;
                break;
        }
        return resId;
    }

    public static KeyStudyUtils sendQuickKey(
            final AppCompatActivity context,
            List<DeviceQuickInfo> quickInfoList,
            AcPanelStateInfo acPanelStateInfo,
            int keyOrder) {
        // Sends the command behind quick key number keyOrder, counted from 1, for
        // GlobalData.editHost. With a non-empty quickInfoList, the key at keyOrder - 1 is
        // dispatched by device kind. With a null or empty list, keyOrder is used as a switch
        // channel. A KeyStudyUtils is returned only when a key-study request returns false; every
        // other path, including the early returns at the temperature limits, gives null.
        DeviceQuickInfo quickInfo;
        if (quickInfoList != null && !quickInfoList.isEmpty()) {
            if (GlobalData.editHost.mMainType == DeviceMainType.DATABASE) {
                RcStateInfo rcStateInfo = GlobalData.soLib.rcHandle.getRcState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                // A file id of 0 blocks every database type except TV: only a toast is shown and
                // nothing is sent.
                if (rcStateInfo.mFileId == 0 && DatabaseType.values()[GlobalData.editHost.mSubType] != DatabaseType.TV) {
                    ToastUtils.showToast(context, R.string.text_ctr_fial_need_updata);
                } else {
                    // keyOrder must lie between 1 and the list size; 0 or a larger value throws
                    // IndexOutOfBoundsException.
                    quickInfo = quickInfoList.get(keyOrder - 1);
                    switch (DatabaseType.values()[GlobalData.editHost.mSubType]) {
                        // ctrlType starts at 2, so the two temperature keys, which never set it,
                        // go out as temperature changes.
                        case AC:
                            // 控制类型：0 电源，1 模式，2 温度，3 风速，4 风向
                            int ctrlType = 2;
                            int tempPlus = 0;
                            // rcStateInfo is the object returned by getRcState. Its fields are
                            // changed here and then handed to LibRcCodeUtil.ctrlAcState as the
                            // wanted new state.
                            switch (AirKeyType.values()[quickInfo.mKey]) {
                                case AIR_MODE:
                                    // Mode cycles 0 to 4 and then wraps, so 4 becomes 0 and 2
                                    // becomes 3.
                                    if (rcStateInfo.mAcMode == 4) {
                                        rcStateInfo.mAcMode = 0;
                                    } else {
                                        rcStateInfo.mAcMode++;
                                    }
                                    ctrlType = 1;
                                    break;
                                case AIR_SWITCH:
                                    // Power toggles between 0 and 1, and any value other than 0
                                    // becomes 0.
                                    if (rcStateInfo.mAcPowerState == 0) {
                                        rcStateInfo.mAcPowerState = 1;
                                    } else {
                                        rcStateInfo.mAcPowerState = 0;
                                    }
                                    ctrlType = 0;
                                    break;
                                case AIR_TEMP_MINUS:
                                    // Temperature stays within 16 to 30. At 16 the minus key
                                    // returns null without sending, and at 30 the plus key does
                                    // the same. tempPlus becomes 1 only after a successful
                                    // increase.
                                    if (rcStateInfo.mAcTemperature > 16) {
                                        rcStateInfo.mAcTemperature--;
                                    } else {
                                        return null;
                                    }
                                    break;
                                case AIR_TEMP_PLUS:
                                    if (rcStateInfo.mAcTemperature < 30) {
                                        rcStateInfo.mAcTemperature++;
                                        tempPlus = 1;
                                    } else {
                                        return null;
                                    }
                                    break;
                                case AIR_WIN_DIR:
                                    // Wind direction cycles 0 to 4 and speed cycles 0 to 3, each
                                    // wrapping back to 0.
                                    if (rcStateInfo.mAcDirection == 4) {
                                        rcStateInfo.mAcDirection = 0;
                                    } else {
                                        rcStateInfo.mAcDirection++;
                                    }
                                    ctrlType = 4;
                                    break;
                                case AIR_WIN_SPEED:
                                    if (rcStateInfo.mAcSpeed == 3) {
                                        rcStateInfo.mAcSpeed = 0;
                                    } else {
                                        rcStateInfo.mAcSpeed++;
                                    }
                                    ctrlType = 3;
                                    break;
                                default:
                                    // AirKeyType values without a case are sent as control type 0
                                    // with the state unchanged.
                                    ctrlType = 0;
                                    break;
                            }
                            // ctrlAcState gets the changed state, the control type and tempPlus,
                            // which is 0 for every key except a successful temperature increase.
                            LibRcCodeUtil.ctrlAcState(context, rcStateInfo, ctrlType, GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, tempPlus);
                            break;
                        default:
                            // The key code is narrowed to a byte, so an mKey above 127 wraps; 200
                            // becomes -56. The IR request is sent only when LibRcCodeUtil returns
                            // a code.
                            byte ctrlInfo = (byte) quickInfo.mKey;
                            byte[] keyCode = LibRcCodeUtil.getKeyCode(context, rcStateInfo.mFileId, ctrlInfo, DatabaseType.values()[GlobalData.editHost.mSubType]);
                            if (keyCode != null) {
                                GlobalData.soLib.rcHandle.thinkerCtrlDbIrReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, keyCode,
                                        ctrlInfo);
                            }
                            break;
                    }
                }
            } else if (GlobalData.editHost.mMainType == DeviceMainType.SYLAREX) {
                if (GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId).mState == DevConnectState.OFFLINE) {
                    ToastUtils.showToast(context, R.string.text_dev_offline, 500);
                }
                FeedbackSwitchState switchState = GlobalData.soLib.singleHandle.getFeedbackSwitchState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                // keyOrder 1 to 3 reads channels A to C, and any other value, including 4, reads
                // D. The request asks for the opposite of the current flag, so each press toggles
                // that channel.
                boolean onOff = false;
                switch (keyOrder) {
                    case 1:
                        onOff = switchState.mSwitchA;
                        break;
                    case 2:
                        onOff = switchState.mSwitchB;
                        break;
                    case 3:
                        onOff = switchState.mSwitchC;
                        break;
                    default:
                        onOff = switchState.mSwitchD;
                        break;
                }
                // feedbackSwitchCtrl takes keyOrder directly as the channel number.
                GlobalData.soLib.singleHandle.feedbackSwitchCtrl(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, keyOrder, !onOff);
            } else if (GlobalData.editHost.mMainType == DeviceMainType.SLAVE && GlobalData.soLib.roomHandle.getSlaveType(GlobalData.editHost.mSubType) == SlaveType.AIR_CON_PANEL) {
                if (GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId).mOnline == DevConnectState.OFFLINE) {
                    ToastUtils.showToast(context, R.string.text_dev_offline, 500);
                }
                // Same index rule as the database branch: keyOrder must fall within the list.
                quickInfo = quickInfoList.get(keyOrder - 1);
                // acPanelStateInfo is the caller's object and is changed in place before being
                // sent, so the caller sees the new values afterwards.
                switch (AirKeyType.values()[quickInfo.mKey]) {
                    // Mode flips between 0 and 1, and any other stored mode becomes 0.
                    case AIR_MODE:
                        // 模式
                        if (acPanelStateInfo.mMode == 0) {
                            acPanelStateInfo.mMode = 1;
                        } else {
                            acPanelStateInfo.mMode = 0;
                        }
                        break;
                    case AIR_SWITCH:
                        // 电源
                        if (acPanelStateInfo.mPower) {
                            acPanelStateInfo.mPower = false;
                        } else {
                            acPanelStateInfo.mPower = true;
                        }
                        break;
                    // Same 16 to 30 limit as the database AC: at a limit the method returns null
                    // and no request is sent.
                    case AIR_TEMP_MINUS:
                        // 温度减
                        if (acPanelStateInfo.mTemperature > 16) {
                            acPanelStateInfo.mTemperature--;
                        } else {
                            return null;
                        }
                        break;
                    case AIR_TEMP_PLUS:
                        // 温度加
                        if (acPanelStateInfo.mTemperature < 30) {
                            acPanelStateInfo.mTemperature++;
                        } else {
                            return null;
                        }
                        break;
                    // Speed cycles 1, 2, 3 and back to 1, and any other stored speed, such as 0,
                    // becomes 1.
                    case AIR_WIN_SPEED:
                        // 风速
                        if (acPanelStateInfo.mSpeed == 1) {
                            acPanelStateInfo.mSpeed = 2;
                        } else if (acPanelStateInfo.mSpeed == 2) {
                            acPanelStateInfo.mSpeed = 3;
                        } else {
                            acPanelStateInfo.mSpeed = 1;
                        }
                        break;
                    default:
                        break;
                }
                // The whole panel state goes out in one request, whichever field changed.
                GlobalData.soLib.slaveControl.thinkerCtrlAcPanelReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, acPanelStateInfo);
            } else if (CustomType.values()[GlobalData.editHost.mSubType] == CustomType.CUSTOM) {
                GlobalData.soLib.rcHandle.thinkerCtrlRcReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, (byte) quickInfoList.get(keyOrder - 1).mKey);
            } else {
                // The remaining remotes go through KeyStudyUtils, built with a new Handler on the
                // calling thread's looper. The key type is KeyType.values()[mKey].
                ArrayList<KeyInfo> keynameList = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                KeyStudyUtils studyUtils = new KeyStudyUtils(context, new Handler());
                studyUtils.setDevice(GlobalData.editHost);
                // Only a false result hands the helper back to the caller. On true the method goes
                // on to return null.
                if (!studyUtils.requestKeyStudy(keynameList, KeyType.values()[quickInfoList.get(keyOrder - 1).mKey], false)) {
                    return studyUtils;
                }
            }
        } else {
            // With no quick-key list, only SYLAREX devices are handled directly. Every other type
            // is treated as a slave and its state is read from the slave handle.
            if (GlobalData.editHost.mMainType == DeviceMainType.SYLAREX) {
                if (GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId).mState == DevConnectState.OFFLINE) {
                    ToastUtils.showToast(context, R.string.text_dev_offline, 500);
                }
                // Same channel toggle as in the list branch above, with keyOrder choosing the
                // channel.
                FeedbackSwitchState switchState2 = GlobalData.soLib.singleHandle.getFeedbackSwitchState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                boolean onOff2 = false;
                switch (keyOrder) {
                    case 1:
                        onOff2 = switchState2.mSwitchA;
                        break;
                    case 2:
                        onOff2 = switchState2.mSwitchB;
                        break;
                    case 3:
                        onOff2 = switchState2.mSwitchC;
                        break;
                    default:
                        onOff2 = switchState2.mSwitchD;
                        break;
                }
                GlobalData.soLib.singleHandle.feedbackSwitchCtrl(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, keyOrder, !onOff2);
            } else {
                final SlaveStateInfo deviceProperty = GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                if (deviceProperty.mOnline == DevConnectState.OFFLINE) {
                    ToastUtils.showToast(context, R.string.text_dev_offline, 500);
                }
                switch (GlobalData.soLib.roomHandle.getSlaveType(GlobalData.editHost.mSubType)) {
                    // Door locks send a separate lock request that ignores keyOrder and the switch
                    // flags.
                    case DOORLOCK:
                    case DOORLOCK_V2:
                        GlobalData.soLib.slaveControl.thinkerCtrlDoorLockReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, "");
                        break;
                    default:
                        boolean state = false;
                        // Other slaves toggle channel keyOrder, reading A to C for 1 to 3 and D
                        // for any other value.
                        switch (keyOrder) {
                            case 1:
                                state = deviceProperty.mSwitchA;
                                break;
                            case 2:
                                state = deviceProperty.mSwitchB;
                                break;
                            case 3:
                                state = deviceProperty.mSwitchC;
                                break;
                            default:
                                state = deviceProperty.mSwitchD;
                                break;
                        }
                        GlobalData.soLib.slaveControl.thinkerCtrlSwitchReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, keyOrder, !state);
                        break;
                }
            }
        }
        return null;
    }


    public static void saveDeviceOrder(List<DeviceInfo> deviceList) {
        // Stores the list order as each device's position, so index i becomes the order of the
        // i-th device. The index is cast to byte, so positions above 127 wrap: the 129th device,
        // index 128, is stored as -128.
        ArrayList<OrderInfo> orderInfos = new ArrayList<>();
        for (int i = 0; i < deviceList.size(); i++) {
            orderInfos.add(new OrderInfo(deviceList.get(i).mDeviceId, (byte) i));
        }
        GlobalData.soLib.roomHandle.roomDeviceOrder(GlobalData.currentHome.mHomeId, orderInfos);
    }

    /**
     * 摄像机的设置菜单
     *
     * @param context 当前界面
     * @param channel 菜单项点击后操作的摄像机
     */
    public static void showCameraMenu(final AppCompatActivity context, final CameraChannel channel) {
        // The labels are chosen by GlobalData.editCameraDevInfo.mSubType, not by channel: sub type
        // 0 gets three items, 1 gets six, and any other sub type gets six different ones. The list
        // order is the item order the dialog shows through CameraMenuListAdapter; the click
        // listener receives channel and context.
        List<String> data = new ArrayList<String>();
        switch (GlobalData.editCameraDevInfo.mSubType) {
            case 0:
                data.add(context.getResources().getString(R.string.ctxReconnect));
                data.add(context.getResources().getString(R.string.ctxEditCamera));
                data.add(context.getResources().getString(R.string.ctxViewEvent));
                break;
            case 1:
                data.add(context.getResources().getString(R.string.quality_hd));
                data.add(context.getResources().getString(R.string.quality_balanced));
                data.add(context.getResources().getString(R.string.quality_flunet));
                data.add(context.getResources().getString(R.string.dialog_Playback));
                data.add(context.getResources().getString(R.string.text_yingshi_mesg));
                data.add(context.getResources().getString(R.string.text_setting));
                break;

            default:
                // 其他
                data.add(context.getResources().getString(R.string.record));
                data.add(context.getResources().getString(R.string.text_stop_record_video));
                data.add(context.getResources().getString(R.string.local_records_name));
                data.add(context.getResources().getString(R.string.text_cloud_records));
                data.add(context.getResources().getString(R.string.quality_hd));
                data.add(context.getResources().getString(R.string.quality_flunet));
                break;
        }
        new CustomItemDialog.Builder().create(context,
                new CameraMenuListAdapter(context, data), new CameraMenuClickListener(channel, context)).show();
    }


    public static void applySelectedTint(View view, TextView titleView, ImageView iconView) {
        // Tints the title and the icon with the selected tab color, then posts
        // TextColorResetRunnable on view to run after 300 ms, with the title and the drawable that
        // was tinted.
        final int color = view.getContext().getResources().getColor(R.color.tab_text_color_sel);
        titleView.setTextColor(color);
        // The icon's drawable is used if present and its background otherwise. The same object is
        // tinted and passed to the runnable, which receives null when the view has neither.
        Drawable drawable = iconView.getDrawable();
        if (drawable == null) {
            drawable = iconView.getBackground();
        }
        if (drawable != null) {
            // MULTIPLY multiplies each channel with the tab color, so white areas take that color
            // and transparent areas stay transparent.
            drawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
        view.postDelayed(new TextColorResetRunnable(titleView, drawable), 300);
    }

    /**
     * 判断设备是否在线
     *
     * @param dev 设备信息
     * @return true 在线；false 离线或无法判断
     */
    public static boolean isDeviceOnline(DeviceInfo dev) {
        if (dev != null) {
            // Only SYLAREX and SLAVE devices report a connection state. Any other main type, such
            // as DATABASE, counts as not online.
            if (dev.mMainType == DeviceMainType.SYLAREX) {
                // Only OFFLINE counts as offline here, so NEED_BIND_AGAIN, LOCAL and REMOTE all
                // return true. The slave check below follows the same rule.
                return GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(
                        GlobalData.currentHome.mHomeId,
                        dev.mDeviceId
                ).mState != DevConnectState.OFFLINE;
            }
            if (dev.mMainType == DeviceMainType.SLAVE) {
                return GlobalData.soLib.slaveHandle.getSlaveState(
                        GlobalData.currentHome.mHomeId,
                        dev.mDeviceId
                ).mOnline != DevConnectState.OFFLINE;
            }
        }
        return false;
    }

    /**
     * Finds the SYLAREX device whose mMd5 matches the given device, then collects devices sharing
     * that mMd5 that fit the requested type. Returns an empty list when no such SYLAREX device
     * exists. Each mSubType passed to GlDevType.values() must be a valid ordinal, or the array
     * lookup throws.
     */
    public static List<DeviceInfo> getRelatedDevices(DeviceInfo device, int type) {
        List<DeviceInfo> devices = new ArrayList<>();
        // The current home's full device list is read once and scanned twice: first for the
        // matching SYLAREX device, then for every device that shares its mMd5.
        List<DeviceInfo> allDevices = GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId);
        DeviceInfo gateway = null;
        for (DeviceInfo gldevice:allDevices) {
            switch (gldevice.mMainType){
                case SYLAREX:
                    if(gldevice.mMd5.equals(device.mMd5)){
                        // If several SYLAREX devices share the mMd5, the last one in list order
                        // is used.
                        gateway = gldevice;
                    }
                    break;
            }
        }
        if(gateway != null){
            for (DeviceInfo gldevice : allDevices) {
                // The gateway itself passes this test, so it goes through the SYLAREX branch like
                // any other device with that mMd5.
                if(gldevice.mMd5.equals(gateway.mMd5)){
                    switch (gldevice.mMainType){
                        case SYLAREX:
                            switch (type) {
                                // Type 1 never adds SYLAREX devices; only the SLAVE branch
                                // contributes for this type.
                                case 1:
                                    break;
                                // Type 2 and every type other than 1 apply the same SYLAREX rule.
                                case 2:
                                    switch (GlDevType.values()[gldevice.mSubType]) {
                                        // A SYLAREX device is kept only when its subtype equals
                                        // the gateway's. For the gateway itself this is always
                                        // true when it is THINKER_MINI or THINKER_PRO.
                                        case THINKER_MINI:
                                            if(GlDevType.values()[gateway.mSubType]== GlDevType.THINKER_MINI) {
                                                devices.add(gldevice);
                                            }
                                            break;
                                        case THINKER_PRO:
                                            if(GlDevType.values()[gateway.mSubType]== GlDevType.THINKER_PRO) {
                                                devices.add(gldevice);
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                default:
                                    switch (GlDevType.values()[gldevice.mSubType]) {
                                        case THINKER_MINI:
                                            if(GlDevType.values()[gateway.mSubType]== GlDevType.THINKER_MINI) {
                                                devices.add(gldevice);
                                            }
                                            break;
                                        case THINKER_PRO:
                                            if(GlDevType.values()[gateway.mSubType]== GlDevType.THINKER_PRO) {
                                                devices.add(gldevice);
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                            }
                            break;
                        case SLAVE:
                            // Slave devices are picked by type: 1 takes the FB1 and IO module
                            // kinds, 2 takes only SIREN, and every other type takes a fixed set of
                            // slave ordinals.
                            switch (type) {
                                case 1:
                                    switch (GlobalData.soLib.roomHandle.getSlaveType(gldevice.mSubType)) {
                                        case FB1_1:
                                        case FB1_2:
                                        case FB1_3:
                                        case FB1_NEUTRAL_1:
                                        case FB1_NEUTRAL_2:
                                        case FB1_NEUTRAL_3:
                                        case IO_MODULA:
                                        case IO_MODULA_NEUTRAL:
                                            devices.add(gldevice);
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                case 2:
                                    switch (GlobalData.soLib.roomHandle.getSlaveType(gldevice.mSubType)) {
                                        case SIREN:
                                            devices.add(gldevice);
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                default:
                                    // matched by slave type ordinal
                                    switch (GlobalData.soLib.roomHandle.getSlaveType(gldevice.mSubType).ordinal()) {
                                        // The ordinal set 4 to 7, 9 to 12 and 19 is compared as
                                        // numbers, so it depends on the declaration order of the
                                        // slave type enum.
                                        case 4:
                                        case 5:
                                        case 6:
                                        case 7:
                                        case 9:
                                        case 10:
                                        case 11:
                                        case 12:
                                        case 19:
                                            devices.add(gldevice);
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return devices;
    }

    public static EZDeviceInfo getEZDeviceBySerial(String deviceSerial) {
        // Searches the list from getEZMyDeviceList first and then the shared list, each fetched in
        // pages of 20 starting at page 0. Returns the first device whose serial equals
        // deviceSerial, or null. Each list is loaded in full before it is searched, so the whole
        // first list is fetched even when the match is on its first page.
        List<EZDeviceInfo> ezDeviceInfos = new ArrayList<>();
        List<EZDeviceInfo> myDevices =  getEZMyDeviceList(ezDeviceInfos,0,20);
        for (EZDeviceInfo myDevice : myDevices){
            // equals is called on the listed serial, so a null deviceSerial matches nothing.
            if(myDevice.getDeviceSerial().equals(deviceSerial)){
                return myDevice;
            }
        }
        List<EZDeviceInfo>  sharedDevices = new ArrayList<>();
         sharedDevices = getEZSharedDeviceList(sharedDevices,0,20);
        for (EZDeviceInfo sharedDevice : sharedDevices){
            if(sharedDevice.getDeviceSerial().equals(deviceSerial)){
                return sharedDevice;
            }
        }
        return null;

    }



    public static List<EZDeviceInfo>  getEZMyDeviceList(List<EZDeviceInfo> ezDeviceInfos,int pageStart, int pageSize ){
        // Appends page after page to ezDeviceInfos by recursion, one call per page, and returns
        // that same list. A page shorter than pageSize is added and ends the recursion; an empty
        // or null page ends it without adding. With 45 devices and pageSize 20, pages 0, 1 and 2
        // hold 20, 20 and 5, giving 45. With exactly 40, page 2 comes back empty and stops.
        Log.e("getEZMyDeviceInfo", "getEZMyDeviceInfo: " + ezDeviceInfos.size());
        try {
            // pageStart is a page index, and each recursive call raises it by one.
            List<EZDeviceInfo> devices = EZOpenSDK.getInstance().getDeviceList(pageStart, pageSize);
            if(devices == null || devices.size() == 0){
                return ezDeviceInfos;
            }else if(devices.size() < pageSize){
                    ezDeviceInfos.addAll(devices);
            }else{
                ezDeviceInfos.addAll(devices);
                ezDeviceInfos = getEZMyDeviceList(ezDeviceInfos,pageStart + 1,pageSize);
            }
        } catch (BaseException e) {
            // A BaseException is printed and the devices gathered so far are returned, so a
            // failure on a later page still yields the earlier pages.
            e.printStackTrace();
        }
        Log.e("getEZMyDeviceInfo", "mDeviceInfos.size()  = " + ezDeviceInfos.size() );
        return ezDeviceInfos;
    }


    public static List<EZDeviceInfo> getEZSharedDeviceList(List<EZDeviceInfo> ezDeviceInfos, int pageStart, int pageSize) {
        // Same paging and stopping rules as getEZMyDeviceList, but for the shared device list and
        // without logging.
        try {
            List<EZDeviceInfo> devices = EZOpenSDK.getInstance().getSharedDeviceList(pageStart, pageSize);
            if(devices == null || devices.size() == 0){
                return ezDeviceInfos;
            }else if(devices.size() < pageSize){
                ezDeviceInfos.addAll(devices);
            }else{
                ezDeviceInfos.addAll(devices);
                ezDeviceInfos = getEZSharedDeviceList(ezDeviceInfos,pageStart + 1,pageSize);
            }
        } catch (BaseException e) {
            e.printStackTrace();
        }
        return ezDeviceInfos;
    }

    public static RoomInfo getEditHostRoom(Context context, String homeId) {
        // Returns the room of homeId whose mRoomId equals GlobalData.editHost.mRoomId. When none
        // matches, a new RoomInfo with id 0 and the default room name is returned, so callers
        // never receive null.
        List<RoomInfo> roomList = GlobalData.soLib.roomHandle.getRoomList(homeId);
        RoomInfo roomInfo;
        for (int i = 0; i < roomList.size(); i++) {
            roomInfo = roomList.get(i);
            if (roomInfo.mRoomId == GlobalData.editHost.mRoomId) {
                return roomInfo;
            }
        }
        return new RoomInfo(0, context.getResources().getString(R.string.text_default_room), 0, "", 0);
    }

    public static DeviceInfo getDeviceById(int id) {
        // Linear search of the current home's device list by mDeviceId. Returns the first match or
        // null.
        List<DeviceInfo> deviceList = GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId);
        for (DeviceInfo device : deviceList) {
            if (device.mDeviceId == id) {
                return device;
            }
        }
        return null;
    }

    public static SpannableStringBuilder getColorBulbStatusText(Context context, ColorBulbState colorBulbState) {
        // When the bulb is on, a mode equal to one of the listed BulbModeType values gives "[mode
        // name]" followed by the mode label; the first equal value wins. Any other mode gives the
        // color label, two spaces, the brightness label and mBrightness. When the bulb is off,
        // only the switch-off text is used.
        StringBuffer actionToSend = new StringBuffer();
        if(colorBulbState.mOnOff){
            if(colorBulbState.mMode == BulbModeType.DINNER.getMode()){
                actionToSend.append( "[" + context.getString(R.string.text_bulb_dinner_mode) + "]" + context.getString(R.string.text_irlib_label_model));
            }else if(colorBulbState.mMode == BulbModeType.SUNLIGHT.getMode()){
                actionToSend.append("[" + context.getString(R.string.text_bulb_sunlight_mode) + "]" + context.getString(R.string.text_irlib_label_model));
            }else if(colorBulbState.mMode == BulbModeType.READING.getMode()){
                actionToSend.append( "[" + context.getString(R.string.text_bulb_reading_mode) + "]" + context.getString(R.string.text_irlib_label_model));
            }else if(colorBulbState.mMode == BulbModeType.SLEEP.getMode()){
                actionToSend.append( "[" + context.getString(R.string.text_bulb_sleep_mode)+ "]" + context.getString(R.string.text_irlib_label_model));
            }else if(colorBulbState.mMode == BulbModeType.MOVIE.getMode()){
                actionToSend.append("[" + context.getString(R.string.text_bulb_movie_mode) + "]" + context.getString(R.string.text_irlib_label_model));
            }else if(colorBulbState.mMode == BulbModeType.THREE_CHANGE.getMode()){
                actionToSend.append( "[" + context.getString(R.string.text_bulb_3_chang_mode)+ "]" + context.getString(R.string.text_irlib_label_model));
            }else if(colorBulbState.mMode == BulbModeType.THREE_FLASH.getMode()){
                actionToSend.append( "[" + context.getString(R.string.text_bulb_3_flash_mode) + "]" + context.getString(R.string.text_irlib_label_model));
            }else if(colorBulbState.mMode == BulbModeType.SEVEN_CHANGE.getMode()){
                actionToSend.append( "[" + context.getString(R.string.text_bulb_7_chang_mode) + "]" + context.getString(R.string.text_irlib_label_model));
            }else if(colorBulbState.mMode == BulbModeType.SEVEN_FLASH.getMode()){
                actionToSend.append( "[" + context.getString(R.string.text_bulb_7_flash_mode)+ "]" + context.getString(R.string.text_irlib_label_model));
            }else if(colorBulbState.mMode == BulbModeType.SEVEN_GRADIENT.getMode()){
                actionToSend.append( "[" + context.getString(R.string.text_bulb_7_gradient_mode)+ "]" + context.getString(R.string.text_irlib_label_model));
            }else{
                // Logs the RGB values, only in the plain-color case.
                Log.e("SpannableStringBuilder", "getColorBulbAction: colorBulbState.mRed = " + colorBulbState.mRed +"colorBulbState.mGreen = " + colorBulbState.mGreen+"colorBulbState.mBlue = " + colorBulbState.mBlue );
                actionToSend.append(context.getString(R.string.text_bulb_color) + "  " + context.getResources().getString(R.string.text_bulb_color_br) + colorBulbState.mBrightness);
            }

        }else{
            actionToSend.append(context.getResources().getString(R.string.text_switch_off));
        }
        String statusText = actionToSend.toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(statusText);
        // If the text contains the ● character, its first occurrence is colored with the bulb's
        // red, green and blue at full alpha, and the span covers exactly that one character. The
        // character can only come from the resource strings, since nothing else appended here
        // contains it.
        if(statusText.contains("●")){
            Log.e("SpannableStringBuilder", "getColorBulbAction: " + statusText );
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.argb(255,colorBulbState.mRed,colorBulbState.mGreen,colorBulbState.mBlue));
            builder.setSpan(redSpan,
                    statusText.indexOf("●"), statusText.indexOf("●") + new String("●").length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static String getDeviceStatusText(Context context, DeviceInfo device) {
        // Builds a one-line status text. SYLAREX and SLAVE devices show the offline text when
        // their state is OFFLINE and a value for their kind otherwise. Every other main type shows
        // only online or offline, taken from the rc state. Any state other than OFFLINE, including
        // NEED_BIND_AGAIN, counts as online.
        StringBuffer stringBuffer = new StringBuffer();
        if (device.mMainType == DeviceMainType.SYLAREX) {
            if (GlobalData.soLib.deviceHandle
                    .getGLDeviceStateInfo(GlobalData.currentHome.mHomeId, device.mDeviceId).mState
                    == DevConnectState.OFFLINE) {
                stringBuffer.append(context.getString(R.string.text_offline));
            } else {   //thinkers
                // matched by GlDevType ordinal
                switch (GlDevType.values()[device.mSubType].ordinal()) {
                    // GlDevType.values()[x].ordinal() is x again, so this switches on mSubType
                    // itself once the array index has rejected out-of-range values by throwing.
                    // Ordinals 1, 2 and 10 show temperature and humidity, 17 to 20 show one to
                    // four switch channels, and 12 shows curtain progress.
                    case 1:
                    case 2:
                    case 10:
                        TempAndHumInfo tempAndhumInfo = GlobalData.soLib.thinkerHandle
                                .getThinkerTempAndHum(GlobalData.currentHome.mHomeId,
                                        device.mDeviceId);
                        // A null reading falls back to the online text. Otherwise the temperature
                        // is mTemperatureTen divided by ten, so 235 with humidity 60 gives
                        // "23.5°C/60.0%".
                        if (tempAndhumInfo == null) {
                            stringBuffer.append(context.getString(R.string.text_online));
                        } else {
                            stringBuffer.append(
                                    String.valueOf((float) tempAndhumInfo.mTemperatureTen / 10));
                            stringBuffer.append("°C/");
                            stringBuffer.append(
                                    String.valueOf(Float.valueOf(tempAndhumInfo.mHumidity)));
                            stringBuffer.append("%");
                        }
                        break;
                    case 17:
                        FeedbackSwitchState feedbackSwitchStateA1 = GlobalData.soLib.singleHandle
                                .getFeedbackSwitchState(GlobalData.currentHome.mHomeId,
                                        device.mDeviceId);
                        // Each channel appends its letter followed by the on or off string, with
                        // no separator between channels.
                        stringBuffer.append("A");
                        stringBuffer.append(feedbackSwitchStateA1.mSwitchA
                                ? context.getString(R.string.text_turn_on)
                                : context.getString(R.string.text_turn_off));
                        break;
                    case 18:
                        FeedbackSwitchState feedbackSwitchStateA2 = GlobalData.soLib.singleHandle
                                .getFeedbackSwitchState(GlobalData.currentHome.mHomeId,
                                        device.mDeviceId);
                        stringBuffer.append("A");
                        stringBuffer.append(feedbackSwitchStateA2.mSwitchA
                                ? context.getString(R.string.text_turn_on)
                                : context.getString(R.string.text_turn_off));
                        stringBuffer.append("B");
                        stringBuffer.append(feedbackSwitchStateA2.mSwitchB
                                ? context.getString(R.string.text_turn_on)
                                : context.getString(R.string.text_turn_off));
                        break;
                    case 19:
                        FeedbackSwitchState feedbackSwitchStateA3 = GlobalData.soLib.singleHandle
                                .getFeedbackSwitchState(GlobalData.currentHome.mHomeId,
                                        device.mDeviceId);
                        stringBuffer.append("A");
                        stringBuffer.append(feedbackSwitchStateA3.mSwitchA
                                ? context.getString(R.string.text_turn_on)
                                : context.getString(R.string.text_turn_off));
                        stringBuffer.append("B");
                        stringBuffer.append(feedbackSwitchStateA3.mSwitchB
                                ? context.getString(R.string.text_turn_on)
                                : context.getString(R.string.text_turn_off));
                        stringBuffer.append("C");
                        stringBuffer.append(feedbackSwitchStateA3.mSwitchC
                                ? context.getString(R.string.text_turn_on)
                                : context.getString(R.string.text_turn_off));
                        break;
                    case 20:
                        FeedbackSwitchState feedbackSwitchStateA4 = GlobalData.soLib.singleHandle
                                .getFeedbackSwitchState(GlobalData.currentHome.mHomeId,
                                        device.mDeviceId);
                        stringBuffer.append("A");
                        stringBuffer.append(feedbackSwitchStateA4.mSwitchA
                                ? context.getString(R.string.text_turn_on)
                                : context.getString(R.string.text_turn_off));
                        stringBuffer.append("B");
                        stringBuffer.append(feedbackSwitchStateA4.mSwitchB
                                ? context.getString(R.string.text_turn_on)
                                : context.getString(R.string.text_turn_off));
                        stringBuffer.append("C");
                        stringBuffer.append(feedbackSwitchStateA4.mSwitchC
                                ? context.getString(R.string.text_turn_on)
                                : context.getString(R.string.text_turn_off));
                        stringBuffer.append("D");
                        stringBuffer.append(feedbackSwitchStateA4.mSwitchD
                                ? context.getString(R.string.text_turn_on)
                                : context.getString(R.string.text_turn_off));
                        break;
                    case 12:
                        int mProgress = GlobalData.soLib.singleHandle
                                .getWifiCurtainState(GlobalData.currentHome.mHomeId,
                                        device.mDeviceId);
                        stringBuffer.append(context.getString(R.string.text_curtain_open));
                        // The curtain value is divided by ten as a float, so 475 shows as the open
                        // label followed by "47.5%".
                        stringBuffer.append(String.valueOf((float) mProgress / 10));
                        stringBuffer.append("%");
                        break;
                    default:
                        stringBuffer.append(context.getString(R.string.text_online));
                        break;
                }
            }
        } else if (device.mMainType == DeviceMainType.SLAVE) {     //slaves
            // Offline slaves show only the offline text; all others show the text for their kind.
            SlaveStateInfo slaveState = GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId, device.mDeviceId);
            if (slaveState.mOnline == DevConnectState.OFFLINE) {
                stringBuffer.append(context.getString(R.string.text_offline));
            } else {
                switch (GlobalData.soLib.roomHandle.getSlaveType(device.mSubType)) {
                    case FB1_1:
                    case FB1_NEUTRAL_1:
                        // Channel letters use the same letter-then-state format as the SYLAREX
                        // feedback switches.
                        stringBuffer.append("A");
                        stringBuffer.append(slaveState.mSwitchA ? context.getString(R.string.text_turn_on) : context.getString(R.string.text_turn_off));
                        break;
                    case FB1_2:
                    case FB1_NEUTRAL_2:
                        stringBuffer.append("A");
                        stringBuffer.append(slaveState.mSwitchA ? context.getString(R.string.text_turn_on) : context.getString(R.string.text_turn_off));
                        stringBuffer.append("B");
                        stringBuffer.append(slaveState.mSwitchB ? context.getString(R.string.text_turn_on) : context.getString(R.string.text_turn_off));
                        break;
                    case FB1_3:
                    case FB1_NEUTRAL_3:
                        stringBuffer.append("A");
                        stringBuffer.append(slaveState.mSwitchA ? context.getString(R.string.text_turn_on) : context.getString(R.string.text_turn_off));
                        stringBuffer.append("B");
                        stringBuffer.append(slaveState.mSwitchB ? context.getString(R.string.text_turn_on) : context.getString(R.string.text_turn_off));
                        stringBuffer.append("C");
                        stringBuffer.append(slaveState.mSwitchC ? context.getString(R.string.text_turn_on) : context.getString(R.string.text_turn_off));
                        break;
                    case IO_MODULA:
                    case IO_MODULA_NEUTRAL:
                        stringBuffer.append("A");
                        stringBuffer.append(slaveState.mSwitchA ? context.getString(R.string.text_turn_on) : context.getString(R.string.text_turn_off));
                        stringBuffer.append("B");
                        stringBuffer.append(slaveState.mSwitchB ? context.getString(R.string.text_turn_on) : context.getString(R.string.text_turn_off));
                        stringBuffer.append("C");
                        stringBuffer.append(slaveState.mSwitchC ? context.getString(R.string.text_turn_on) : context.getString(R.string.text_turn_off));
                        stringBuffer.append("D");
                        stringBuffer.append(slaveState.mSwitchD ? context.getString(R.string.text_turn_on) : context.getString(R.string.text_turn_off));
                        break;
                    case CURTAIN:
                        stringBuffer.append(context.getString(R.string.text_curtain_open));
                        // Same divide-by-ten display as the WiFi curtain above.
                        stringBuffer.append(String.valueOf((float) slaveState.mCurtainState / 10));
                        stringBuffer.append("%");
                        break;
                    case DOOR_SENSOR:
                        // Each sensor shows one of two strings, chosen by mSensorState.
                        stringBuffer.append(context.getString(slaveState.mSensorState ? R.string.text_door_open : R.string.text_door_close));
                        break;
                    case MOTION_SENSOR:
                        stringBuffer.append(context.getString(slaveState.mSensorState ? R.string.text_has_people : R.string.text_no_people));
                        break;
                    case SMOKE_SENSOR:
                        stringBuffer.append(context.getString(slaveState.mSensorState ? R.string.text_has_smoke : R.string.text_no_smoke));
                        break;
                    case WATER_LEAK_SENSOR:
                        stringBuffer.append(context.getString(slaveState.mSensorState ? R.string.text_has_waterleak : R.string.text_no_waterleak));
                        break;
                    case DIMMER_SWITCH:
                        stringBuffer.append(context.getString(R.string.text_bulb_brightness));
                        // The brightness label is followed directly by mCurLight, for example 35.
                        stringBuffer.append(slaveState.mCurLight);
                        break;
                    default:
                        stringBuffer.append(context.getString(R.string.text_online));
                        break;
                }
            }
        } else {       //wifirc
            // Every other main type, including CAMERA, BGM and DOORBELL, is read through
            // getRcState, and only OFFLINE shows the offline text.
            if (GlobalData.soLib.rcHandle
                    .getRcState(GlobalData.currentHome.mHomeId, device.mDeviceId).mOnline == DevConnectState.OFFLINE) {
                stringBuffer.append(context.getString(R.string.text_offline));
            } else {
                stringBuffer.append(context.getString(R.string.text_online));
            }
        }
        return stringBuffer.toString();
    }

}
