/*
 * Fills one RecyclerView row with either a trigger condition or a scene action, chosen by
 * ActionConditionData.type, which has values 0 and 1 for conditions and any other value for
 * actions. The constructor binds every view once. update then runs on each bind and shows one of
 * the two halves of the row layout. Condition rows read the packed ConditionInfo.mValue through
 * GlobalData.soLib.conditionHandle, find the related device with SceneUtils.getDeviceByCondition,
 * and format week and time values with TimeUtils. Because a holder is reused for different rows,
 * update resets some text views before it writes the values for the current kind.
 */
package com.sylarex.newthinker.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.been.ActionConditionData;
import com.sylarex.newthinker.been.MarcoActionInfo;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.AddDevUtils;
import com.sylarex.newthinker.utils.SceneUtils;
import com.sylarex.newthinker.utils.TimeUtils;
import com.gl.ConditionInfo;
import com.gl.DeviceInfo;
import com.gl.GlDevType;
import com.gl.PlugConditionInfo;
import com.gl.SlaveStateInfo;
import com.gl.SwitchCtrlInfo;

import java.util.List;

/**
 * Holds the views of one row of a mixed condition and action list and turns one list entry into
 * display text each time update is called.
 */
public class SceneActionConditionHolder extends RecyclerView.ViewHolder {
    /**
     * These are the two halves of the row layout, and update shows exactly one of them, the
     * condition half or the action half.
     */
    private LinearLayout llCondition;
    private LinearLayout llAction;

    /**
     * Inside the condition half, the device panel is shown for sensor, device, security and
     * location conditions, and the time panel for time-based conditions. update makes one of them
     * visible and hides the other.
     */
    private LinearLayout llDevCon;
    private LinearLayout llTimeCon;

    private TextView conName;
    private TextView conditionAction;
    private TextView startTime;
    private TextView repeat;
    private TextView endTime;
    private TextView duration;
    private TextView validTime;


    private TextView actionName;
    private TextView timeDely;
    private TextView action;

    private List<DeviceInfo> deviceInfos;
    private ImageView timeDelyIv, actionIv;
    /**
     * This is fixed when the holder is built and only decides whether the delay and action icons
     * show on action rows.
     */
    private boolean isAdmin;

    /**
     * Looks up every child view once so that update can reuse the references. isAdmin is stored
     * for the lifetime of the holder and is not re-read on later binds.
     */
    public SceneActionConditionHolder(View itemView, boolean isAdmin) {
        super(itemView);
        this.isAdmin = isAdmin;
        //init condition
        llCondition = itemView.findViewById(R.id.ll_condition_item);
        llAction = itemView.findViewById(R.id.ll_action_item);
        llDevCon = itemView.findViewById(R.id.rl_dev_con);
        llTimeCon = itemView.findViewById(R.id.ll_time_con);
        conName = itemView.findViewById(R.id.condition_name);
        conditionAction = itemView.findViewById(R.id.text_action_name);
        startTime = itemView.findViewById(R.id.start_time);
        repeat = itemView.findViewById(R.id.repeat_ex);
        endTime = itemView.findViewById(R.id.end_time);
        duration = itemView.findViewById(R.id.text_con_time);
        validTime = itemView.findViewById(R.id.text_valid_time);

        //init action
        actionName = itemView.findViewById(R.id.action_name);
        timeDely = itemView.findViewById(R.id.text_delay);
        action = itemView.findViewById(R.id.text_action);
        timeDelyIv = (ImageView) itemView.findViewById(R.id.img_delay);
        actionIv = (ImageView) itemView.findViewById(R.id.img_action);
    }


