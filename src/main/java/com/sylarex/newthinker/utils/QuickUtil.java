/*
 * Opens the quick-control screen that suits a device tapped on the home page, and supplies each
 * quick key's icon. openQuickControl first reloads GlobalData.homeQuickKeyInfos. It then picks an
 * Activity from the device's main type and, inside that, its subtype. Some branches write shared
 * state in GlobalData before starting the screen. When no branch sets an intent, it falls back to
 * DeviceUtils.openDeviceDetail, except for AC_MANAGE, which shows a dialog and returns early.
 * getKeyIconRes maps a quick key's type to a drawable selector, and any type it does not list gets
 * a custom icon.
 */
package com.sylarex.newthinker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.been.HomeQuickKeyInfo;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.home.widget.AcPanelControlWidgetActivity;
import com.sylarex.newthinker.home.widget.AirControlWidgetActivity;
import com.sylarex.newthinker.home.widget.CenterAirControlWidgetActivity;
import com.sylarex.newthinker.home.widget.CenterHeatingWidgetActivity;
import com.sylarex.newthinker.home.widget.CurtainControlWidgetActivity;
import com.sylarex.newthinker.home.widget.CustomRemoteKeyWidgetActivity;
import com.sylarex.newthinker.home.widget.FbSwitchWidgetActivity;
import com.sylarex.newthinker.home.widget.IPTVControlWidgetActivity;
import com.sylarex.newthinker.home.widget.STBControlWidgetActivity;
import com.sylarex.newthinker.home.widget.SocketControlWidgetActivity;
import com.sylarex.newthinker.home.widget.SoundBoxControlWidgetActivity;
import com.sylarex.newthinker.home.widget.TVControlWidgetActivity;
import com.sylarex.newthinker.home.widget.WiFiCurtainControlWidgetActivity;
import com.sylarex.newthinker.jdplay.JdPlayControlActivity;
import com.sylarex.newthinker.securityalarm.HomeCameraRealplayActivity;
import com.gl.AirConSubType;
import com.gl.CustomType;
import com.gl.DatabaseType;
import com.gl.DeviceInfo;
import com.gl.GlDevType;
import com.gl.SlaveType;
import com.ixretro.play.DoorBellPlayActivity;

/**
 * @brief 快控处理工具函数
 */
public class QuickUtil {

