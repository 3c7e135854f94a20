/*
 * Binds each condition of a scene being edited to one row of the scene_condition_item layout,
 * turning the condition's packed value into readable text. convert switches on the condition type.
 * Device-based types look up the device with SceneUtils.findConditionDevice and decode info.mValue
 * through GlobalData.soLib.conditionHandle; time-based types hide the device block and fill the
 * time block instead. The isTrigger flag given to the constructor decides whether a trigger's
 * duration is shown. Rendering reads shared state in GlobalData, including soLib and, for
 * remote-control rows, currentHome.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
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
 * 编辑情景中，已添加的条件列表
 */
public class ConditionAdapter extends CommonAdapter<ConditionInfo> {
    /**
     * Used for every string lookup in convert, so it must stay valid for as long as the adapter
     * binds rows.
     */
    private Context context;
    /**
     * True when the list holds trigger conditions. Only then do duration-capable rows (feedback
     * switches, door, motion, smoke, water leak and location) fill text_con_time from
     * info.mDuration; otherwise that text is cleared.
     */
    private boolean isTrigger;
    private List<DeviceInfo> deviceInfos;


    /**
     * Hands the row layout and the list to CommonAdapter, which calls convert for each item, and
     * keeps the context and trigger flag for rendering.
     */
    public ConditionAdapter(Context context, boolean isTrigger, List<ConditionInfo> data) {
        super(context, R.layout.scene_condition_item, data);
        this.context = context;
        this.isTrigger = isTrigger;
    }