    /**
     * position indexes data.conditionInfos when data.type is 0 or 1, and data.actionInfos
     * otherwise. The caller must pass a position that is valid for the list matching the type. The
     * context comes from itemView and is used only to resolve string resources.
     */
    public void update(ActionConditionData data, int position) {
        Context context = itemView.getContext();
        switch (data.type) {
            // types 0 and 1 are condition rows; only type 0 shows a duration
            case 0:
            case 1:
                llCondition.setVisibility(View.VISIBLE);
                llAction.setVisibility(View.GONE);
                final ConditionInfo info = data.conditionInfos.get(position);
                // The duration view is cleared first because this holder may last have shown a row
                // with a duration. Only the LOCATION branch and some DEVICE subtypes write it
                // again, and only when data.type is 0.
                duration.setText("");
                switch (info.mType) {
                    // Any mType without its own case falls here and is shown as a weekly timer.
                    // The week mask is cast to byte for formatWeek and mTime is formatted as a
                    // time. repeat is blanked because this layout reuses the views that VALID_TIME
                    // fills.
                    default://timing by week and time
                        llDevCon.setVisibility(View.GONE);
                        llTimeCon.setVisibility(View.VISIBLE);
                        validTime.setText(context.getResources().getString(R.string.text_control_timing));
                        startTime.setText(TimeUtils.formatWeek((byte) info.mWeek, context));
                        repeat.setText("");
                        endTime.setText(TimeUtils.formatTime(info.mTime));
                        break;
                    // This is a validity window. Each of the three time views gets a localized
                    // label in front of its formatted value: begin time, end time and repeat
                    // weekdays.
                    case VALID_TIME:
                        llDevCon.setVisibility(View.GONE);
                        llTimeCon.setVisibility(View.VISIBLE);
                        validTime.setText(context.getResources().getString(R.string.text_valid_time));
                        startTime.setText(context.getResources().getString(R.string.text_start_time) + TimeUtils.formatTime(info.mBegin));
                        endTime.setText(context.getResources().getString(R.string.text_end_time) + TimeUtils.formatTime(info.mEnd));
                        repeat.setText(context.getResources().getString(R.string.text_repeat) +  TimeUtils.formatWeek((byte) info.mWeek, context));
                        break;
                    case TEMPERATURE:
                        llDevCon.setVisibility(View.VISIBLE);
                        llTimeCon.setVisibility(View.GONE);
                        // The condition's device is looked up, and null means the device is no
                        // longer found. In that case the deleted-device label is shown and
                        // conditionAction is set to a single space rather than left with old text.
                        DeviceInfo devTem = SceneUtils.getDeviceByCondition(info);
                        if (devTem != null) {
                            conName.setText(devTem.mName);
                            StringBuffer temStr = new StringBuffer();
                            temStr.append(context.getResources().getString(R.string.text_tem));
                            // Both the comparison direction and the threshold are decoded from the
                            // same mValue. For example, if getTempHumBigger returns true and
                            // getTempHumValue returns 25, the text becomes the temperature label,
                            // then the bigger label, then "25°C".
                            if (GlobalData.soLib.conditionHandle.getTempHumBigger(info.mValue)) {
                                temStr.append(context.getResources().getString(R.string.text_bigger));
                            } else {
                                temStr.append(context.getResources().getString(R.string.text_smaller));
                            }
                            temStr.append(GlobalData.soLib.conditionHandle.getTempHumValue(info.mValue)).append("°C");
                            conditionAction.setText(temStr.toString());
                        } else {
                            conName.setText(context.getResources().getString(R.string.text_had_del_decive));
                            conditionAction.setText(" ");
                        }
                        break;
                    case HUMIDITY:
                        llDevCon.setVisibility(View.VISIBLE);
                        llTimeCon.setVisibility(View.GONE);
                        // This mirrors the temperature branch. Only the leading label and the unit
                        // differ: the humidity label and "%" instead of "°C".
                        DeviceInfo devHum = SceneUtils.getDeviceByCondition(info);
                        if (devHum != null) {
                            conName.setText(devHum.mName);
                            StringBuffer humStr = new StringBuffer();
                            humStr.append(context.getResources().getString(R.string.text_hum));
                            if (GlobalData.soLib.conditionHandle.getTempHumBigger(info.mValue)) {
                                humStr.append(context.getResources().getString(R.string.text_bigger));
                            } else {
                                humStr.append(context.getResources().getString(R.string.text_smaller));
                            }
                            humStr.append(GlobalData.soLib.conditionHandle.getTempHumValue(info.mValue)).append("%");
                            conditionAction.setText(humStr.toString());
                        } else {
                            conName.setText(context.getResources().getString(R.string.text_had_del_decive));
                            conditionAction.setText(" ");
                        }
                        break;
                    case SECURITY_MODE:
                        llDevCon.setVisibility(View.VISIBLE);
                        llTimeCon.setVisibility(View.GONE);
                        // Security mode conditions have no device, so the action text is emptied
                        // and conName carries the mode label chosen from mSecurityType.
                        conditionAction.setText("");
                        switch (info.mSecurityType) {
                            case LEAVE:
                                conName.setText(R.string.text_go_out_alarm);
                                break;
                            case HOME:
                                conName.setText(R.string.text_at_home_alarm);
                                break;
                            case NIGHT:
                                conName.setText(R.string.text_night_alarm);
                                break;
                            case DISARM:
                                conName.setText(R.string.text_disalarm);
                                break;
                        }
                        break;
                    case LOCATION:
                        llDevCon.setVisibility(View.VISIBLE);
                        llTimeCon.setVisibility(View.GONE);
                        // conName starts empty because only location type 2 refers to a single
                        // device whose name can be shown.
                        conName.setText("");
                        // The location type and the enter or leave flag are both unpacked from
                        // mValue. Type 1 ignores the flag and uses one fixed label, while types 0,
                        // 2 and 3 choose between an "in" and a "leave" string.
                        byte type = GlobalData.soLib.conditionHandle.getLocationType(info.mValue);
                        boolean locationEvent = GlobalData.soLib.conditionHandle.getLocationEvent(info.mValue);
                        switch (type) {
                            case 0:
                                if (locationEvent) {
                                    conditionAction.setText(R.string.text_all_part_in);
                                } else {
                                    conditionAction.setText(R.string.text_all_part_leave);
                                }
                                break;
                            case 1:
                                conditionAction.setText(R.string.text_some_and_or_part_in);
                                break;
                            case 2:
                                // Type 2 is tied to one device. If that device can no longer be
                                // found, the deleted-device label replaces its name, just as in
                                // the device branches.
                                DeviceInfo info2 = SceneUtils.getDeviceByCondition(info);
                                if (info2 == null) {
                                    conName.setText(R.string.text_had_del_decive);
                                    conditionAction.setText(" ");
                                } else {
                                    conName.setText(info2.mName);
                                    if (locationEvent) {
                                        conditionAction.setText(R.string.text_part_in);
                                    } else {
                                        conditionAction.setText(R.string.text_part_leave);
                                    }
                                }
                                break;
                            case 3:
                                if (locationEvent) {
                                    conditionAction.setText(R.string.text_some_part_in);
                                } else {
                                    conditionAction.setText(R.string.text_some_part_leave);
                                }
                                break;
                        }
                        // A duration is only meaningful for data.type 0. For type 1 the view is
                        // cleared again, even though it was already emptied at the start of
                        // update.
                        if (data.type == 0) {
                            duration.setText(TimeUtils.formatDuration(context, info.mDuration));
                        } else {
                            duration.setText("");
                        }
                        break;
                    case DEVICE:
                        llDevCon.setVisibility(View.VISIBLE);
                        llTimeCon.setVisibility(View.GONE);
                        DeviceInfo dev = SceneUtils.getDeviceByCondition(info);
                        if (dev != null) {
                            // The row title uses AddDevUtils' display name rather than the raw
                            // mName used by the temperature and humidity branches.
                            conName.setText(AddDevUtils.getDeviceDisplayName(context, dev));
                            // RF315M devices get a fixed label. SYLAREX devices are matched
                            // through GlDevType. Every other main type is resolved through
                            // getSlaveType.
                            switch (dev.mMainType) {
                                case RF315M:
                                    conditionAction.setText(R.string.text_third_part_dev);
                                    break;
                                case SYLAREX:
                                    // mSubType is used directly as an ordinal into
                                    // GlDevType.values(). It must therefore lie between 0 and
                                    // values().length - 1, or the array access throws.
                                    switch (GlDevType.values()[dev.mSubType]) {
                                        case FEEDBACK_SWITCH_3:
                                        case FEEDBACK_SWITCH_4:
                                        case FEEDBACK_SWITCH_2:
                                        case FEEDBACK_SWITCH_1:
                                            // Each channel from A to D adds its letter and an open
                                            // or off label only when its Ctrl flag is set, with no
                                            // separator between channels. For example, with A
                                            // controlled and on and C controlled and off, the text
                                            // is "A" plus the open label, then "C" plus the off
                                            // label. If no flag is set, the text is empty.
                                            SwitchCtrlInfo switchInfo = GlobalData.soLib.conditionHandle.getFBSwicthConditionInfo(info.mValue);
                                            StringBuffer buffer = new StringBuffer();
                                            if (switchInfo.mACtrl) {
                                                buffer.append("A");
                                                if (switchInfo.mAOn) {
                                                    buffer.append(context.getResources().getString(R.string.text_open));
                                                } else {
                                                    buffer.append(context.getResources().getString(R.string.text_switch_off));
                                                }
                                            }
                                            if (switchInfo.mBCtrl) {
                                                buffer.append("B");
                                                if (switchInfo.mBOn) {
                                                    buffer.append(context.getResources().getString(R.string.text_open));
                                                } else {
                                                    buffer.append(context.getResources().getString(R.string.text_switch_off));
                                                }
                                            }
                                            if (switchInfo.mCCtrl) {
                                                buffer.append("C");
                                                if (switchInfo.mCOn) {
                                                    buffer.append(context.getResources().getString(R.string.text_open));
                                                } else {
                                                    buffer.append(context.getResources().getString(R.string.text_switch_off));
                                                }
                                            }
                                            if (switchInfo.mDCtrl) {
                                                buffer.append("D");
                                                if (switchInfo.mDOn) {
                                                    buffer.append(context.getResources().getString(R.string.text_open));
                                                } else {
                                                    buffer.append(context.getResources().getString(R.string.text_switch_off));
                                                }
                                            }
                                            conditionAction.setText(buffer.toString());
                                            // Feedback switch rows on a type 0 list also show how
                                            // long the state must hold, taken from info.mDuration.
                                            if (data.type == 0) {
                                                duration.setText(TimeUtils.formatDuration(context, info.mDuration));
                                            } else {
                                                duration.setText("");
                                            }
                                            break;
                                        case PLUG_POWER:
                                        case PLUG:
                                        case PLUG_FOUR:
                                            // Socket conditions are either power-based or
                                            // switch-based. In switch mode only channel A of the
                                            // embedded SwitchCtrlInfo is read, because the text
                                            // shows a single on or off state.
                                            PlugConditionInfo plugInfo = GlobalData.soLib.conditionHandle.getWiFiSocketConditionInfo(info.mValue);
                                            if (plugInfo.mIsPowerMode) {//电量的判断
                                                if (plugInfo.mIsPowerStart) {
                                                    conditionAction.setText(R.string.text_socket_power_on);
                                                } else {
                                                    conditionAction.setText(R.string.text_socket_power_off);
                                                }
                                            } else {//开关的判断
                                                if (plugInfo.mSwitchCtrlInfo.mAOn) {
                                                    conditionAction.setText(R.string.text_socket_on);
                                                } else {
                                                    conditionAction.setText(R.string.text_socket_off);
                                                }
                                            }
                                            break;
                                    }
                                    break;
                                default:
                                    // For main types other than RF315M and SYLAREX, the subtype is
                                    // converted by roomHandle.getSlaveType into the slave type
                                    // that the cases below match.
                                    switch (GlobalData.soLib.roomHandle.getSlaveType(dev.mSubType)) {
                                        case FB1_NEUTRAL_1:
                                        case FB1_NEUTRAL_2:
                                        case FB1_NEUTRAL_3:
                                        case FB1_1:
                                        case FB1_2:
                                        case FB1_3:
                                        case IO_MODULA:
                                        case IO_MODULA_NEUTRAL:
                                            // This uses the same A to D rendering as the SYLAREX
                                            // feedback switches, but for slave switch and IO
                                            // module types.
                                            SwitchCtrlInfo switchInfo = GlobalData.soLib.conditionHandle.getFBSwicthConditionInfo(info.mValue);
                                            // The channel letters and open or off labels are built
                                            // in the same way as in the SYLAREX feedback switch
                                            // branch above. Any change to the format must be made
                                            // in both places to keep them consistent.
                                            StringBuffer buffer = new StringBuffer();
                                            if (switchInfo.mACtrl) {
                                                buffer.append("A");
                                                if (switchInfo.mAOn) {
                                                    buffer.append(context.getResources().getString(R.string.text_open));
                                                } else {
                                                    buffer.append(context.getResources().getString(R.string.text_switch_off));
                                                }
                                            }
                                            if (switchInfo.mBCtrl) {
                                                buffer.append("B");
                                                if (switchInfo.mBOn) {
                                                    buffer.append(context.getResources().getString(R.string.text_open));
                                                } else {
                                                    buffer.append(context.getResources().getString(R.string.text_switch_off));
                                                }
                                            }
                                            if (switchInfo.mCCtrl) {
                                                buffer.append("C");
                                                if (switchInfo.mCOn) {
                                                    buffer.append(context.getResources().getString(R.string.text_open));
                                                } else {
                                                    buffer.append(context.getResources().getString(R.string.text_switch_off));
                                                }
                                            }
                                            if (switchInfo.mDCtrl) {
                                                buffer.append("D");
                                                if (switchInfo.mDOn) {
                                                    buffer.append(context.getResources().getString(R.string.text_open));
                                                } else {
                                                    buffer.append(context.getResources().getString(R.string.text_switch_off));
                                                }
                                            }
                                            conditionAction.setText(buffer.toString());
                                            // For these switch and IO module types, duration again
                                            // follows the data.type 0 rule.
                                            if (data.type == 0) {
                                                duration.setText(TimeUtils.formatDuration(context, info.mDuration));
                                            } else {
                                                duration.setText("");
                                            }
                                            break;
                                        case MOTION_SENSOR:
                                            // The motion, smoke, water leak and door branches all
                                            // decode the same boolean with getDoorMotionState.
                                            // Only the pair of labels chosen for true and false
                                            // differs.
                                            if (GlobalData.soLib.conditionHandle.getDoorMotionState(info.mValue)) {
                                                conditionAction.setText(context.getResources().getString(R.string.text_has_people));
                                            } else {
                                                conditionAction.setText(context.getResources().getString(R.string.text_no_people));
                                            }
                                            if (data.type == 0) {
                                                duration.setText(TimeUtils.formatDuration(context, info.mDuration));
                                            } else {
                                                duration.setText("");
                                            }
                                            break;
                                        case SMOKE_SENSOR:
                                            if (GlobalData.soLib.conditionHandle.getDoorMotionState(info.mValue)) {
                                                conditionAction.setText(context.getResources().getString(R.string.text_has_smoke));
                                            } else {
                                                conditionAction.setText(context.getResources().getString(R.string.text_no_smoke));
                                            }
                                            if (data.type == 0) {
                                                duration.setText(TimeUtils.formatDuration(context, info.mDuration));
                                            } else {
                                                duration.setText("");
                                            }
                                            break;
                                        case WATER_LEAK_SENSOR:
                                            if (GlobalData.soLib.conditionHandle.getDoorMotionState(info.mValue)) {
                                                // 有水
                                                conditionAction.setText(context.getResources().getString(R.string.text_has_waterleak));
                                            } else {
                                                // 无水
                                                conditionAction.setText(context.getResources().getString(R.string.text_no_waterleak));
                                            }
                                            if (data.type == 0) {
                                                duration.setText(TimeUtils.formatDuration(context, info.mDuration));
                                            } else {
                                                duration.setText("");
                                            }
                                            break;
                                        case DOOR_SENSOR:
                                            if (GlobalData.soLib.conditionHandle.getDoorMotionState(info.mValue)) {
                                                conditionAction.setText(context.getResources().getString(R.string.text_door_open));
                                            } else {
                                                conditionAction.setText(context.getResources().getString(R.string.text_door_close));
                                            }
                                            if (data.type == 0) {
                                                duration.setText(TimeUtils.formatDuration(context, info.mDuration));
                                            } else {
                                                duration.setText("");
                                            }
                                            break;
                                        case SECURITY_RC:
                                            // The live slave state is read for the current home
                                            // and this device, and is needed only for its
                                            // mMacroPanelSafeMode flag. The pressed key index is
                                            // decoded from mValue.
                                            SlaveStateInfo slaveInfo = GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId, dev.mDeviceId);
                                            byte macroKeyType = GlobalData.soLib.conditionHandle.getMacroBoradRoad(info.mValue);
                                            StringBuffer macroBuffer = new StringBuffer();
                                            macroBuffer.append(context.getResources().getString(R.string.text_press));
                                            // Key indexes 0 to 3 each select their own label. Any
                                            // other value falls back to the same label as index 0.
                                            switch (macroKeyType) {
                                                case 0:
                                                    macroBuffer.append(context.getResources().getString(R.string.text_sos));
                                                    break;
                                                case 1:
                                                    macroBuffer.append(context.getResources().getString(R.string.text_set_defend));
                                                    break;
                                                case 2:
                                                    macroBuffer.append(context.getResources().getString(R.string.text_clear_defend));
                                                    break;
                                                case 3:
                                                    macroBuffer.append(context.getResources().getString(R.string.text_link));
                                                    break;
                                                default:
                                                    macroBuffer.append(context.getResources().getString(R.string.text_sos));
                                                    break;
                                            }
                                            macroBuffer.append(context.getResources().getString(R.string.text_key));
                                            // When the panel is in safe mode, every key except
                                            // index 3 gets "(" plus the invalid label plus ")"
                                            // added after the key text.
                                            if (slaveInfo.mMacroPanelSafeMode) {
                                                if (macroKeyType != 3) {
                                                    macroBuffer.append("(");
                                                    macroBuffer.append(context.getResources().getString(R.string.text_invalid));
                                                    macroBuffer.append(")");
                                                }
                                            }
                                            conditionAction.setText(macroBuffer.toString());
                                            break;
                                        case MACRO_KEY_1:
                                        case MACRO_KEY_4:
                                            // The key number from getMacroBoradRoad is treated as
                                            // 1-based and turned into a letter by adding it to the
                                            // character code of 'A'. For example, road 1 gives 1 -
                                            // 1 + 65 = 65, which is 'A', and road 4 gives 68,
                                            // which is 'D'.
                                            char btn_char = (char) ((byte) (GlobalData.soLib.conditionHandle.getMacroBoradRoad(info.mValue) - 1) + 65);
                                            StringBuffer keyBuffer = new StringBuffer();
                                            keyBuffer.append(context.getResources().getString(R.string.text_press))
                                                    .append(btn_char)
                                                    .append(context.getResources().getString(R.string.text_key));
                                            conditionAction.setText(keyBuffer.toString());
                                            break;
                                    }
                                    break;
                            }
                        } else {
                            // If no device matches the condition, the row shows the deleted-device
                            // label, and a single space replaces any action text left from an
                            // earlier bind.
                            conName.setText(context.getResources().getString(R.string.text_had_del_decive));
                            conditionAction.setText(" ");
                        }
                        break;
                }
                break;
            // Any data.type other than 0 or 1 shows an action row. position then indexes
            // data.actionInfos instead of conditionInfos.
            default:
                llCondition.setVisibility(View.GONE);
                llAction.setVisibility(View.VISIBLE);
                MarcoActionInfo actionInfo = data.actionInfos.get(position);
                // A null deviceInfo means the action's device is gone, so fixed deleted and
                // unknown labels are used instead of asking SceneUtils for a name and value.
                if (actionInfo.deviceInfo == null) {
                    actionName.setText(R.string.text_had_del_decive);
                    action.setText(R.string.text_unknown);
                } else {
                    actionName.setText(SceneUtils.getActionName(context, actionInfo));
                    action.setText(SceneUtils.getActionValue(context, actionInfo));
                }
                // The delay text is set whether or not the device still exists, because
                // SceneUtils.getDelayText reads it from the action itself.
                timeDely.setText(SceneUtils.getDelayText(actionInfo, context));
                // The delay and action icons follow the isAdmin flag given to the constructor, so
                // both show or both hide on every action row of this holder.
                if (isAdmin) {
                    timeDelyIv.setVisibility(View.VISIBLE);
                    actionIv.setVisibility(View.VISIBLE);
                } else {
                    timeDelyIv.setVisibility(View.GONE);
                    actionIv.setVisibility(View.GONE);
                }
                break;
        }
    }
}
