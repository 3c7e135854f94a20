package com.sylarex.newthinker.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.been.DevDrawableAndStateInfo;
import com.sylarex.newthinker.data.GlobalData;
import com.gl.AirConSubType;
import com.gl.CustomType;
import com.gl.DatabaseType;
import com.gl.DevConnectState;
import com.gl.DeviceInfo;
import com.gl.GlDevStateInfo;
import com.gl.GlDevType;
import com.gl.RcStateInfo;
import com.gl.Rf315mType;
import com.gl.SlaveStateInfo;
import com.garrafen.support.jdplay.api.JdDeviceManager;
import com.videogo.openapi.bean.EZDeviceInfo;

/**
 * Static helpers that map devices to icons and connection state, reading home and device state
 * through GlobalData.
 */
public class DeviceUtils {

    /**
     * Evaluates to 1101.
     */
    static int requestCode = 11 * 100 + 1;

    //获取图标及连接状态
    public static DevDrawableAndStateInfo buildDeviceDrawableState(Context activity, DeviceInfo device) {

        DevDrawableAndStateInfo drawableAndStateInfo = new DevDrawableAndStateInfo();
        // Both checks are needed because every state lookup below passes
        // GlobalData.currentHome.mHomeId, and the THINKER branches also read its mCtrlCenter.
        if (device != null && GlobalData.currentHome != null) {
            // mMainType must not be null, since switching on a null enum throws
            // NullPointerException.
            switch (device.mMainType) {
                case SYLAREX:
                    // The returned state object is dereferenced without a null check, so a state
                    // must exist for every SYLAREX device of the current home.
                    GlDevStateInfo stateInfo = GlobalData.soLib.glDeviceHandle.getGLDeviceStateInfo(GlobalData.currentHome.mHomeId, device.mDeviceId);
                    // State is copied before the subtype switch, so it is set even when the
                    // subtype falls through to the default icon.
                    drawableAndStateInfo.state = stateInfo.mState;
                    // mSubType is used directly as an index into GlDevType.values(), so it must be
                    // a valid ordinal of that enum. A negative or too large value throws
                    // ArrayIndexOutOfBoundsException before any icon is set. The same rule holds
                    // for AirConSubType, DatabaseType and CustomType below. Only the RF315M branch
                    // checks the bound first.
                    switch (GlDevType.values()[device.mSubType]) {
                        case THINKER:
                            switch (stateInfo.mState) {
                                // NEED_BIND_AGAIN shares the offline icon. Any other state,
                                // including LOCAL and REMOTE, falls to the online icon. Every
                                // SYLAREX subtype below follows this rule.
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    // The home's control center is recognised by comparing the
                                    // device's mMd5 with mCtrlCenter, ignoring case, and gets its
                                    // own icon. mMd5 must not be null here, or equalsIgnoreCase
                                    // throws NullPointerException.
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

                        // All three plug types share one icon pair.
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
                                    // Only the online icon depends on the device, through
                                    // getWifiCurtainIconRes. Offline always shows
                                    // curtain2_offline, the same icon the slave curtain uses.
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

                        case FEEDBACK_SWITCH_1:
                            switch (stateInfo.mState) {
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_fb2_a_off_offline);
                                    break;
                                default:
                                    // The second argument is the number of ways of the switch type
                                    // in the case label, 1 to 4. The offline icon is fixed per
                                    // count (a, ab, abc, abcd), and only the online icon depends
                                    // on the device.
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
                        // Any GlDevType without its own case shows the homepage_kelaiwo offline
                        // icon or the homepage_kalaiwo online icon.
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
                    SlaveStateInfo airConState = GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId, device.mDeviceId);
                    // AIR_CON state comes from slaveHandle, like SLAVE devices, not from rcHandle.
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
                        // Any air-con subtype other than AC and UNDERFLOOR_HEATING gets the
                        // slave_fresh icons.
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
                // Online means LOCAL or REMOTE, as for AIR_CON. The subtype is resolved separately
                // inside each state branch so the offline icon mirrors the online one.
                case RF315M:
                    RcStateInfo rcStateInfo = GlobalData.soLib.rcHandle.getRcState(GlobalData.currentHome.mHomeId, device.mDeviceId);
                    switch (rcStateInfo.mOnline) {
                        case LOCAL:
                        case REMOTE:
                            // Bounds check before indexing Rf315mType.values(). A subtype beyond
                            // the enum falls back to the online "others" icon. The break leaves
                            // the enclosing switch on mOnline, so the lookup below is skipped.
                            if (device.mSubType >= Rf315mType.values().length) {
                                drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_qitaanfang_normal);
                                break;
                            }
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

                        default:
                            // Same bound check for the offline branch, falling back to the offline
                            // "others" icon.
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
                // DATABASE and CUSTOM devices read state through rcHandle.getRcState, as RF315M
                // does. AC, TV and IPTV reuse the icons of the matching CUSTOM types.
                case DATABASE:
                    RcStateInfo rcStateInfoData = GlobalData.soLib.rcHandle.getRcState(GlobalData.currentHome.mHomeId, device.mDeviceId);
                    drawableAndStateInfo.state = rcStateInfoData.mOnline;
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
                        // Every other DatabaseType shows the jidinghe icons, the same pair CUSTOM
                        // uses for STB.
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
                        // Any CustomType without its own case shows the zidingyi icons.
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
                    SlaveStateInfo slaveState = GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId, device.mDeviceId);
                    drawableAndStateInfo.state = slaveState.mOnline;
                    // Slave subtypes are converted through getSlaveType instead of an ordinal
                    // lookup, so this branch does no values() indexing.
                    switch (GlobalData.soLib.deviceHandle.getSlaveType(device.mSubType)) {
                        case MOTION_SENSOR:
                            switch (slaveState.mOnline) {
                                case OFFLINE:
                                case NEED_BIND_AGAIN:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_rentiganyingqi_offline);
                                    break;
                                default:
                                    // mSensorState is read from a second getSlaveState call rather
                                    // than from slaveState fetched above. True selects the first
                                    // icon, false the second.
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
                                    // As for the motion sensor, mSensorState comes from a second
                                    // getSlaveState call. True selects the first icon.
                                    if (GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId, device.mDeviceId).mSensorState) {
                                        drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_menciganyingqi_on_normal);
                                    } else {
                                        drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_menciganyingqi_normal);
                                    }
                                    break;
                            }
                            break;
                        // Both lock versions share one icon pair and do not look at mSensorState.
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