    /**
     * Each branch sets both block visibilities and the texts it owns, so a row can switch between
     * the device block and the time block from one bind to the next.
     */
    @Override
    public void convert(ViewHolder holder, ConditionInfo info, final int position) {
        // Resets the button label to edit on each bind; only RF315M devices later replace it with
        // delete, so this line keeps every other row from showing delete.
        holder.setText(R.id.bnt_edit_con, context.getResources().getString(R.string.edit_txt));
        switch (info.mType) {
            case DEVICE:
                holder.getView(R.id.rl_dev_con).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_time_con).setVisibility(View.GONE);
                // A null result means the condition's device no longer exists, which falls through
                // to the deleted-device labels below.
                DeviceInfo hasDev = SceneUtils.findConditionDevice(info);
                if (hasDev != null) {
                    holder.setText(R.id.condition_name, AddDevUtils.getDeviceDisplayName(context, hasDev));
                    // mMainType picks the decoding scheme. RF315M rows get a fixed third-party
                    // label, a delete button and no time. SYLAREX rows decode by GlDevType sub
                    // type. Every other main type resolves a slave type through roomHandle.
                    switch (hasDev.mMainType) {
                        case RF315M:
                            holder.setText(R.id.bnt_edit_con, context.getResources().getString(R.string.text_delete));
                            holder.setText(R.id.text_action_name, context.getResources().getString(R.string.text_third_part_dev));

                            holder.setText(R.id.text_con_time, "");
                            break;
                        case SYLAREX:
                            // mSubType is used directly as an ordinal into GlDevType.values(), so
                            // it must lie within that enum's range. Sub types without a case leave
                            // the action and time texts as they were.
                            switch (GlDevType.values()[hasDev.mSubType]) {
                                case FEEDBACK_SWITCH_1:
                                case FEEDBACK_SWITCH_2:
                                case FEEDBACK_SWITCH_3:
                                case FEEDBACK_SWITCH_4:
                                    // Decodes mValue into per-channel flags: mXCtrl says channel X
                                    // takes part, and mXOn says whether it must be on or off.
                                    SwitchCtrlInfo switchCtrlInfo = GlobalData.soLib.conditionHandle.getFBSwicthConditionInfo(info.mValue);
                                    StringBuffer sb = new StringBuffer();
                                    // Channels are appended in A, B, C, D order, each as its
                                    // letter followed by the open or off string. For example, A
                                    // controlled and on plus C controlled and off gives "A" + open
                                    // + "C" + off, while B and D, not controlled, add nothing.
                                    if (switchCtrlInfo.mACtrl) {
                                        sb.append("A");
                                        if (switchCtrlInfo.mAOn) {
                                            sb.append(context.getResources().getString(R.string.text_open));
                                        } else {
                                            sb.append(context.getResources().getString(R.string.text_switch_off));
                                        }
                                    }
                                    if (switchCtrlInfo.mBCtrl) {
                                        sb.append("B");
                                        if (switchCtrlInfo.mBOn) {
                                            sb.append(context.getResources().getString(R.string.text_open));
                                        } else {
                                            sb.append(context.getResources().getString(R.string.text_switch_off));
                                        }
                                    }
                                    if (switchCtrlInfo.mCCtrl) {
                                        sb.append("C");
                                        if (switchCtrlInfo.mCOn) {
                                            sb.append(context.getResources().getString(R.string.text_open));
                                        } else {
                                            sb.append(context.getResources().getString(R.string.text_switch_off));
                                        }
                                    }
                                    if (switchCtrlInfo.mDCtrl) {
                                        sb.append("D");
                                        if (switchCtrlInfo.mDOn) {
                                            sb.append(context.getResources().getString(R.string.text_open));
                                        } else {
                                            sb.append(context.getResources().getString(R.string.text_switch_off));
                                        }
                                    }

                                    holder.setText(R.id.text_action_name, sb.toString());

                                    // A duration applies only to triggers, so condition lists
                                    // always show an empty time.
                                    if (isTrigger) {
                                        holder.setText(R.id.text_con_time, TimeUtils.formatDuration(context, info.mDuration));
                                    } else {
                                        holder.setText(R.id.text_con_time, "");
                                    }
                                    break;
                                case PLUG:
                                case PLUG_FOUR:
                                case PLUG_POWER:
                                    // A plug condition is either a power-mode condition, using
                                    // mIsPowerStart for power on or off, or a switch condition
                                    // that reads only channel A's state, even for the four-way
                                    // plug.
                                    PlugConditionInfo plugConditionInfo = GlobalData.soLib.conditionHandle.getWiFiSocketConditionInfo(info.mValue);
                                    if (plugConditionInfo.mIsPowerMode) {
                                        if (plugConditionInfo.mIsPowerStart) {
                                            holder.setText(R.id.text_action_name, context.getString(R.string.text_socket_power_on));
                                        } else {
                                            holder.setText(R.id.text_action_name, context.getString(R.string.text_socket_power_off));
                                        }
                                    } else {
                                        if (plugConditionInfo.mSwitchCtrlInfo.mAOn) {
                                            holder.setText(R.id.text_action_name, context.getString(R.string.text_socket_on));
                                        } else {
                                            holder.setText(R.id.text_action_name, context.getString(R.string.text_socket_off));
                                        }
                                    }
                                    holder.setText(R.id.text_con_time, "");
                                    break;
                                default:
                                    break;
                            }
                            break;
                        default:
                            // Main types other than RF315M and SYLAREX are looked up as slave
                            // devices by their sub type.
                            switch (GlobalData.soLib.roomHandle.getSlaveType(hasDev.mSubType)) {
                                case SECURITY_RC:
                                    // Reads the remote's live state in the current home, so
                                    // GlobalData.currentHome must be set before rows are bound.
                                    // Its mMacroPanelSafeMode flag is used below.
                                    SlaveStateInfo rcSlaveState = GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId, hasDev.mDeviceId);
                                    // The button number packed in mValue: 1 is set defend, 2 is
                                    // clear defend, 3 is link, and any other value falls to SOS.
                                    byte btnID = GlobalData.soLib.conditionHandle.getMacroBoradRoad(info.mValue);
                                    StringBuffer tipValue = new StringBuffer();
                                    tipValue.append(context.getResources().getString(R.string.text_press));

                                    switch (btnID) {
                                        case 1:
                                            tipValue.append(context.getResources().getString(R.string.text_set_defend));
                                            break;
                                        case 2:
                                            tipValue.append(context.getResources().getString(R.string.text_clear_defend));
                                            break;
                                        case 3:
                                            tipValue.append(context.getResources().getString(R.string.text_link));
                                            break;
                                        default:
                                            tipValue.append(context.getResources().getString(R.string.text_sos));
                                            break;
                                    }

                                    tipValue.append(context.getResources().getString(R.string.text_key));

                                    // While the panel is in safe mode, every button except link
                                    // (3) is marked invalid. For example, button 1 gives press +
                                    // set defend + key + "(" + invalid + ")", while button 3 gets
                                    // no suffix.
                                    if (rcSlaveState.mMacroPanelSafeMode && btnID != 3) {
                                        tipValue.append("(");
                                        tipValue.append(context.getResources().getString(R.string.text_invalid));
                                        tipValue.append(")");
                                    }
                                    holder.setText(R.id.text_action_name, tipValue.toString());
                                    holder.setText(R.id.text_con_time, "");
                                    break;
                                case DOOR_SENSOR:
                                    // The door, motion, smoke and water leak sensors all share
                                    // this single boolean decoder. True selects the open, people,
                                    // smoke or leak text, and false selects its opposite.
                                    boolean door = GlobalData.soLib.conditionHandle.getDoorMotionState(info.mValue);
                                    if (door) {
                                        holder.setText(R.id.text_action_name, context.getResources().getString(R.string.text_door_open));
                                    } else {
                                        holder.setText(R.id.text_action_name, context.getResources().getString(R.string.text_door_close));
                                    }
                                    if (isTrigger) {
                                        holder.setText(R.id.text_con_time, TimeUtils.formatDuration(context, info.mDuration));
                                    } else {
                                        holder.setText(R.id.text_con_time, "");
                                    }
                                    break;
                                case MOTION_SENSOR:
                                    boolean motion = GlobalData.soLib.conditionHandle.getDoorMotionState(info.mValue);
                                    if (motion) {
                                        holder.setText(R.id.text_action_name, context.getResources().getString(R.string.text_has_people));
                                    } else {
                                        holder.setText(R.id.text_action_name, context.getResources().getString(R.string.text_no_people));
                                    }
                                    if (isTrigger) {
                                        holder.setText(R.id.text_con_time, TimeUtils.formatDuration(context, info.mDuration));
                                    } else {
                                        holder.setText(R.id.text_con_time, "");
                                    }
                                    break;
                                case SMOKE_SENSOR:
                                    boolean smoke = GlobalData.soLib.conditionHandle.getDoorMotionState(info.mValue);
                                    if (smoke) {
                                        holder.setText(R.id.text_action_name, context.getResources().getString(R.string.text_has_smoke));
                                    } else {
                                        holder.setText(R.id.text_action_name, context.getResources().getString(R.string.text_no_smoke));
                                    }
                                    if (isTrigger) {
                                        holder.setText(R.id.text_con_time, TimeUtils.formatDuration(context, info.mDuration));
                                    } else {
                                        holder.setText(R.id.text_con_time, "");
                                    }
                                    break;
                                case WATER_LEAK_SENSOR:
                                    boolean waterleak = GlobalData.soLib.conditionHandle.getDoorMotionState(info.mValue);
                                    if (waterleak) {
                                        holder.setText(R.id.text_action_name, context.getResources().getString(R.string.text_has_waterleak));
                                    } else {
                                        holder.setText(R.id.text_action_name, context.getResources().getString(R.string.text_no_waterleak));
                                    }
                                    if (isTrigger) {
                                        holder.setText(R.id.text_con_time, TimeUtils.formatDuration(context, info.mDuration));
                                    } else {
                                        holder.setText(R.id.text_con_time, "");
                                    }
                                    break;
                                case FB1_1:
                                case FB1_2:
                                case FB1_3:
                                case FB1_NEUTRAL_1:
                                case FB1_NEUTRAL_2:
                                case FB1_NEUTRAL_3:
                                case IO_MODULA:
                                case IO_MODULA_NEUTRAL:
                                    // Same A to D rendering as the SYLAREX feedback switches.
                                    // Only controlled channels appear, so an all-clear value gives
                                    // an empty action text.
                                    SwitchCtrlInfo sdcSwitchCtrlInfo = GlobalData.soLib.conditionHandle.getFBSwicthConditionInfo(info.mValue);
                                    StringBuffer switchStringBuffer = new StringBuffer();
                                    if (sdcSwitchCtrlInfo.mACtrl) {
                                        switchStringBuffer.append("A");
                                        if (sdcSwitchCtrlInfo.mAOn) {
                                            switchStringBuffer.append(context.getResources().getString(R.string.text_open));
                                        } else {
                                            switchStringBuffer.append(context.getResources().getString(R.string.text_switch_off));
                                        }
                                    }
                                    if (sdcSwitchCtrlInfo.mBCtrl) {
                                        switchStringBuffer.append("B");
                                        if (sdcSwitchCtrlInfo.mBOn) {
                                            switchStringBuffer.append(context.getResources().getString(R.string.text_open));
                                        } else {
                                            switchStringBuffer.append(context.getResources().getString(R.string.text_switch_off));
                                        }
                                    }
                                    if (sdcSwitchCtrlInfo.mCCtrl) {
                                        switchStringBuffer.append("C");
                                        if (sdcSwitchCtrlInfo.mCOn) {
                                            switchStringBuffer.append(context.getResources().getString(R.string.text_open));
                                        } else {
                                            switchStringBuffer.append(context.getResources().getString(R.string.text_switch_off));
                                        }
                                    }
                                    if (sdcSwitchCtrlInfo.mDCtrl) {
                                        switchStringBuffer.append("D");
                                        if (sdcSwitchCtrlInfo.mDOn) {
                                            switchStringBuffer.append(context.getResources().getString(R.string.text_open));
                                        } else {
                                            switchStringBuffer.append(context.getResources().getString(R.string.text_switch_off));
                                        }
                                    }
                                    holder.setText(R.id.text_action_name, switchStringBuffer.toString());

                                    if (isTrigger) {
                                        holder.setText(R.id.text_con_time, TimeUtils.formatDuration(context, info.mDuration));
                                    } else {
                                        holder.setText(R.id.text_con_time, "");
                                    }
                                    break;

                                case MACRO_KEY_1:
                                case MACRO_KEY_4:
                                    // Turns the 1-based button number into a letter by subtracting
                                    // 1 and adding 65, the ASCII code of 'A'. Button 1 gives 'A'
                                    // and button 4 gives 'D', so the text reads press + "D" + key.
                                    char c = (char) ((byte) (GlobalData.soLib.conditionHandle.getMacroBoradRoad(info.mValue) - 1) + 65);
                                    StringBuffer macroStringBuffer = new StringBuffer();
                                    macroStringBuffer.append(context.getResources().getString(R.string.text_press));
                                    macroStringBuffer.append(c);
                                    macroStringBuffer.append(context.getResources().getString(R.string.text_key));

                                    holder.setText(R.id.text_action_name, macroStringBuffer.toString());
                                    holder.setText(R.id.text_con_time, "");
                                    break;
                            }
                            break;
                    }
                } else {
                    // The condition points to a device that findConditionDevice no longer finds.
                    // The row shows the deleted-device label, a single space as the action and no
                    // time.
                    holder.setText(R.id.condition_name, context.getResources().getString(R.string.text_had_del_decive));
                    holder.setText(R.id.text_action_name, " ");
                    holder.setText(R.id.text_con_time, "");
                }
                break;
            case TEMPERATURE:
                holder.getView(R.id.rl_dev_con).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_time_con).setVisibility(View.GONE);
                // Temperature and humidity rows show the device's raw mName, not the display name
                // that device conditions get from AddDevUtils.
                DeviceInfo temDevice = SceneUtils.findConditionDevice(info);
                if (temDevice != null) {
                    holder.setText(R.id.condition_name, temDevice.mName);
                    StringBuffer temStringBuffer = new StringBuffer();
                    temStringBuffer.append(context.getResources().getString(R.string.text_tem));
                    // Builds label + comparison + number + unit. For example, a bigger flag with
                    // value 30 renders as text_tem + text_bigger + "30°C".
                    if (GlobalData.soLib.conditionHandle.getTempHumBigger(info.mValue)) {
                        temStringBuffer.append(context.getResources().getString(R.string.text_bigger));
                    } else {
                        temStringBuffer.append(context.getResources().getString(R.string.text_smaller));
                    }

                    temStringBuffer.append(GlobalData.soLib.conditionHandle.getTempHumValue(info.mValue)).append("°C");

                    holder.setText(R.id.text_action_name, temStringBuffer.toString());
                } else {
                    holder.setText(R.id.condition_name, context.getResources().getString(R.string.text_had_del_decive));
                    holder.setText(R.id.text_action_name, " ");
                }
                holder.setText(R.id.text_con_time, "");
                break;
            case HUMIDITY:
                holder.getView(R.id.rl_dev_con).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_time_con).setVisibility(View.GONE);
                DeviceInfo humDevice = SceneUtils.findConditionDevice(info);
                if (humDevice != null) {
                    holder.setText(R.id.condition_name, humDevice.mName);

                    StringBuffer humStringBuffer = new StringBuffer();
                    humStringBuffer.append(context.getResources().getString(R.string.text_hum));
                    if (GlobalData.soLib.conditionHandle.getTempHumBigger(info.mValue)) {
                        humStringBuffer.append(context.getResources().getString(R.string.text_bigger));
                    } else {
                        humStringBuffer.append(context.getResources().getString(R.string.text_smaller));
                    }

                    // Humidity reuses the temperature decoders, so the same packed layout gives,
                    // for example, text_hum + text_smaller + "60%".
                    humStringBuffer.append(GlobalData.soLib.conditionHandle.getTempHumValue(info.mValue)).append("%");

                    holder.setText(R.id.text_action_name, humStringBuffer.toString());
                } else {
                    holder.setText(R.id.condition_name, context.getResources().getString(R.string.text_had_del_decive));
                    holder.setText(R.id.text_action_name, " ");
                }
                holder.setText(R.id.text_con_time, "");
                break;
            case VALID_TIME:
                // A valid-time window uses the time block: begin and end clock times, then the
                // repeat days.
                holder.getView(R.id.rl_dev_con).setVisibility(View.GONE);
                holder.getView(R.id.ll_time_con).setVisibility(View.VISIBLE);

                holder.setText(R.id.text_valid_time, context.getResources().getString(R.string.text_valid_time));
                holder.setText(R.id.start_time, context.getResources().getString(R.string.text_start_time) + TimeUtils.formatClock(info.mBegin));
                holder.setText(R.id.end_time, context.getResources().getString(R.string.text_end_time) + TimeUtils.formatClock(info.mEnd));

                // mWeek is narrowed to a byte before formatting, so only its low eight bits reach
                // formatWeekDays.
                holder.setText(R.id.repeat_ex, context.getResources().getString(R.string.text_repeat)
                        + TimeUtils.formatWeekDays((byte) info.mWeek, context));
                break;
            case LOCATION:
                holder.getView(R.id.rl_dev_con).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_time_con).setVisibility(View.GONE);
                holder.setText(R.id.condition_name, "");

                // A location condition carries a type (0 to 3) and an in or leave event, both
                // decoded from mValue. The device name stays empty except for type 2, which names
                // one device.
                byte type = GlobalData.soLib.conditionHandle.getLocationType(info.mValue);
                boolean isIn = GlobalData.soLib.conditionHandle.getLocationEvent(info.mValue);

                switch (type) {
                    case 0:
                        if (isIn) {
                            holder.setText(R.id.text_action_name, context.getResources().getString(R.string.text_all_part_in));
                        } else {
                            holder.setText(R.id.text_action_name, context.getResources().getString(R.string.text_all_part_leave));
                        }
                        break;
                    case 1:
                        // Type 1 shows one fixed text, whatever the in or leave event is.
                        holder.setText(R.id.text_action_name, context.getResources().getString(R.string.text_some_and_or_part_in));
                        break;
                    case 2:
                        // Only type 2 resolves a device. If it has been deleted, the name falls
                        // back to the deleted-device string and the action becomes a single space.
                        DeviceInfo locDevice = SceneUtils.findConditionDevice(info);
                        if (locDevice != null) {
                            holder.setText(R.id.condition_name, locDevice.mName);
                            if (isIn) {
                                holder.setText(R.id.text_action_name, context.getResources().getString(R.string.text_part_in));
                            } else {
                                holder.setText(R.id.text_action_name, context.getResources().getString(R.string.text_part_leave));
                            }
                        } else {
                            holder.setText(R.id.condition_name, R.string.text_had_del_decive);
                            holder.setText(R.id.text_action_name, " ");
                        }

                        break;
                    case 3:
                        if (isIn) {
                            holder.setText(R.id.text_action_name, context.getResources().getString(R.string.text_some_part_in));
                        } else {
                            holder.setText(R.id.text_action_name, context.getResources().getString(R.string.text_some_part_leave));
                        }
                        break;
                    default:
                        break;
                }
                // The duration is shown for triggers whatever the location type is, including
                // types that set no action text.
                if (isTrigger) {
                    holder.setText(R.id.text_con_time, TimeUtils.formatDuration(context, info.mDuration));
                } else {
                    holder.setText(R.id.text_con_time, "");
                }
                break;
            default:
                // Any mType without its own case, including timed control, lands here. The week
                // days go into start_time and the clock time into end_time, and the repeat text is
                // cleared because the days already appear.
                holder.getView(R.id.rl_dev_con).setVisibility(View.GONE);
                holder.getView(R.id.ll_time_con).setVisibility(View.VISIBLE);

                holder.setText(R.id.text_valid_time, context.getResources().getString(R.string.text_control_timing));
                holder.setText(R.id.start_time, TimeUtils.formatWeekDays((byte) info.mWeek, context));
                holder.setText(R.id.repeat_ex, "");
                holder.setText(R.id.end_time, TimeUtils.formatClock(info.mTime));
                break;
            case SECURITY_MODE:
                holder.getView(R.id.rl_dev_con).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_time_con).setVisibility(View.GONE);
                holder.setText(R.id.condition_name, "");
                // Security mode rows have no device name and the duration text is cleared.
                holder.setText(R.id.text_con_time, "");
                // Each of the four security types maps to one alarm text. Other values leave the
                // action text unchanged.
                switch (info.mSecurityType) {
                    case LEAVE:
                        holder.setText(R.id.text_action_name, context.getResources().getString(R.string.text_go_out_alarm));
                        break;
                    case HOME:
                        holder.setText(R.id.text_action_name, context.getResources().getString(R.string.text_at_home_alarm));
                        break;
                    case NIGHT:
                        holder.setText(R.id.text_action_name, context.getResources().getString(R.string.text_night_alarm));
                        break;
                    case DISARM:
                        holder.setText(R.id.text_action_name, context.getResources().getString(R.string.text_disalarm));
                        break;
                }
                break;
        }
        // Runs after every branch, so the edit or delete button is visible on every row that
        // finishes binding.
        holder.getView(R.id.bnt_edit_con).setVisibility(View.VISIBLE);
    }
}