    /**
     * 快控操作处理
     *
     * @param context            context
     * @param editCameraDevInfo  当前操作的设备
     */
    public static void openQuickControl(Context context, DeviceInfo editCameraDevInfo ) {
        // 获取快捷按键信息
        GlobalData.homeQuickKeyInfos = DeviceUtils.getHomeQuickKeys(context);

        // Stays null for any device that has no dedicated quick screen, and the check at the end
        // then opens the device detail page. The quick-key list loaded just above must be in place
        // before the switch, because the CUSTOM default branch tests its size.
        Intent intent = null;
        // In the SYLAREX, DATABASE and CUSTOM families, mSubType is read as an ordinal of that
        // family's enum. A value outside the enum's range throws ArrayIndexOutOfBoundsException,
        // and reordering those enums changes which screen opens.
        switch (editCameraDevInfo.mMainType) {
            case SYLAREX: {
                switch (GlDevType.values()[editCameraDevInfo.mSubType]) {
                    case PLUG:     //智能插座
                    case PLUG_POWER:
                    case PLUG_FOUR:
                        intent = new Intent(context, SocketControlWidgetActivity.class);
                        break;

                    // All four feedback-switch sizes share one switch screen. The SLAVE branch
                    // below sends FB1 switches, IO modules and door locks to that same screen.
                    case FEEDBACK_SWITCH_1:
                    case FEEDBACK_SWITCH_2:
                    case FEEDBACK_SWITCH_3:
                    case FEEDBACK_SWITCH_4:
                        intent = new Intent(context, FbSwitchWidgetActivity.class);
                        break;

                    // WiFi curtains get their own screen, separate from the
                    // CurtainControlWidgetActivity used for slave curtains and dimmers.
                    case WIFI_CURTAIN:   //Wifi 窗帘设备
                        intent = new Intent(context, WiFiCurtainControlWidgetActivity.class);
                        break;

                    case AC_MANAGE: //家电管理设备

                        // Requires an Activity context because of the cast. The dialog gets
                        // GlobalData.editHost's name and a CenterAirSlaveOpener that handles the
                        // choice. Returning here skips both startActivity and the detail-page
                        // fallback.
                        DialogUtils.showQuickItemDialog((Activity) context,
                                GlobalData.editHost.mName, true, new CenterAirSlaveOpener(context));
                        return;
                    // Any other SYLAREX subtype leaves intent null and ends at the device detail
                    // page.
                    default:
                        break;
                }
            }
            break;
            case AIR_CON: {
                // The subtype is read from GlobalData.editHost, not from the device argument, so
                // editHost must already be set. Only AC opens the central-air screen. Every other
                // AirConSubType opens the heating screen, so AIR_CON always ends with an intent.
                switch (AirConSubType.values()[GlobalData.editHost.mSubType]) {
                    case AC: {
                        intent = new Intent(context, CenterAirControlWidgetActivity.class);
                    }
                    break;

                    default: {
                        intent = new Intent(context, CenterHeatingWidgetActivity.class);
                    }
                    break;
                }
            }
            break;

            case DATABASE: {
                // Only TV, STB, IPTV and AC have screens here. Any other DatabaseType leaves
                // intent null and ends at the detail page.
                switch (DatabaseType.values()[editCameraDevInfo.mSubType]) {
                    case TV:
                        intent = new Intent(context, TVControlWidgetActivity.class);
                        break;
                    case STB:
                        intent = new Intent(context, STBControlWidgetActivity.class);
                        break;
                    case IPTV:
                        intent = new Intent(context, IPTVControlWidgetActivity.class);
                        break;
                    case AC:
                        intent = new Intent(context, AirControlWidgetActivity.class);
                        break;
                    default:
                        break;
                }
            }
            break;

            case CUSTOM: {
                switch (CustomType.values()[editCameraDevInfo.mSubType]) {
                    case TV:
                        intent = new Intent(context, TVControlWidgetActivity.class);
                        break;
                    case STB:
                        intent = new Intent(context, STBControlWidgetActivity.class);
                        break;
                    case IPTV:
                    // Projectors reuse the IPTV control screen.
                    case PROJECTOR:  //投影仪
                        intent = new Intent(context, IPTVControlWidgetActivity.class);
                        break;
                    case SOUNDBOX: {
                        Log.e("showQuickDialog", " type: SOUNDBOX");
                        intent = new Intent(context, SoundBoxControlWidgetActivity.class);
                    }
                    break;
                    default: {
                        // The custom-key screen opens only when at least one quick key was loaded
                        // at the top of this method. With an empty list, intent stays null and the
                        // detail page opens instead.
                        if (GlobalData.homeQuickKeyInfos.size() != 0) {
                            intent = new Intent(context, CustomRemoteKeyWidgetActivity.class);
                        }
                    }

                    break;

                }


            }
            break;
            case SLAVE: {
                SlaveType slaveType;
                // Slave subtypes are translated through GlobalData.soLib.roomHandle rather than by
                // enum ordinal. If that call returned null, switching on it would throw
                // NullPointerException.
                slaveType = GlobalData.soLib.roomHandle
                        .getSlaveType(editCameraDevInfo.mSubType);

                switch (slaveType) {
                    // Curtains and dimmer switches share the curtain screen.
                    case CURTAIN:  //窗帘
                    case DIMMER_SWITCH:  //调光开关

                        intent = new Intent(context, CurtainControlWidgetActivity.class);
                        break;

                    case FB1_1:
                    case FB1_NEUTRAL_1:
                    case FB1_2:
                    case FB1_NEUTRAL_2:
                    case FB1_3:
                    case FB1_NEUTRAL_3:
                    case IO_MODULA:
                    case IO_MODULA_NEUTRAL:
                    case DOORLOCK: {

                        intent = new Intent(context, FbSwitchWidgetActivity.class);
                        break;
                    }
                    // Air-conditioner panels are the only slave type that opens the AC panel
                    // screen.
                    case AIR_CON_PANEL: {
                        intent = new Intent(context, AcPanelControlWidgetActivity.class);
                        break;
                    }
                    default:
                        break;
                }
            }
            break;

            case BGM: {
                // Every BGM device opens the same player control screen, whatever its subtype.
                intent = new Intent(context, JdPlayControlActivity.class);
            }
            break;

            case DOORBELL: {
                // Copies the current home into editHome before opening the door-bell player. The
                // player receives the device only as its camera UID in the "did" extra.
                GlobalData.editHome = GlobalData.currentHome;
                intent = new Intent();
                intent.setClass(context, DoorBellPlayActivity.class);
                intent.putExtra("did", editCameraDevInfo.mCamUid);
            }
            break;

            case CAMERA: {
                // The device is stored in GlobalData.editCameraDevInfo rather than put in the
                // intent. Only the boolean LIVE_VIEW extra travels with the intent.
                GlobalData.editCameraDevInfo = editCameraDevInfo;
                intent = new Intent(context, HomeCameraRealplayActivity.class);
                intent.putExtra("LIVE_VIEW", true);

            }
            break;

            default:
                break;
        }

        // Reached by every branch except AC_MANAGE. A null intent means there is no quick screen,
        // so openDeviceDetail is called with false instead.
        if (intent != null) {
            context.startActivity(intent);
        } else {
            DeviceUtils.openDeviceDetail(context, false);
        }
    }