                        // MACRO_KEY_1 and MACRO_KEY_4 show fixed icons, whatever their key state.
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
                        // Plain and neutral variants share icons. The count passed to
                        // getSwitchIcon matches the number of ways: 1 here, 2 and 3 for the next
                        // two groups, and 4 for the IO module.
                        case FB1_1:
                        case FB1_NEUTRAL_1:
                            switch (slaveState.mOnline) {
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.homepage_fb2_a_off_offline);
                                    break;
                                default:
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

                        // The IO module passes 4 to getSwitchIcon. Offline it shows the
                        // four-channel room_io_1234 icon.
                        case IO_MODULA:
                        case IO_MODULA_NEUTRAL:
                            switch (slaveState.mOnline) {
                                case NEED_BIND_AGAIN:
                                case OFFLINE:
                                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_io_1234_offline);
                                    break;
                                default:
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
                                    // Default for level 0, level 1 and any level outside 2 to 10,
                                    // so res is always set before the drawable is loaded.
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
                                    // Brightness bands are 0 for light_shutdown, 1 to 20 for
                                    // light_5, 21 to 40 for light_4, 41 to 60 for light_3, 61 to
                                    // 80 for light_2, and above 80 for light_1. The icon number
                                    // falls as brightness rises, so 50 selects light_3. A negative
                                    // value lands in the light_5 band.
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
                                    // The sensor flag again comes from a second getSlaveState
                                    // call. True selects the smoking icon.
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
                                    // The sensor flag again comes from a second getSlaveState
                                    // call. True selects the leaking icon.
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

                        // Any slave type without its own case shows the homepage_zhendongchuangan
                        // icons.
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
                // BGM state does not come from soLib. It depends only on whether JdDeviceManager
                // finds the device's mCamUid. A hit is reported as LOCAL, never REMOTE.
                case BGM:
                    // Logs at error level each time a BGM device is processed.
                    Log.e("DeviceUtils", "\u5237\u65b0\u80cc\u666f\u97f3\u4e50xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
                    // The manager is obtained with the application context, not with the Context
                    // passed in.
                    if (JdDeviceManager.getInstance(activity.getApplicationContext()).queryDeviceByUuid(device.mCamUid) == null) {
                        drawableAndStateInfo.state = DevConnectState.OFFLINE;
                        drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.icon_jdplay_offline);
                    } else {
                        drawableAndStateInfo.state = DevConnectState.LOCAL;
                        drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.icon_jdplay_normal);
                    }
                    break;
                // Camera state is not queried from soLib. Subtype 0 and any unlisted subtype are
                // always reported LOCAL. Only subtype 1 is checked against
                // GlobalData.ezDeviceInfos.
                case CAMERA:
                    switch (device.mSubType) {
                        case 0://IPC
                            drawableAndStateInfo.state = DevConnectState.LOCAL;
                            drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_shexiangtou_normal);
                            break;
                        case 1://萤石云
                            boolean ezonline = false;
                            // Entries are matched by serial against mCamUid. The for-each throws
                            // NullPointerException if GlobalData.ezDeviceInfos is null. A camera
                            // missing from the list stays offline.
                            for (EZDeviceInfo info : GlobalData.ezDeviceInfos) {
                                if (TextUtils.equals(info.getDeviceSerial(), device.mCamUid)) {
                                    // The first entry with a matching serial decides. Status 2
                                    // counts as offline and any other status as online. The loop
                                    // stops at that entry either way.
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
                // Only subtypes 0 and 1 set anything. For any other doorbell subtype, state and
                // devIcon keep the values the new object was created with.
                case DOORBELL:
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
                // Any other main type is reported LOCAL with the camera icon.
                default:
                    drawableAndStateInfo.state = DevConnectState.LOCAL;
                    drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.room_shexiangtou_normal);
                    break;
            }
        } else {
            // Without a device or a current home, the result carries only the add_icon drawable,
            // and state keeps its initial value. This is the only path that accepts a null device.
            drawableAndStateInfo.devIcon = activity.getResources().getDrawable(R.drawable.add_icon);
        }
        // The result is never null, and a fresh instance is returned on every call.
        return drawableAndStateInfo;
    }

}
