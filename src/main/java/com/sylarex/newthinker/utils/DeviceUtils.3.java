package com.sylarex.newthinker.utils;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.gl.AirConSubType;
import com.gl.CustomType;
import com.gl.DatabaseType;
import com.gl.DeviceInfo;
import com.gl.FeedbackSwitchState;
import com.gl.GlDevType;
import com.gl.RcStateInfo;
import com.gl.Rf315mType;

/**
 * Static helpers that pick a device icon from a DeviceInfo. Several branches read
 * GlobalData.currentHome and GlobalData.soLib, so both must already be set before these are
 * called.
 */
public class DeviceUtils {

    /************************* 公共 *************************/

    public static Drawable getDeviceDrawable(Context context, DeviceInfo deviceInfo) {
        // This stays null for any branch that assigns nothing, and that null is what the method
        // returns.
        Drawable drawable = null;

        // A null device gets the blank icon. A device whose main type is not handled gets null
        // instead (see the final default), so callers must handle null as well.
        if (deviceInfo == null) {
            return context.getResources().getDrawable(R.drawable.ui_icon_blank_select);
        }

        switch (deviceInfo.mMainType) {
            case AIR_CON:
                // mSubType is used as an ordinal of AirConSubType. A value outside the enum's
                // range throws ArrayIndexOutOfBoundsException instead of falling to the default.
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

            case BGM:
                drawable = context.getResources().getDrawable(R.drawable.icon_jdplay_normal);
                break;

            case CAMERA:
                drawable = context.getResources().getDrawable(R.drawable.room_shexiangtou_normal);
                break;
            case DOORBELL:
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

                // The same ordinal lookup runs here before the switch, so an out-of-range subtype
                // throws at this log line first.
                Log.e("gas", "getDevDrawableWithoutState: " + GlDevType.values()[deviceInfo.mSubType].name());
                switch (GlDevType.values()[deviceInfo.mSubType]) {
                    case THINKER_MINI:
                        drawable = context.getResources().getDrawable(R.drawable.homepage_thinkermini_normal);
                        break;

                    case THINKER:
                        // The THINKER that matches the current home's control-center MD5 gets the
                        // control-center icon, and the comparison ignores case. mMd5 must be
                        // non-null here.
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
                        // The icon follows the curtain's live position, not a fixed image.
                        drawable = context.getResources().getDrawable(getWifiCurtainIconRes(deviceInfo));
                        break;

                    case AC_MANAGE:
                        drawable = context.getResources().getDrawable(R.drawable.icon_ac_manager_normal);
                        break;

                    case FEEDBACK_SWITCH_1:
                        // The number passed must match the switch type's channel count, because it
                        // selects the icon family.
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
                // mSubType is read as an ordinal of CustomType, so it has the same range rule as
                // the other enum lookups.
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
                // mSubType is read as an ordinal of DatabaseType. Subtypes without a case leave
                // the drawable null.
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
                // The RC state is looked up by home and device id before the online check, so the
                // result must not be null.
                RcStateInfo rcStateInfo = GlobalData.soLib.rcHandle.getRcState(GlobalData.currentHome.mHomeId, deviceInfo.mDeviceId);
                // Only online RF devices get an icon
                switch (rcStateInfo.mOnline) {
                    // LOCAL and REMOTE both count as reachable and get the same icon. Any other
                    // online state returns null.
                    case LOCAL:
                    case REMOTE:
                        // mSubType is read as an ordinal of Rf315mType, so it has the same range
                        // rule as the other enum lookups.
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
                // Unlike the other branches, the slave type is resolved through the device handle
                // rather than by enum ordinal.
                switch (GlobalData.soLib.deviceHandle.getSlaveType(deviceInfo.mSubType)) {

                    // The neutral and non-neutral variants of each module share one icon.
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
                        // The door, smoke and water-leak sensors query the live sensor state on
                        // every call. When mSensorState is true they show the triggered icon.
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
                    case RELAY_BETTER:
                        drawable = context.getResources().getDrawable(R.drawable.room_zhongji_online);
                        break;
                    case DIMMER_SWITCH:
                        drawable = context.getResources().getDrawable(R.drawable.light_1);
                        break;
                    default:
                        // Unrecognized slave types get the blank icon rather than null, unlike the
                        // final default.
                        drawable = context.getResources().getDrawable(R.drawable.ui_icon_blank_select);
                        break;
                }
                break;


            // An unhandled main type returns null right away.
            default:
                return null;
        }

        return drawable;
    }

    // Maps the curtain position to one of ten icons
    private static int getWifiCurtainIconRes(DeviceInfo deviceInfo) {
        // The state is scaled to tenths and rounded half up. For example, 47 becomes 4.7 and
        // rounds to 5, giving curtain icon 5, while 44 rounds to 4.
        int value = Math.round(GlobalData.soLib.wifiDeviceHandle.getWifiCurtainState(GlobalData.currentHome.mHomeId,
                deviceInfo.mDeviceId) / 10.0f);
        // This is the fallback. Any rounded value outside 2..10 keeps icon 1, including 0 and 1 (a
        // state below 15) and anything above 10.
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
        // The switch state is read fresh from the native handle on every call, so the icon tracks
        // the current on/off state.
        FeedbackSwitchState state = GlobalData.soLib.wifiDeviceHandle.getFeedbackSwitchState(GlobalData.currentHome.mHomeId,
                deviceInfo.mDeviceId);
        // The caller passes the channel count of the switch type, so this picks the icon family
        // that matches the number of channels.
        switch (count) {
            case 1:
                return state.mSwitchA ?
                        R.drawable.homepage_wifi_fb2_a_normal :
                        R.drawable.homepage_wifi_fb2_a_off_normal;
            case 2:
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
                    // Only A and B both on is left at this point.
                    return R.drawable.homepage_wifi_fb2_ab_normal;
                }

            case 3:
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
                    // The seven other combinations are tested above, so only B on with A and C off
                    // reaches this icon.
                    return R.drawable.homepage_wifi_fb2_abc_b_normal;
                }
            // Every count other than 1, 2 or 3 lands here and uses the four-channel icons, so 4 is
            // not the only value that reaches this branch.
            default:
                // Each branch tests all four flags exactly, so the order of the checks does not
                // change the result.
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
                    // Fifteen of the sixteen A/B/C/D combinations are tested above, so the one
                    // left is all four channels on.
                    return R.drawable.homepage_wifi_io_1234_normal;
                }
        }
    }

}
