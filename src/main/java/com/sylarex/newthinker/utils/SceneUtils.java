/*
 * Builds the texts and lists the scene editor shows. It reads the current home through
 * GlobalData.soLib and the scene being edited through GlobalData.macroFullInfo. Action helpers
 * turn a MarcoActionInfo into a device name, a value text and a delay text, and getDeviceAllInfos
 * lists the devices that can take an action, one row per switch road when asked. On the condition
 * side, a device is classified into a ConditionDevType and marked when the scene's triggers or
 * limits already use it; loadConditionDevices builds the full list on a worker thread. Methods
 * that read the home's devices or rooms need GlobalData.currentHome to be set.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.gl.ActionInfo;
import com.gl.ConditionInfo;
import com.gl.ConditionType;
import com.gl.DatabaseType;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.GlDevType;
import com.gl.MacroActionType;
import com.gl.MemberInfo;
import com.gl.PlugConditionInfo;
import com.gl.RoomInfo;
import com.gl.SlaveType;
import com.gl.SwitchCtrlInfo;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.been.ConditionDevInfo;
import com.sylarex.newthinker.been.DeviceAllInfo;
import com.sylarex.newthinker.been.Fb1ConditionAddDetial;
import com.sylarex.newthinker.been.MarcoActionInfo;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.ConditionDevType;

import java.util.ArrayList;
import java.util.List;

/**
 * Scene helpers: texts of who may use something, of an action and of its delay; the devices a
 * scene's conditions refer to; the devices offered as conditions and actions, with what of them
 * the scene being edited (GlobalData.macroFullInfo) already uses, its triggers and its limits.
 */
public class SceneUtils {
    private static final String ADMIN = "admin";

    /**
     * "" is everybody, "admin" the administrator alone, else the members listed ("b,c,a,"), shown
     * by their notes.
     */
    public static String getMembersText(Context context, String members) {
        if (TextUtils.isEmpty(members)) {
            return context.getString(R.string.text_all_members);
        }
        if (ADMIN.equals(members)) {
            return context.getString(R.string.text_admin_only);
        }
        // With no current home no notes are known, so every account is shown as written.
        List<MemberInfo> known = GlobalData.currentHome == null ? new ArrayList<MemberInfo>()
                : GlobalData.soLib.homeHandle.getHomeMemberList(GlobalData.currentHome.mHomeId);
        StringBuilder sb = new StringBuilder();
        // String.split drops trailing empty parts, so "b,c,a," yields three accounts. An empty
        // part between two commas is skipped below.
        for (String account : members.split(",")) {
            if (account.isEmpty()) {
                continue;
            }
            String name = account;
            // The loop does not stop at a match, so if two members share an account, the last one
            // with a note wins. A member with an empty note leaves the account name.
            for (MemberInfo member : known) {
                if (account.equals(member.mAccount) && !TextUtils.isEmpty(member.mNote)) {
                    name = member.mNote;
                }
            }
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(name);
        }
        return sb.toString();
    }

    public static String getAuthorityMembersText(Context context, String members) {
        return getMembersText(context, members);
    }

