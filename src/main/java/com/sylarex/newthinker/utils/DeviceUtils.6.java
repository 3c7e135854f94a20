package com.sylarex.newthinker.utils;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.been.HomeQuickKeyInfo;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.AirKeyType;
import com.gl.CustomType;
import com.gl.DeviceQuickInfo;
import com.gl.FeedbackSwitchState;
import com.gl.GlDevType;
import com.gl.KeyInfo;
import com.gl.KeyType;
import com.gl.SlaveStateInfo;
import com.gl.SlaveType;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers that turn the device being edited into home-screen quick-key tiles.
 */
public class DeviceUtils {
    static int requestCode = 0x44D;

    /**
     * Builds the quick-key tiles for GlobalData.editHost in GlobalData.currentHome. Both, and
     * GlobalData.soLib, must be set before the call. Switch and slave tiles come in fixed way
     * order (1, 2, 3, 4), and remote tiles follow the stored quick-list order. A new list is
     * returned on every call: it is empty for unhandled types and never null.
     */
    public static List<HomeQuickKeyInfo> getHomeQuickKeys(Context context) {
        // Only the remote branches (main types 3 and 4) read the stored quick list. Switch and
        // slave devices build their tiles from live state and ignore it, although it is still
        // fetched.
        List<DeviceQuickInfo> infoList = GlobalData.soLib.k
                .getDeviceQuickList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        List<HomeQuickKeyInfo> keyList = new ArrayList<>();
        // Main type ordinals: 1 feedback switch, 2 slave, 3 preset remote (air conditioner, TV, set-top box), 4 custom remote
        int mainType = GlobalData.editHost.mMainType.ordinal();
        switch (mainType) {
            case 1: {
                // mSubType is used directly as a GlDevType ordinal, so it must be in range or the
                // lookup throws.
                GlDevType subType = GlDevType.values()[GlobalData.editHost.mSubType];
                // State is read once and shared by every tile below. Each tile's last argument is
                // 1 when its way is on and 0 when it is off.
                FeedbackSwitchState fbState = GlobalData.soLib.f.getFeedbackSwitchState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                switch (subType) {
                    // Way n always pairs KeyType.CTL_n, the icon pair with letter a to d, and
                    // switch field A to D. When adding or reordering ways, keep these three
                    // aligned, or a tile will show one way's state and control another.
                    case FEEDBACK_SWITCH_1: {
                        String name1 = GlobalData.soLib.c.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 1);
                        // TextUtils.isEmpty treats null and "" alike, so a missing or blank note
                        // name shows the default label.
                        keyList.add(new HomeQuickKeyInfo(TextUtils.isEmpty(name1) ? context.getResources().getString(R.string.text_fb_name_def) : name1, KeyType.CTL_1.ordinal(), KeyType.CTL_1, R.drawable.homequick_fb2_a_off, R.drawable.homequick_fb2_a_on, fbState.mSwitchA ? 1 : 0));
                        break;
                    }
                    case FEEDBACK_SWITCH_2: {
                        String name21 = GlobalData.soLib.c.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 1);
                        String name22 = GlobalData.soLib.c.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 2);
                        keyList.add(new HomeQuickKeyInfo(TextUtils.isEmpty(name21) ? context.getResources().getString(R.string.text_fb_name_def) : name21, KeyType.CTL_1.ordinal(), KeyType.CTL_1, R.drawable.homequick_fb2_a_off, R.drawable.homequick_fb2_a_on, fbState.mSwitchA ? 1 : 0));
                        keyList.add(new HomeQuickKeyInfo(TextUtils.isEmpty(name22) ? context.getResources().getString(R.string.text_fb_name_def) : name22, KeyType.CTL_2.ordinal(), KeyType.CTL_2, R.drawable.homequick_fb2_b_off, R.drawable.homequick_fb2_b_on, fbState.mSwitchB ? 1 : 0));
                        break;
                    }
                    case FEEDBACK_SWITCH_3: {
                        String name31 = GlobalData.soLib.c.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 1);
                        String name32 = GlobalData.soLib.c.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 2);
                        String name33 = GlobalData.soLib.c.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 3);
                        keyList.add(new HomeQuickKeyInfo(TextUtils.isEmpty(name31) ? context.getResources().getString(R.string.text_fb_name_def) : name31, KeyType.CTL_1.ordinal(), KeyType.CTL_1, R.drawable.homequick_fb2_a_off, R.drawable.homequick_fb2_a_on, fbState.mSwitchA ? 1 : 0));
                        keyList.add(new HomeQuickKeyInfo(TextUtils.isEmpty(name32) ? context.getResources().getString(R.string.text_fb_name_def) : name32, KeyType.CTL_2.ordinal(), KeyType.CTL_2, R.drawable.homequick_fb2_b_off, R.drawable.homequick_fb2_b_on, fbState.mSwitchB ? 1 : 0));
                        keyList.add(new HomeQuickKeyInfo(TextUtils.isEmpty(name33) ? context.getResources().getString(R.string.text_fb_name_def) : name33, KeyType.CTL_3.ordinal(), KeyType.CTL_3, R.drawable.homequick_fb2_c_off, R.drawable.homequick_fb2_c_on, fbState.mSwitchC ? 1 : 0));
                        break;
                    }
                    // The four-way variant passes note names as returned, with no default-label
                    // step, so an empty name gives an empty label.
                    case FEEDBACK_SWITCH_4:
                        keyList.add(new HomeQuickKeyInfo(GlobalData.soLib.c.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 1), KeyType.CTL_1.ordinal(), KeyType.CTL_1, R.drawable.homequick_fb2_a_off, R.drawable.homequick_fb2_a_on, fbState.mSwitchA ? 1 : 0));
                        keyList.add(new HomeQuickKeyInfo(GlobalData.soLib.c.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 2), KeyType.CTL_2.ordinal(), KeyType.CTL_2, R.drawable.homequick_fb2_b_off, R.drawable.homequick_fb2_b_on, fbState.mSwitchB ? 1 : 0));
                        keyList.add(new HomeQuickKeyInfo(GlobalData.soLib.c.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 3), KeyType.CTL_3.ordinal(), KeyType.CTL_3, R.drawable.homequick_fb2_c_off, R.drawable.homequick_fb2_c_on, fbState.mSwitchC ? 1 : 0));
                        keyList.add(new HomeQuickKeyInfo(GlobalData.soLib.c.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 4), KeyType.CTL_4.ordinal(), KeyType.CTL_4, R.drawable.homequick_fb2_d_off, R.drawable.homequick_fb2_d_on, fbState.mSwitchD ? 1 : 0));
                        break;
                    default:
                        break;
                }
                break;
            }
            case 2: {
                // Unlike the feedback branch, the slave type is resolved through the library
                // rather than by indexing an enum's values() with mSubType.
                SlaveType subType = GlobalData.soLib.c.getSlaveType(GlobalData.editHost.mSubType);
                SlaveStateInfo fhStateInfo = GlobalData.soLib.i.getSlaveState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                // Grouped by slave type ordinal: switches with one to four ways, door and curtain devices
                switch (subType.ordinal()) {
                    case 2:
                    case 3:
                        // Door types get one CTL_SWITCH tile. Its state is always 0 because no
                        // slave state is read for it.
                        keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_door_open), KeyType.CTL_SWITCH.ordinal(), KeyType.CTL_SWITCH, R.drawable.remote_switch_selector, R.drawable.ui_icon_switch_select, 0));
                        break;
                    case 4:
                    case 9: {
                        String name1 = GlobalData.soLib.c.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 1);
                        keyList.add(new HomeQuickKeyInfo(TextUtils.isEmpty(name1) ? context.getResources().getString(R.string.text_fb_name_def) : name1, KeyType.CTL_1.ordinal(), KeyType.CTL_1, R.drawable.homequick_fb2_a_off, R.drawable.homequick_fb2_a_on, fhStateInfo.mSwitchA ? 1 : 0));
                        break;
                    }
                    case 5:
                    case 10: {
                        String name21 = GlobalData.soLib.c.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 1);
                        String name22 = GlobalData.soLib.c.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 2);
                        keyList.add(new HomeQuickKeyInfo(TextUtils.isEmpty(name21) ? context.getResources().getString(R.string.text_fb_name_def) : name21, KeyType.CTL_1.ordinal(), KeyType.CTL_1, R.drawable.homequick_fb2_a_off, R.drawable.homequick_fb2_a_on, fhStateInfo.mSwitchA ? 1 : 0));
                        keyList.add(new HomeQuickKeyInfo(TextUtils.isEmpty(name22) ? context.getResources().getString(R.string.text_fb_name_def) : name22, KeyType.CTL_2.ordinal(), KeyType.CTL_2, R.drawable.homequick_fb2_b_off, R.drawable.homequick_fb2_b_on, fhStateInfo.mSwitchB ? 1 : 0));
                        break;
                    }
                    case 6:
                    case 11: {
                        String name31 = GlobalData.soLib.c.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 1);
                        String name32 = GlobalData.soLib.c.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 2);
                        String name33 = GlobalData.soLib.c.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 3);
                        keyList.add(new HomeQuickKeyInfo(TextUtils.isEmpty(name31) ? context.getResources().getString(R.string.text_fb_name_def) : name31, KeyType.CTL_1.ordinal(), KeyType.CTL_1, R.drawable.homequick_fb2_a_off, R.drawable.homequick_fb2_a_on, fhStateInfo.mSwitchA ? 1 : 0));
                        keyList.add(new HomeQuickKeyInfo(TextUtils.isEmpty(name32) ? context.getResources().getString(R.string.text_fb_name_def) : name32, KeyType.CTL_2.ordinal(), KeyType.CTL_2, R.drawable.homequick_fb2_b_off, R.drawable.homequick_fb2_b_on, fhStateInfo.mSwitchB ? 1 : 0));
                        keyList.add(new HomeQuickKeyInfo(TextUtils.isEmpty(name33) ? context.getResources().getString(R.string.text_fb_name_def) : name33, KeyType.CTL_3.ordinal(), KeyType.CTL_3, R.drawable.homequick_fb2_c_off, R.drawable.homequick_fb2_c_on, fhStateInfo.mSwitchC ? 1 : 0));
                        break;
                    }
                    case 7:
                    case 12:
                        // Logs the slave type at error level every time tiles are built for these
                        // types.
                        Log.e("DeviceUtils", "slaveType =  " + subType);
                        // Four-way I/O devices use the io icon pairs, and, like the four-way
                        // feedback switch, show note names without a default label.
                        keyList.add(new HomeQuickKeyInfo(GlobalData.soLib.c.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 1),
                                KeyType.CTL_1.ordinal(), KeyType.CTL_1, R.drawable.homequick_io1_normal, R.drawable.homequick_io1_select,
                                fhStateInfo.mSwitchA ? 1 : 0));
                        keyList.add(new HomeQuickKeyInfo(GlobalData.soLib.c.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 2),
                                KeyType.CTL_2.ordinal(), KeyType.CTL_2, R.drawable.homequick_io2_normal, R.drawable.homequick_io2_select,
                                fhStateInfo.mSwitchB ? 1 : 0));
                        keyList.add(new HomeQuickKeyInfo(GlobalData.soLib.c.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 3),
                                KeyType.CTL_3.ordinal(), KeyType.CTL_3, R.drawable.homequick_io3_normal, R.drawable.homequick_io3_select,
                                fhStateInfo.mSwitchC ? 1 : 0));
                        keyList.add(new HomeQuickKeyInfo(GlobalData.soLib.c.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 4),
                                KeyType.CTL_4.ordinal(), KeyType.CTL_4, R.drawable.homequick_io4_normal, R.drawable.homequick_io4_select,
                                fhStateInfo.mSwitchD ? 1 : 0));
                        break;
                    case 14:
                        // Curtain tiles have no on/off state, so the same drawable is passed for
                        // both states and the state is 0.
                        keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_curtain_open), KeyType.CTL_CURTAIN_OPEN.ordinal(), KeyType.CTL_CURTAIN_OPEN, R.drawable.ui_icon_curtainopen_select, R.drawable.ui_icon_curtainopen_select, 0));
                        keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_curtain_stop), KeyType.CTL_CURTAIN_STOP.ordinal(), KeyType.CTL_CURTAIN_STOP, R.drawable.ui_icon_curtainstop_select, R.drawable.ui_icon_curtainstop_select, 0));
                        keyList.add(new HomeQuickKeyInfo(context.getResources().getString(R.string.text_curtain_close), KeyType.CTL_CURTAIN_CLOSE.ordinal(), KeyType.CTL_CURTAIN_CLOSE, R.drawable.ui_icon_curtainclose_select, R.drawable.ui_icon_curtainclose_select, 0));
                        break;
                    // Slave types with no case here, such as 0, 1, 8, 13 and anything above 14,
                    // produce no tiles.
                    default:
                        break;
                }
                break;
            }
            case 3:
                // Sub types: 1 air conditioner, 2 TV, 3 set-top box
                switch (GlobalData.editHost.mSubType) {
                    case 1:
                        // Tiles follow the stored quick-list order, and a key stored twice appears
                        // twice.
                        for (DeviceQuickInfo info : infoList) {
                            // mKey is used directly as an AirKeyType ordinal, so a value at or
                            // beyond AirKeyType.values().length throws instead of being skipped.
                            // Only the six listed air keys produce tiles.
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
                            // TV key codes are raw numbers from the quick list, not enum ordinals.
                            // Digits "1" to "9" sit at codes 5 to 13 and "0" at 15, so code 5
                            // gives the "1" tile and code 15 the "0" tile. Codes with no case,
                            // such as 1, 2 or 14, are dropped without any log.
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
                                    // Digit tiles use the digit itself as the label, with no
                                    // string resource.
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
                                    // The screen key is sent as CTL_MODE, the same key type the
                                    // air conditioner's mode tile uses.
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
                            // Set-top box codes use a different numbering from TV codes. Digits
                            // "1" to "9" run from 0 to 8 and "0" is 9, so code 0 gives "1" here
                            // but the switch tile on a TV. The two tables cannot be shared.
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
                                    // Standby reuses CTL_SWITCH, the same key type the TV table
                                    // gives code 0.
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
                List<KeyInfo> allKeyList = GlobalData.soLib.k.getKeyList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                // The outer loop runs over the quick list, so tiles keep the quick-list order
                // rather than the key-list order.
                for (DeviceQuickInfo info : infoList) {
                    // Every quick entry is checked against the whole key list, so the cost is
                    // quick entries times keys. An entry whose key id is not in the key list adds
                    // nothing. If the key list holds the same id twice, both copies add a tile.
                    for (KeyInfo key : allKeyList) {
                        if (key.mKeyId == info.mKey) {
                            // For the CUSTOM sub type, the key's own icon value goes where the
                            // other branch passes a KeyType, and the key id is used without the
                            // minus-one shift. The CustomType.values() lookup needs mSubType to be
                            // a valid CustomType ordinal, and it is repeated for every match.
                            if (CustomType.values()[GlobalData.editHost.mSubType] == CustomType.CUSTOM) {
                                keyList.add(new HomeQuickKeyInfo(key.mName, key.mKeyId, key.mIcon,
                                        getKeyIconRes(key.mIcon), getKeyIconRes(key.mIcon), 0));
                            } else {
                                // Non-custom remotes store 1-based key ids, so id 1 selects
                                // KeyType.values()[0]. An id of 0, or one past the last KeyType,
                                // throws ArrayIndexOutOfBoundsException. The id passed second
                                // comes from getKeyId() here, not from mKeyId.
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
        // The list is empty when the main type ordinal is 0 or above 4, when the sub type has no
        // case, or when no quick entry matches.
        return keyList;
    }

}