    /**
     * 返回快控图标
     * @param info 对应快控按键.
     * @return 快捷图标
     */
    public static int getKeyIconRes(HomeQuickKeyInfo info) {
        // Each listed key type maps to its own selector drawable. Switching on a null keyType
        // throws NullPointerException.
        int result;
        switch (info.keyType) {
            case CTL_SWITCH:
                result = R.drawable.remote_switch_selector;
                break;

            case CTL_AVTV:
                result = R.drawable.remote_tvav_selector;
                break;

            case CTL_EXIT:
                result = R.drawable.remote_exit_selector;
                break;

            case CTL_RETURN:
                result = R.drawable.remote_return_selector;
                break;

            case CTL_VOL_UP:
                result = R.drawable.remote_volup_selector;
                break;

            case CTL_VOL_DOWN:
                result = R.drawable.remote_voldown_selector;
                break;

            case CTL_CH_UP:
                result = R.drawable.remote_chup_selector;
                break;

            case CTL_CH_DOWN:
                result = R.drawable.remote_chdown_selector;
                break;

            case CTL_MUTE:
                result = R.drawable.remote_mute_selector;
                break;

            case CTL_FORWARD:
                result = R.drawable.remote_forward_selector;
                break;

            case CTL_BACKWARD:
                result = R.drawable.remote_backward_selector;
                break;

            case CTL_NEXT:
                result = R.drawable.remote_next_selector;
                break;

            case CTL_PRE:
                result = R.drawable.remote_pre_selector;
                break;

            // The play/stop key always shows the stop selector; this method has no separate play
            // icon.
            case CTL_PLAY_STOP:
                result = R.drawable.remote_stop_selector;
                break;

            case CTL_REPEAT:
                result = R.drawable.remote_repeat_selector;
                break;

            case CTL_RANDOM:
                result = R.drawable.remote_random_selector;
                break;

            case CTL_MOVE_OUT:
                result = R.drawable.remote_moveout_selector;
                break;

            case CTL_MENU:
                result = R.drawable.remote_menu_selector;
                break;

            case CTL_COLLECT:
                result = R.drawable.remote_collect_selector;
                break;

            case CTL_SET:
                result = R.drawable.remote_set_selector;
                break;

            case CTL_DEL:
                result = R.drawable.remote_del_selector;
                break;

            // CTL_ROUND_BTN maps to remote_roundbin_selector.
            case CTL_ROUND_BTN:
                result = R.drawable.remote_roundbin_selector;
                break;

            case CTL_AUTO:
                result = R.drawable.remote_auto_selector;
                break;

            case CTL_COOL_WIND:
                result = R.drawable.remote_coolwind_selector;
                break;

            case CTL_WIND_SPEED:
                result = R.drawable.remote_windspeed_selector;
                break;

            case CTL_O2:
                result = R.drawable.remote_o2_selector;
                break;

            case CTL_WIND_DIR:
                result = R.drawable.remote_winddir_selector;
                break;

            case CTL_TIME:
                result = R.drawable.remote_time_selector;
                break;

            case CTL_WIND_CLASS:
                result = R.drawable.remote_windclass_selector;
                break;

            case CTL_DRY:
                result = R.drawable.remote_dry_selector;
                break;

            case CTL_HEAT:
                result = R.drawable.remote_heat_selector;
                break;

            case CTL_COOL:
                result = R.drawable.remote_cool_selector;
                break;

            case CTL_WIND:
                result = R.drawable.remote_wind_selector;
                break;

            case CTL_MODE:
                result = R.drawable.remote_mode_selector;
                break;

            case CTL_SLEEP:
                result = R.drawable.remote_sleep_selector;
                break;

            case CTL_LIGHT:
                result = R.drawable.remote_light_selector;
                break;

            case CTL_CURTAIN_OPEN:
                result = R.drawable.remote_copen_selector;
                break;

            case CTL_CURTAIN_CLOSE:
                result = R.drawable.remote_cclose_selector;
                break;

            case CTL_CURTAIN_STOP:
                result = R.drawable.remote_cstop_selector;
                break;

            case CTL_OUTLET:
                result = R.drawable.remote_outlet_selector;
                break;

            case CTL_PLUG:
                result = R.drawable.remote_plug_selector;
                break;

            case CTL_OK:
                result = R.drawable.remote_ok_selector;
                break;

            case CTL_UP:
                result = R.drawable.remote_up_selector;
                break;

            case CTL_DOWN:
                result = R.drawable.remote_down_selector;
                break;

            case CTL_LEFT:
                result = R.drawable.remote_left_selector;
                break;

            case CTL_RIGHT:
                result = R.drawable.remote_right_selector;
                break;

            // Digit keys 0 to 9 each map to the matching numbered selector, remote_ctl0 to
            // remote_ctl9.
            case CTL_0:
                result = R.drawable.remote_ctl0_selector;
                break;

            case CTL_1:
                result = R.drawable.remote_ctl1_selector;
                break;

            case CTL_2:
                result = R.drawable.remote_ctl2_selector;
                break;

            case CTL_3:
                result = R.drawable.remote_ctl3_selector;
                break;

            case CTL_4:
                result = R.drawable.remote_ctl4_selector;
                break;
            case CTL_5:
                result = R.drawable.remote_ctl5_selector;
                break;

            case CTL_6:
                result = R.drawable.remote_ctl6_selector;
                break;

            case CTL_7:
                result = R.drawable.remote_ctl7_selector;
                break;

            case CTL_8:
                result = R.drawable.remote_ctl8_selector;
                break;

            case CTL_9:
                result = R.drawable.remote_ctl9_selector;
                break;

            // The light on and off keys have their own icons, distinct from the general CTL_LIGHT
            // selector above.
            case CTL_LIGHT_ON:
                result = R.drawable.remote_light_on_selector;
                break;

            case CTL_LIGHT_OFF:
                result = R.drawable.remote_light_off_selector;
                break;

            // Any key type without a case here gets the generic custom selector. A newly added key
            // type therefore still returns a valid drawable until it is given its own case.
            default:
                result = R.drawable.remote_custom_selector;
                break;
        }
        return result;
    }

}
