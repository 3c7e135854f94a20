package com.sylarex.newthinker.utils;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.camera.CameraChannel;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.AirKeyType;
import com.sylarex.newthinker.remotebtnkey.study.KeyStudyUtils;
import com.sylarex.newthinker.view.CustomItemDialog;
import com.gl.AcPanelStateInfo;
import com.gl.CustomType;
import com.gl.DatabaseType;
import com.gl.DevConnectState;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.DeviceQuickInfo;
import com.gl.FeedbackSwitchState;
import com.gl.KeyInfo;
import com.gl.KeyType;
import com.gl.OrderInfo;
import com.gl.RcStateInfo;
import com.gl.SlaveStateInfo;
import com.gl.SlaveType;

import java.util.ArrayList;
import java.util.List;

public class DeviceUtils {
    static int requestCode = 1101;

    /**
     * Maps a key type to its shortcut icon. Every case overwrites the starting value, and
     * unmatched types get the automatic-mode icon.
     */
    private static int getKeyIconRes(KeyType type) {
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
            // CTL_WIND, CTL_COOL_WIND and CTL_WIND_SPEED share the wind-speed icon.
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
            // CTL_9 and CTL_10 share the same digit icon.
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

    /**
     * Returns a KeyStudyUtils only when a learned-key device has no stored code for the pressed
     * key and study was started; every other path sends a command, or does nothing, and returns
     * null. keyOrder is 1-based: key 1 reads quickInfoList index 0.
     */
    public static KeyStudyUtils sendQuickKey(
            final AppCompatActivity context,
            List<DeviceQuickInfo> quickInfoList,
            AcPanelStateInfo acPanelStateInfo,
            int keyOrder) {
        DeviceQuickInfo quickInfo;
        if (quickInfoList != null && !quickInfoList.isEmpty()) {
            if (GlobalData.editHost.mMainType == DeviceMainType.DATABASE) {
                RcStateInfo rcStateInfo = GlobalData.soLib.rcHandle.getRcState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                // A code file id of 0 blocks control for every database type except TV. Those
                // types get a toast and nothing is sent.
                if (rcStateInfo.mFileId == 0 && DatabaseType.values()[GlobalData.editHost.mSubType] != DatabaseType.TV) {
                    ToastUtils.showToast(context, R.string.text_ctr_fial_need_updata);
                } else {
                    quickInfo = quickInfoList.get(keyOrder - 1);
                    switch (DatabaseType.values()[GlobalData.editHost.mSubType]) {
                        case AC:
                            // 控制类型：0 电源，1 模式，2 温度，3 风速，4 风向
                            int ctrlType = 2;
                            int tempPlus = 0;
                            // Temperature keys keep ctrlType at 2, the temperature type from the
                            // note above. tempPlus is 1 only after a successful increase, so a
                            // decrease sends 2 with tempPlus 0.
                            switch (AirKeyType.values()[quickInfo.mKey]) {
                                case AIR_MODE:
                                    // Mode cycles through 0..4 and wraps, so 2 becomes 3 and 4
                                    // becomes 0.
                                    if (rcStateInfo.mAcMode == 4) {
                                        rcStateInfo.mAcMode = 0;
                                    } else {
                                        rcStateInfo.mAcMode++;
                                    }
                                    ctrlType = 1;
                                    break;
                                case AIR_SWITCH:
                                    if (rcStateInfo.mAcPowerState == 0) {
                                        rcStateInfo.mAcPowerState = 1;
                                    } else {
                                        rcStateInfo.mAcPowerState = 0;
                                    }
                                    ctrlType = 0;
                                    break;
                                case AIR_TEMP_MINUS:
                                    // The temperature stays within 16..30. At a bound the method
                                    // returns null without sending, so a press at 16 or 30 changes
                                    // nothing.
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
                                    // Wind direction cycles 0..4 like mode. Speed below cycles
                                    // 0..3, so 3 becomes 0.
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
                                // Any other air key is sent as a power command (type 0) with the
                                // state unchanged.
                                default:
                                    ctrlType = 0;
                                    break;
                            }
                            // The state fields were changed in place above. The call receives the
                            // new target state, not the key that was pressed.
                            LibRcCodeUtil.ctrlAcState(context, rcStateInfo, ctrlType, GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, tempPlus);
                            break;
                        default:
                            // The key value is cast to a byte, so only its low 8 bits reach the
                            // code lookup and the request.
                            byte ctrlInfo = (byte) quickInfo.mKey;
                            byte[] keyCode = LibRcCodeUtil.getKeyCode(context, rcStateInfo.mFileId, ctrlInfo, DatabaseType.values()[GlobalData.editHost.mSubType]);
                            // With no code for this file and key, nothing is sent and there is no
                            // toast.
                            if (keyCode != null) {
                                GlobalData.soLib.rcHandle.thinkerCtrlDbIrReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, keyCode,
                                        ctrlInfo);
                            }
                            break;
                    }
                }
            } else if (GlobalData.editHost.mMainType == DeviceMainType.SYLAREX) {
                // Being offline only shows a toast. The toggle below is still sent.
                if (GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId).mState == DevConnectState.OFFLINE) {
                    ToastUtils.showToast(context, R.string.text_dev_offline, 500);
                }
                FeedbackSwitchState switchState = GlobalData.soLib.feedbackSwitchHandle.getFeedbackSwitchState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                boolean onOff = false;
                // Keys 1..3 map to switches A..C. Any other keyOrder, including 0 or 5, reads
                // switch D but still sends keyOrder itself.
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
                // Sends the inverse of the current reported state, so the key acts as a toggle.
                GlobalData.soLib.feedbackSwitchHandle.feedbackSwitchCtrl(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, keyOrder, !onOff);
            } else if (GlobalData.editHost.mMainType == DeviceMainType.SLAVE && GlobalData.soLib.roomHandle.getSlaveType(GlobalData.editHost.mSubType) == SlaveType.AIR_CON_PANEL) {
                if (GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId).mOnline == DevConnectState.OFFLINE) {
                    ToastUtils.showToast(context, R.string.text_dev_offline, 500);
                }
                quickInfo = quickInfoList.get(keyOrder - 1);
                switch (AirKeyType.values()[quickInfo.mKey]) {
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
                    // Wind direction and other keys fall through here, so the unchanged panel
                    // state is sent again.
                    default:
                        break;
                }
                // acPanelStateInfo is changed in place, so the caller's object holds the new state
                // after this returns.
                GlobalData.soLib.thinkerHandle.thinkerCtrlAcPanelReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, acPanelStateInfo);
            } else if (CustomType.values()[GlobalData.editHost.mSubType] == CustomType.CUSTOM) {
                GlobalData.soLib.rcHandle.thinkerCtrlRcReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, (byte) quickInfoList.get(keyOrder - 1).mKey);
            } else {
                ArrayList<KeyInfo> keynameList = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                KeyStudyUtils studyUtils = new KeyStudyUtils(context, new Handler());
                studyUtils.setDevice(GlobalData.editHost);
                // requestKeyStudy returning false means the key still needs learning, so the
                // helper is handed back to the caller to keep it alive.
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
                FeedbackSwitchState switchState2 = GlobalData.soLib.feedbackSwitchHandle.getFeedbackSwitchState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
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
                GlobalData.soLib.feedbackSwitchHandle.feedbackSwitchCtrl(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, keyOrder, !onOff2);
            } else {
                final SlaveStateInfo deviceProperty = GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                if (deviceProperty.mOnline == DevConnectState.OFFLINE) {
                    ToastUtils.showToast(context, R.string.text_dev_offline, 500);
                }
                switch (GlobalData.soLib.roomHandle.getSlaveType(GlobalData.editHost.mSubType)) {
                    // Door locks ignore keyOrder and get one request with an empty string
                    // argument.
                    case DOORLOCK:
                    case DOORLOCK_V2:
                        GlobalData.soLib.thinkerHandle.thinkerCtrlDoorLockReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, "");
                        break;
                    default:
                        boolean state = false;
                        // Keys 1..3 pick switches A..C and anything else picks D, as in the branch
                        // above. The request sends the opposite value.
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
                        GlobalData.soLib.thinkerHandle.thinkerCtrlSwitchReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, keyOrder, !state);
                        break;
                }
            }
        }
        return null;
    }


    /**
     * Each device's list position becomes its order value. The cast to byte wraps beyond 127, so
     * position 128 is stored as -128.
     */
    public static void saveDeviceOrder(List<DeviceInfo> deviceList) {
        ArrayList<OrderInfo> orderInfos = new ArrayList<>();
        for (int i = 0; i < deviceList.size(); i++) {
            orderInfos.add(new OrderInfo(deviceList.get(i).mDeviceId, (byte) i));
        }
        // The whole list is sent in one call for the current home.
        GlobalData.soLib.roomHandle.roomDeviceOrder(GlobalData.currentHome.mHomeId, orderInfos);
    }

    /**
     * 摄像机的设置菜单
     *
     * @param context 当前界面
     * @param channel 菜单项点击后操作的摄像机
     */
    public static void showCameraMenu(final AppCompatActivity context, final CameraChannel channel) {
        List<String> data = new ArrayList<String>();
        // The menu contents depend on the camera subtype. Subtype 0 has three entries, subtype 1
        // has six, and all others have a different six. Entries appear in the order they are
        // added.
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
        // The listener gets the channel and activity so a tap can act on this camera.
        new CustomItemDialog.Builder().create(context,
                new HomeEditListAdapter2(context, data), new CameraMenuClickListener(channel, context)).show();
    }


    /**
     * Tints the title and icon with the selected tab colour, then posts a reset 300 ms later on
     * the view's message queue.
     */
    public static void applySelectedTint(View view, TextView titleView, ImageView iconView) {
        final int color = view.getContext().getResources().getColor(R.color.tab_text_color_sel);
        titleView.setTextColor(color);
        // Falls back to the background when the ImageView has no source drawable.
        Drawable drawable = iconView.getDrawable();
        if (drawable == null) {
            drawable = iconView.getBackground();
        }
        if (drawable != null) {
            // MULTIPLY keeps the icon's transparent areas and shading while applying the colour.
            drawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
        // The drawable may be null here when the icon has neither a source nor a background. The
        // reset is posted anyway, so the title is always handed to the runnable.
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
        // Also covers a null device.
        return false;
    }
}