    /** The current home's device with the condition's md5 and channel, or null. */
    public static DeviceInfo findConditionDevice(ConditionInfo condition) {
        // The first device matching both md5 (compared null-safely) and sub id wins. This needs
        // GlobalData.currentHome to be set.
        for (DeviceInfo device : GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId)) {
            if (TextUtils.equals(device.mMd5, condition.mMd5) && device.mSubId == condition.mSubId) {
                return device;
            }
        }
        return null;
    }

    public static DeviceInfo getDeviceByCondition(ConditionInfo condition) {
        return findConditionDevice(condition);
    }

    /** The name of the device an action acts on. */
    public static String getActionName(Context context, MarcoActionInfo action) {
        return action.deviceInfo == null ? context.getString(R.string.text_unknown) : action.deviceInfo.mName;
    }

    /** What an action does: the roads a switch turns on and off, else on or off. */
    public static String getActionValue(Context context, MarcoActionInfo action) {
        ActionInfo info = action.actionInfo;
        // Empty text for a JDPLAY action, or when the action lacks its info or its device.
        if (info == null || info.mType == MacroActionType.JDPLAY || action.deviceInfo == null) {
            return "";
        }
        // Only slave switches get the per-road text; every other device reads as on or off from
        // the value.
        if (action.deviceInfo.mMainType == DeviceMainType.SLAVE && isSwitch(action.deviceInfo)) {
            return getStateText(info.mValue, context).toString();
        }
        return context.getString(isOff(info.mValue) ? R.string.text_turn_off : R.string.text_turn_on);
    }

    private static boolean isOff(String value) {
        // Off means null, empty, or digits that are all zero. "0" and "000" are off, while "01"
        // and "1" are on.
        return value == null || value.isEmpty() || value.matches("0+");
    }

    /** "Delay 5s" for an action run 5 s after the scene starts; "" for none. */
    public static String getDelayText(MarcoActionInfo action, Context context) {
        int delay = action.actionInfo == null ? 0 : action.actionInfo.mDelay;
        // A delay of 0 means none. Any other value, negative included, goes into the format
        // string.
        return delay == 0 ? "" : context.getString(R.string.scene_delay_seconds, delay);
    }

    /** The roads a switch action controls, each with on or off: "A on B off". */
    public static StringBuilder getStateText(String value, Context context) {
        SwitchCtrlInfo info = GlobalData.soLib.actionHandle.getFeedbackSwicthActionInfo(value);
        StringBuilder sb = new StringBuilder();
        // The arrays index the roads 0 to 3, so 'A' + i names them A to D.
        boolean[] ctrl = {info.mACtrl, info.mBCtrl, info.mCCtrl, info.mDCtrl};
        boolean[] on = {info.mAOn, info.mBOn, info.mCOn, info.mDOn};
        // Roads not controlled are skipped. With A controlled and on, B not controlled and C
        // controlled and off, the text is A's on-text, a space, then C's off-text.
        for (int i = 0; i < 4; i++) {
            if (ctrl[i]) {
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                String road = String.valueOf((char) ('A' + i));
                sb.append(context.getString(on[i] ? R.string.scene_road_on : R.string.scene_road_off, road));
            }
        }
        return sb;
    }

    private static boolean isSwitch(DeviceInfo device) {
        // A slave counts as a switch exactly when its type has at least one road.
        return roads(GlobalData.soLib.roomHandle.getSlaveType(device.mSubType)) > 0;
    }

    /** Roads of a switch slave; 0 for other slaves. */
    private static int roads(SlaveType type) {
        // A neutral-wire switch has the same road count as the plain one.
        switch (type) {
            case FB1_1:
            case FB1_NEUTRAL_1:
                return 1;
            case FB1_2:
            case FB1_NEUTRAL_2:
                return 2;
            case FB1_3:
            case FB1_NEUTRAL_3:
                return 3;
            case IO_MODULA:
            case IO_MODULA_NEUTRAL:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * A 4-road module, and any road count not listed (0 included), gets the IO module icon.
     */
    private static int switchIcon(int roads) {
        switch (roads) {
            case 1:
                return R.drawable.homepage_fb2_a_normal;
            case 2:
                return R.drawable.homepage_fb2_ab_normal;
            case 3:
                return R.drawable.homepage_fb2_abc_normal;
            default:
                return R.drawable.homepage_io_1234_normal;
        }
    }

    private static String roomName(Context context, int roomId) {
        // A room id not found in the home's room list gets the default room text.
        for (RoomInfo room : GlobalData.soLib.roomHandle.getRoomList(GlobalData.currentHome.mHomeId)) {
            if (room.mRoomId == roomId) {
                return room.mName;
            }
        }
        return context.getString(R.string.text_default_room);
    }

    /**
     * Devices to choose for a scene's actions: with expandRoads, each switch slave as one row per
     * road (the rows of a switch share one SwitchCtrlInfo, which collects the chosen roads); else
     * the devices of the main type (for DATABASE the air conditioners).
     */
    public static List<DeviceAllInfo> getDeviceAllInfos(Context context, boolean expandRoads,
                                                        DeviceMainType mainType, SlaveType slaveType) {
        List<DeviceAllInfo> list = new ArrayList<>();
        for (DeviceInfo device : GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId)) {
            // Only devices of the requested main type are listed. For SLAVE, a null slaveType
            // keeps every slave type.
            if (device.mMainType != mainType) {
                continue;
            }
            if (mainType == DeviceMainType.SLAVE) {
                SlaveType type = GlobalData.soLib.roomHandle.getSlaveType(device.mSubType);
                if (slaveType != null && type != slaveType) {
                    continue;
                }
                int roads = roads(type);
                // Non-switch slaves have no roads to expand, so they are left out.
                if (expandRoads) {
                    if (roads == 0) {
                        continue;
                    }
                    SwitchCtrlInfo ctrl = new SwitchCtrlInfo(false, false, false, false, false,
                            false, false, false, false);
                    // A 3-road switch named "Hall" with no road notes gives three rows: "Hall A",
                    // "Hall B" and "Hall C". The note lookup numbers roads from 1, while fb1Road
                    // keeps them from 0.
                    for (int road = 0; road < roads; road++) {
                        DeviceAllInfo info = row(context, device, switchIcon(roads));
                        info.isFb1 = true;
                        info.fb1Road = road;
                        info.ctrlInfo = ctrl;
                        info.roadName = GlobalData.soLib.roomHandle.getSwitchNoteName(
                                GlobalData.currentHome.mHomeId, device.mDeviceId, road + 1);
                        if (TextUtils.isEmpty(info.roadName)) {
                            info.roadName = device.mName + " " + (char) ('A' + road);
                        }
                        list.add(info);
                    }
                    continue;
                }
                // Door and motion sensors have their own icons. Switches get the icon for their
                // road count, and any other slave gets switchIcon(0), the IO module icon.
                int icon = type == SlaveType.DOOR_SENSOR ? R.drawable.homepage_menciganyingqi_normal
                        : type == SlaveType.MOTION_SENSOR ? R.drawable.homepage_rentiganyingqi_normal
                        : switchIcon(roads);
                list.add(row(context, device, icon));
            } else if (mainType == DeviceMainType.DATABASE) {
                // For DATABASE, only AC devices are listed.
                if (device.mSubType == DatabaseType.AC.ordinal()) {
                    list.add(row(context, device, R.drawable.homepage_kongtiao_normal));
                }
            } else {
                // For any other main type, every device of that type is listed, all with the add
                // icon.
                list.add(row(context, device, R.drawable.add_icon));
            }
        }
        return list;
    }

    public static List<DeviceAllInfo> getDeviceList(Context context, boolean expandRoads,
                                                    DeviceMainType mainType, SlaveType slaveType) {
        return getDeviceAllInfos(context, expandRoads, mainType, slaveType);
    }

    /**
     * A row's roadName starts as the device name; the road rows replace it.
     */
    private static DeviceAllInfo row(Context context, DeviceInfo device, int icon) {
        DeviceAllInfo info = new DeviceAllInfo();
        info.dev = device;
        info.drawable = icon;
        info.room = roomName(context, device.mRoomId);
        info.roadName = device.mName;
        return info;
    }

    /**
     * Returns null for any device that can't serve as a condition. For SYLAREX the sub type is
     * read as a GlDevType ordinal, so it must lie within GlDevType.values(). Every type whose name
     * begins with FEEDBACK_SWITCH counts as a switch.
     */
    private static ConditionDevType conditionType(DeviceInfo device) {
        switch (device.mMainType) {
            case RF315M:
                return ConditionDevType.RF315;
            case SYLAREX:
                GlDevType type = GlDevType.values()[device.mSubType];
                if (type.name().startsWith("FEEDBACK_SWITCH")) {
                    return ConditionDevType.SWITCH;
                }
                return type == GlDevType.PLUG || type == GlDevType.PLUG_FOUR || type == GlDevType.PLUG_POWER
                        ? ConditionDevType.WIFI_SOCKET : null;
            case SLAVE:
                SlaveType slave = GlobalData.soLib.roomHandle.getSlaveType(device.mSubType);
                // Switch slaves are caught by their road count before the sensor cases are
                // checked.
                if (roads(slave) > 0) {
                    return ConditionDevType.SWITCH;
                }
                switch (slave) {
                    case MACRO_KEY_1:
                    case MACRO_KEY_4:
                        return ConditionDevType.SCENE_PANNEL;
                    case DOOR_SENSOR:
                        return ConditionDevType.DOOR_SINER;
                    case MOTION_SENSOR:
                        return ConditionDevType.IR_SINER;
                    case SMOKE_SENSOR:
                        return ConditionDevType.SMOKE_SINER;
                    case WATER_LEAK_SENSOR:
                        return ConditionDevType.WATERLEAK_SINER;
                    case SHAKE_SENSOR:
                        return ConditionDevType.SHAKE_SENSOR;
                    case SECURITY_RC:
                        return ConditionDevType.RC_REMOTE;
                    default:
                        return null;
                }
            default:
                return null;
        }
    }

    /**
     * Returns the scene's own trigger or limit list rather than a copy. If no scene is being
     * edited or the list is null, it returns a new empty list. The callers in this class only read
     * it.
     */
    private static List<ConditionInfo> conditions(boolean trigger) {
        if (GlobalData.macroFullInfo == null) {
            return new ArrayList<>();
        }
        List<ConditionInfo> list = trigger ? GlobalData.macroFullInfo.mTriggers : GlobalData.macroFullInfo.mAdditions;
        return list == null ? new ArrayList<ConditionInfo>() : list;
    }

    private static boolean uses(List<ConditionInfo> list, String md5, int subId) {
        for (ConditionInfo condition : list) {
            if (TextUtils.equals(condition.mMd5, md5) && condition.mSubId == subId) {
                return true;
            }
        }
        return false;
    }

    /**
     * A device as a condition row, or null for devices that can't be a condition: its type, and
     * whether the scene uses it already as a trigger or as a limit.
     */
    public static ConditionDevInfo toConditionDevInfo(Context context, DeviceInfo device, boolean trigger,
                                                      boolean edit) {
        if (device == null) {
            return null;
        }
        // A location part found for an edited location condition stands as that condition's device.
        ConditionDevType type = edit && device.mMainType == DeviceMainType.SYLAREX
                && device.mSubType == GlDevType.ACCESSORY.ordinal() ? ConditionDevType.LOCATION : conditionType(device);
        if (type == null) {
            return null;
        }
        ConditionDevInfo info = new ConditionDevInfo();
        info.type = type;
        info.subType = device.mSubType;
        info.mMainType = device.mMainType;
        info.mSubId = device.mSubId;
        info.devId = device.mDeviceId;
        info.md5 = device.mMd5;
        info.name = device.mName;
        info.roomId = device.mRoomId;
        info.roomName = roomName(context, device.mRoomId);
        info.title = info.roomName;
        // Both lists are checked whatever trigger is, so a device used as a limit is marked when
        // trigger rows are built too.
        info.isTriggerAdd = uses(conditions(true), device.mMd5, device.mSubId);
        info.isLimitAdd = uses(conditions(false), device.mMd5, device.mSubId);
        // In edit mode hasAdd stays false, so the device is not shown as taken while its own
        // condition is being edited. isRcMode follows hasAdd.
        info.hasAdd = !edit && (info.isTriggerAdd || info.isLimitAdd);
        info.isRcMode = info.hasAdd;
        return info;
    }

    /**
     * Builds a fixed row such as timer, location, valid time or security mode, with texts from
     * string resources. hasAdd is set when any condition in the chosen list has the given
     * condition type.
     */
    private static ConditionDevInfo timeRow(Context context, ConditionDevType type, int name, int title,
                                            ConditionType used, boolean trigger) {
        ConditionDevInfo info = new ConditionDevInfo();
        info.type = type;
        info.name = context.getString(name);
        info.title = context.getString(title);
        for (ConditionInfo condition : conditions(trigger)) {
            if (condition.mType == used) {
                info.hasAdd = true;
            }
        }
        return info;
    }

    /**
     * Fills devices, on a worker thread, with what can be a trigger (timer, location, security
     * mode) or a limit (valid time, security mode), then the home's devices room by room; then
     * sends message 1 to the handler.
     */
    public static void loadConditionDevices(final Context context, final boolean trigger,
                                            final List<ConditionDevInfo> devices, final Handler handler) {
        // Rows are built in a local list and then swapped into devices in one step, under a lock
        // on that list. A reader that locks the same list therefore never sees it half filled.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ConditionDevInfo> rows = new ArrayList<>();
                if (trigger) {
                    rows.add(timeRow(context, ConditionDevType.TIMER, R.string.text_timing,
                            R.string.cond_title_time, ConditionType.TIMER, true));
                    // The location row appears only when the home has location parts.
                    if (!GlobalData.soLib.roomHandle.getLocationPartList(GlobalData.currentHome.mHomeId).isEmpty()) {
                        rows.add(timeRow(context, ConditionDevType.LOCATION, R.string.cond_title_location,
                                R.string.cond_title_location, ConditionType.LOCATION, true));
                    }
                } else {
                    rows.add(timeRow(context, ConditionDevType.VALID_TIME, R.string.text_valid_time,
                            R.string.cond_title_time, ConditionType.VALID_TIME, false));
                }
                rows.add(timeRow(context, ConditionDevType.SECURITY_MODE, R.string.cond_title_security,
                        R.string.cond_title_security, ConditionType.SECURITY_MODE, trigger));
                // Rooms are walked in order with the default room (id 0) first, and each device is
                // placed under the room whose id it has. A device whose room id matches none of
                // them is not listed. The device list is read again for each room.
                for (RoomInfo room : roomsWithDefault(context)) {
                    for (DeviceInfo device : GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId)) {
                        if (device.mRoomId == room.mRoomId) {
                            ConditionDevInfo info = toConditionDevInfo(context, device, trigger, false);
                            if (info != null) {
                                rows.add(info);
                            }
                        }
                    }
                }
                synchronized (devices) {
                    devices.clear();
                    devices.addAll(rows);
                }
                // Sent after the swap, so when message 1 arrives on the handler's thread the list
                // is complete.
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    private static List<RoomInfo> roomsWithDefault(Context context) {
        List<RoomInfo> rooms = new ArrayList<>();
        // Room id 0 under the default room name, placed before the home's own rooms.
        rooms.add(new RoomInfo(0, context.getString(R.string.text_default_room), 0, "", 0));
        rooms.addAll(GlobalData.soLib.roomHandle.getRoomList(GlobalData.currentHome.mHomeId));
        return rooms;
    }

    /**
     * What a door or motion sensor's conditions already use: a trigger (a) or a limit (b) on the
     * open state (On) or the closed state (Off).
     */
    public static Fb1ConditionAddDetial getSensorConditionDetail(ConditionDevInfo device) {
        Fb1ConditionAddDetial detail = new Fb1ConditionAddDetial();
        // Sensors use only the road A flags. getDoorMotionState reads the state from each
        // condition's value, and triggers in both states set both aOn and aOff.
        for (ConditionInfo c : conditions(true)) {
            if (TextUtils.equals(c.mMd5, device.md5) && c.mSubId == device.mSubId) {
                detail.isATriggerAdd = true;
                boolean open = GlobalData.soLib.conditionHandle.getDoorMotionState(c.mValue);
                detail.aOn |= open;
                detail.aOff |= !open;
            }
        }
        for (ConditionInfo c : conditions(false)) {
            if (TextUtils.equals(c.mMd5, device.md5) && c.mSubId == device.mSubId) {
                detail.isALimitAdd = true;
                boolean open = GlobalData.soLib.conditionHandle.getDoorMotionState(c.mValue);
                detail.bOn |= open;
                detail.bOff |= !open;
            }
        }
        return detail;
    }

    /** Marks the roads the switch state s controls as used by a trigger, or else by a limit. */
    private static void markRoads(Fb1ConditionAddDetial detail, SwitchCtrlInfo s, boolean trigger) {
        // Flags are OR-ed, so across several conditions a road marked once stays marked.
        if (trigger) {
            detail.isATriggerAdd |= s.mACtrl;
            detail.isBTriggerAdd |= s.mBCtrl;
            detail.isCTriggerAdd |= s.mCCtrl;
            detail.isDTriggerAdd |= s.mDCtrl;
        } else {
            detail.isALimitAdd |= s.mACtrl;
            detail.isBLimitAdd |= s.mBCtrl;
            detail.isCLimitAdd |= s.mCCtrl;
            detail.isDLimitAdd |= s.mDCtrl;
        }
    }

    /**
     * Which of a socket's four condition rows (A to D) its triggers and its limits use, and how
     * many triggers it has.
     */
    public static Fb1ConditionAddDetial getSocketConditionDetail(ConditionDevInfo device) {
        Fb1ConditionAddDetial detail = new Fb1ConditionAddDetial();
        // Pass 0 reads the triggers and pass 1 the limits.
        for (int pass = 0; pass < 2; pass++) {
            boolean trigger = pass == 0;
            for (ConditionInfo c : conditions(trigger)) {
                if (!TextUtils.equals(c.mMd5, device.md5) || c.mSubId != device.mSubId) {
                    continue;
                }
                PlugConditionInfo plug = GlobalData.soLib.conditionHandle.getWiFiSocketConditionInfo(c.mValue);
                SwitchCtrlInfo s = plug.mSwitchCtrlInfo;
                if (trigger) {
                    // Every trigger of this socket counts, whichever roads it controls. Two
                    // triggers, one on A and one on B and C, give socketTriggerAddNum 2 and
                    // trigger flags for A, B and C.
                    detail.socketTriggerAddNum++;
                }
                markRoads(detail, s, trigger);
            }
        }
        return detail;
    }

    /**
     * Which roads of a switch the scene's triggers and limits use, and in the list being edited
     * (triggers or limits) with which state; the condition being edited is left out.
     */
    public static Fb1ConditionAddDetial getFb1ConditionAddDetail(ConditionDevInfo device, boolean editMode,
                                                                 boolean triggerMode, int editPosition) {
        Fb1ConditionAddDetial detail = new Fb1ConditionAddDetial();
        for (int pass = 0; pass < 2; pass++) {
            boolean trigger = pass == 0;
            List<ConditionInfo> list = conditions(trigger);
            for (int i = 0; i < list.size(); i++) {
                ConditionInfo c = list.get(i);
                // Skips conditions of other devices and, in edit mode, the one at editPosition in
                // the list being edited. Editing trigger 2 skips trigger index 2 but still counts
                // limit index 2.
                if (!TextUtils.equals(c.mMd5, device.md5) || c.mSubId != device.mSubId
                        || (editMode && trigger == triggerMode && i == editPosition)) {
                    continue;
                }
                SwitchCtrlInfo s = GlobalData.soLib.conditionHandle.getFBSwicthConditionInfo(c.mValue);
                markRoads(detail, s, trigger);
                // States are recorded only from the list being edited, so while triggers are
                // edited, a limit's states never set the on/off flags. A road used both on and off
                // gets both flags.
                if (trigger == triggerMode) {
                    detail.aOn |= s.mACtrl && s.mAOn;
                    detail.aOff |= s.mACtrl && !s.mAOn;
                    detail.bOn |= s.mBCtrl && s.mBOn;
                    detail.bOff |= s.mBCtrl && !s.mBOn;
                    detail.cOn |= s.mCCtrl && s.mCOn;
                    detail.cOff |= s.mCCtrl && !s.mCOn;
                    detail.dOn |= s.mDCtrl && s.mDOn;
                    detail.dOff |= s.mDCtrl && !s.mDOn;
                }
            }
        }
        return detail;
    }
}
