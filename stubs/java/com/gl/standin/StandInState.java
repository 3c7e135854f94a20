package com.gl.standin;

import android.util.Log;

import com.gl.ActionFullType;
import com.gl.AsyncTask;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.DiscoverDeviceInfo;
import com.gl.EventLoop;
import com.gl.HomeInfo;
import com.gl.HomeQuickInfo;
import com.gl.LanguageType;
import com.gl.MacroFullInfo;
import com.gl.MemberInfo;
import com.gl.RecordInfo;
import com.gl.RoomInfo;
import com.gl.SecurityModeInfo;
import com.gl.SecurityModeType;
import com.gl.SlaveType;
import com.gl.TempAndHumInfo;
import com.gl.AutoRuleInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.ToIntFunction;

/**
 * Stand-in for what the native smart-home core (libmx3_android) and the server it talks to keep:
 * accounts and the login, the homes with their members, rooms, devices and device states, and the
 * devices present on the local network. Everything lives in memory; every handle stand-in shares
 * one instance and answers through the observers registered here, on the app's event loop.
 */
public final class StandInState {
    private static final String TAG = "StandInCore";

    /** An account on the server. */
    public static final class Account {
        public String password;
        public LanguageType language = LanguageType.SIMPLIFIED_CHINESE;
        public final Map<String, ArrayList<String>> alarmPhones = new HashMap<>();
        public final Map<String, Boolean> alarmOn = new HashMap<>();

        Account(String password) {
            this.password = password;
        }
    }

    /** A home with everything it holds. */
    public static final class Home {
        public final HomeInfo info;
        public final ArrayList<MemberInfo> members = new ArrayList<>();
        public final ArrayList<RoomInfo> rooms = new ArrayList<>();
        public final ArrayList<DeviceInfo> devices = new ArrayList<>();
        /** Lists a device or the home keeps (timers, passwords, keys, ...), by kind and device id. */
        public final Map<String, ArrayList<Object>> lists = new HashMap<>();
        /** State and settings each device keeps (plug state, time zone, ...), by kind and device id. */
        public final Map<String, Object> props = new HashMap<>();
        public final ArrayList<MacroFullInfo> macros = new ArrayList<>();
        public final ArrayList<HomeQuickInfo> quick = new ArrayList<>();
        public final ArrayList<RecordInfo> records = new ArrayList<>();
        public final Map<SecurityModeType, SecurityModeInfo> modeInfos = new HashMap<>();
        public final ArrayList<AutoRuleInfo> autoRules = new ArrayList<>();
        public SecurityModeType mode = SecurityModeType.DISARM;

        Home(HomeInfo info) {
            this.info = info;
        }

        public DeviceInfo device(int deviceId) {
            for (DeviceInfo d : devices) {
                if (d.mDeviceId == deviceId) return d;
            }
            return null;
        }

        @SuppressWarnings("unchecked")
        public <T> ArrayList<T> list(String kind, int deviceId) {
            return (ArrayList<T>) (ArrayList<?>) lists.computeIfAbsent(kind + ":" + deviceId, k -> new ArrayList<>());
        }

        @SuppressWarnings("unchecked")
        public <T> T prop(String kind, int deviceId, T initial) {
            return (T) props.computeIfAbsent(kind + ":" + deviceId, k -> initial);
        }

        public void put(String kind, int deviceId, Object value) {
            props.put(kind + ":" + deviceId, value);
        }

        void forget(int deviceId) {
            props.keySet().removeIf(k -> k.endsWith(":" + deviceId));
            lists.keySet().removeIf(k -> k.endsWith(":" + deviceId));
        }

        public void record(String message) {
            records.add(0, new RecordInfo(now(), message));
        }
    }

    /** A sub-device waiting to be paired by a host's scan. */
    public static final class Pairing {
        public final SlaveType type;
        public final String name;

        public Pairing(SlaveType type, String name) {
            this.type = type;
            this.name = name;
        }
    }

    final EventLoop loop;
    final Random random = new Random();
    /** Server address the app handed over; kept, never connected to. */
    public final String server;
    public boolean networkOn = true;

    com.gl.UserHandleObserver user;
    com.gl.HomeHandleObserver home;
    com.gl.RoomHandleObserver room;
    com.gl.DeviceHandleObserver device;
    com.gl.GuideHandleObserver guide;
    com.gl.SecurityHandleObserver security;
    com.gl.MacroHandleObserver macro;
    com.gl.RcHandleObserver rc;
    com.gl.ThinkerHandleObserver thinker;
    com.gl.SlaveHandleObserver slave;
    com.gl.SingleHandleObserver single;
    com.gl.PlugHandleObserver plug;
    com.gl.SmartPiHandleObserver smartPi;
    com.gl.SlaveDoorLockObserver doorLock;
    com.gl.CenterHandleObserver center;
    com.gl.LocationHandleObserver location;
    com.gl.DebugHandleObserver debug;

    public final Map<String, Account> accounts = new HashMap<>();
    /** Last verification code sent to each account or phone number. */
    public final Map<String, Integer> verifyCodes = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    public String curUser;
    public final Map<String, Home> homes = new LinkedHashMap<>();
    /** Temperature and humidity each measuring device reports, by device md5 and sub id. */
    public final Map<String, TempAndHumInfo> climate = new HashMap<>();
    /** Devices answering discovery on the local network. */
    public final List<DiscoverDeviceInfo> lan = new ArrayList<>();
    /** Devices (md5) reset by their button after they were bound: they need binding again. */
    public final Set<String> reset = new HashSet<>();
    /** Wi-Fi networks in the hosts' range, by name, with their keys. */
    public final Map<String, String> wifi = new LinkedHashMap<>();
    /** Firmware version each device runs, by md5 ("1.0.0" when not set). */
    public final Map<String, String> firmware = new HashMap<>();
    /** Newest firmware the server offers, by device type (com.gl.GlDevType). */
    public final Map<com.gl.GlDevType, String> newestFirmware = new HashMap<>();
    /** Wi-Fi devices in smart-config mode, off the network until they are sent a network's name and key. */
    public final List<DiscoverDeviceInfo> smartConfig = new ArrayList<>();
    /** Sub-devices in pairing mode, found by the next scan of a host. */
    public final List<Pairing> pairing = new ArrayList<>();
    /** The socket (md5) that each remote's appliance (a TV, a set-top box) is plugged into, by the remote's device id. */
    public final Map<Integer, String> plugged = new HashMap<>();
    private int nextId = 1;

    StandInRoomHandle roomHandle;
    StandInDeviceHandle deviceHandle;
    StandInSingleHandle singleHandle;
    StandInPlugHandle plugHandle;
    StandInSlaveControl slaveControl;

    StandInState(EventLoop loop, String server) {
        this.loop = loop;
        this.server = server;
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    static com.gl.StateType state(boolean ok) {
        return ok ? com.gl.StateType.OK : com.gl.StateType.FAILED;
    }

    int nextId() {
        return nextId++;
    }

    /** Runs an answer on the app's event loop, as the core posts its callbacks. */
    void post(Runnable answer) {
        loop.post(new AsyncTask() {
            @Override
            public void execute() {
                answer.run();
            }
        });
    }

    void log(String message) {
        Log.i(TAG, message);
    }

    String session(String account) {
        String token = Long.toHexString(random.nextLong());
        sessions.put(token, account);
        return token;
    }

    /** The home with this id when the logged-in user belongs to it, else null. */
    Home home(String homeId) {
        Home h = homeId == null ? null : homes.get(homeId);
        return h != null && visible(h) ? h : null;
    }

    /** The home with this id when the user belongs to it and it holds the device, else null. */
    Home home(String homeId, int deviceId) {
        Home h = home(homeId);
        return h != null && h.device(deviceId) != null ? h : null;
    }

    boolean visible(Home h) {
        if (curUser == null) return false;
        if (curUser.equals(h.info.mAdmin)) return true;
        for (MemberInfo m : h.members) {
            if (m.mValid && curUser.equals(m.mAccount)) return true;
        }
        return false;
    }

    ArrayList<HomeInfo> visibleHomes() {
        ArrayList<HomeInfo> list = new ArrayList<>();
        for (Home h : homes.values()) {
            if (visible(h)) list.add(h.info);
        }
        return list;
    }

    DeviceInfo device(String homeId, int deviceId) {
        Home h = home(homeId);
        return h == null ? null : h.device(deviceId);
    }

    /** The home device bound to this md5 (a host, a socket, ...), whatever home it is in. */
    Home homeOfMd5(String md5) {
        for (Home h : homes.values()) {
            for (DeviceInfo d : h.devices) {
                if (d.mMainType == DeviceMainType.SYLAREX && d.mMd5.equals(md5)) return h;
            }
        }
        return null;
    }

    boolean onLan(String md5) {
        for (DiscoverDeviceInfo d : lan) {
            if (d.mMd5.equals(md5)) return true;
        }
        return false;
    }

    /**
     * Smart-config: the devices waiting for a network join it when it is in range and the key is
     * right, and are then on the local network. Returns those that joined.
     */
    public synchronized List<DiscoverDeviceInfo> provision(String ssid, String key) {
        List<DiscoverDeviceInfo> joined = new ArrayList<>();
        if (!wifi.containsKey(ssid) || !wifi.get(ssid).equals(key)) return joined;
        joined.addAll(smartConfig);
        smartConfig.clear();
        lan.addAll(joined);
        return joined;
    }

    /** The reading of a measuring device, or null when it reports none. */
    TempAndHumInfo climate(DeviceInfo d) {
        return d == null ? null : climate.get(d.mMd5 + ":" + d.mSubId);
    }

    /** A device of the home that answers: it, or the host carrying it, is on the local network. */
    DeviceInfo reachable(String homeId, int deviceId) {
        DeviceInfo d = device(homeId, deviceId);
        return d != null && onLan(d.mMd5) ? d : null;
    }

    /** Tells the app a device's state changed, as the device reports it. */
    void changed(String homeId, int deviceId) {
        post(() -> device.deviceStateChangeResp(com.gl.StateType.OK, homeId, deviceId));
    }

    /** Answers a control request: refused for an unknown device, else its new state follows. */
    byte controlled(String homeId, int deviceId, boolean ok) {
        post(() -> device.deviceStateCtrlResp(state(ok), homeId, deviceId));
        if (ok) changed(homeId, deviceId);
        return 0;
    }

    /**
     * A remote's key reached its appliance: the power key in the code library's table (a TV's 0,
     * a set-top box's 12) switches it on or off, the socket it is plugged into measures the power
     * use that follows and reports its new state.
     */
    void appliance(String homeId, int remoteId, int key) {
        Home h = home(homeId);
        String socket = plugged.get(remoteId);
        DeviceInfo remote = h.device(remoteId);
        int power = remote != null && remote.mSubType == com.gl.DatabaseType.STB.ordinal() ? 12 : 0;
        if (key != power || socket == null) return;
        for (DeviceInfo d : h.devices) {
            if (d.mMainType == DeviceMainType.SYLAREX && d.mMd5.equals(socket)) {
                com.gl.PlugCtrlBackInfo o = plugHandle.getPlugState(homeId, d.mDeviceId);
                h.put("plug", d.mDeviceId, new com.gl.PlugCtrlBackInfo(o.mPlugOneState, o.mPlugTwoState, o.mPlugThreeState,
                        o.mPlugFourState, o.mVoltage, o.mWatts, o.mElectricity, o.mTemperature, !o.mPowerUse));
                changed(homeId, d.mDeviceId);
            }
        }
    }

    /** Hosts (home id + device id) in smart-match mode, waiting for a remote's key. */
    final Set<String> matching = new HashSet<>();
    /** Hosts (home id + device id) learning a key, waiting for a remote's key. */
    final Set<String> studying = new HashSet<>();

    /**
     * A remote's key pressed at a host: a host in smart-match or learning mode reports the code it
     * received (learnt as an IR code, study type 0) and leaves the mode.
     */
    public void remoteKey(String homeId, int hostId, String code) {
        if (matching.remove(homeId + "/" + hostId)) {
            ArrayList<String> codes = new ArrayList<>(Collections.singletonList(code));
            post(() -> thinker.onSmartMatchResponse(homeId, hostId, codes));
        } else if (studying.remove(homeId + "/" + hostId)) {
            post(() -> thinker.onThinkerStudyResponse(homeId, hostId, com.gl.StudyState.SUCCESS, 0, code));
        }
    }

    /**
     * A sensor of a home reports (door opened, motion, smoke, ...): its state and history change,
     * and when the home's current mode arms it, the control centre raises the alarm.
     */
    public void sensor(String homeId, int deviceId, boolean triggered) {
        Home h = homes.get(homeId);
        com.gl.SlaveStateInfo st = slaveControl.state(homeId, deviceId);
        if (st == null && h != null) st = h.prop("slave", deviceId, null);
        DeviceInfo d = h == null ? null : h.device(deviceId);
        if (d == null) return;
        if (st != null) st.mSensorState = triggered;
        h.<com.gl.SubRecordInfo>list("subRecord", deviceId).add(0, new com.gl.SubRecordInfo(now(), triggered ? 1 : 0));
        changed(homeId, deviceId);
        SecurityModeInfo armed = h.modeInfos.get(h.mode);
        boolean alarm = false;
        if (triggered && h.mode != SecurityModeType.DISARM && armed != null) {
            for (com.gl.SecurityDevInfo x : armed.mDevices) {
                if (x.mMd5.equals(d.mMd5) && x.mSubId == d.mSubId) alarm = true;
            }
        }
        for (DeviceInfo c : h.devices) {
            if (alarm && c.mMainType == DeviceMainType.SYLAREX && c.mMd5.equals(h.info.mCtrlCenter)) {
                h.put("alarm", c.mDeviceId, true);
                h.record(d.mName);
                post(() -> center.onThinkerShowAlarmResponse(homeId, c.mDeviceId));
            }
        }
    }

    /**
     * A device of a home reports a fault to the operator's platform, which the core relays:
     * state 1 is a device outside the operator's network, any other a device state error.
     */
    public void fault(String homeId, int deviceId, String errorCode, int state) {
        DeviceInfo d = device(homeId, deviceId);
        if (d == null) return;
        post(() -> device.onZhejiandianxinErrorResponse(d.mName, errorCode, "", state));
    }

    /** Applies a scene action's value to its device, as the device's own control would. */
    void apply(String homeId, DeviceInfo d, String value) {
        int id = d.mDeviceId;
        com.gl.SwitchCtrlInfo c = StandInActionHandle.switchInfo(value);
        boolean[] ctrl = c == null ? null : new boolean[]{c.mACtrl, c.mBCtrl, c.mCCtrl, c.mDCtrl};
        boolean[] on = c == null ? null : new boolean[]{c.mAOn, c.mBOn, c.mCOn, c.mDOn};
        String type = d.mMainType == DeviceMainType.SYLAREX && d.mSubType < com.gl.GlDevType.values().length
                ? com.gl.GlDevType.values()[d.mSubType].name()
                : d.mMainType == DeviceMainType.SLAVE && d.mSubType < SlaveType.values().length ? SlaveType.values()[d.mSubType].name() : "";
        if (type.startsWith("PLUG") && c != null) {
            plugHandle.plugCtrl(homeId, id, new com.gl.PlugCtrlState(c.mACtrl, c.mBCtrl, c.mCCtrl, c.mDCtrl, c.mAOn, c.mBOn, c.mCOn, c.mDOn));
        } else if ((type.startsWith("FEEDBACK_SWITCH") || type.startsWith("FB1") || type.startsWith("IO_MODULA")
                || type.startsWith("RELAY")) && c != null) {
            for (int i = 0; i < 4; i++) {
                if (!ctrl[i]) continue;
                if (d.mMainType == DeviceMainType.SLAVE) {
                    slaveControl.thinkerCtrlSwitchReq(homeId, id, i + 1, on[i]);
                } else {
                    singleHandle.feedbackSwitchCtrl(homeId, id, i + 1, on[i]);
                }
            }
        } else if (type.equals("WIFI_CURTAIN")) {
            singleHandle.curtainCtrl(homeId, id, StandInActionHandle.number(value));
        } else if (type.startsWith("RGBW") && StandInActionHandle.bulb(value) != null) {
            singleHandle.colorBulbCtrl(homeId, id, StandInActionHandle.bulb(value));
        } else if (type.equals("CURTAIN")) {
            slaveControl.thinkerCtrlCurtainReq(homeId, id, StandInActionHandle.number(value));
        } else if (type.equals("DIMMER_SWITCH") && StandInActionHandle.light(value) != null) {
            slaveControl.ctrlLightSwitchReq(homeId, id, StandInActionHandle.light(value));
        } else if (type.equals("AIR_CON_PANEL") && StandInActionHandle.acPanel(value) != null) {
            slaveControl.thinkerCtrlAcPanelReq(homeId, id, StandInActionHandle.acPanel(value));
        } else {
            controlled(homeId, id, reachable(homeId, id) != null);
        }
    }

    static HomeInfo copy(HomeInfo h) {
        return new HomeInfo(h.mHomeId, h.mName, h.mImgId, h.mAdmin, h.mCtrlCenter);
    }

    static RoomInfo copy(RoomInfo r) {
        return new RoomInfo(r.mRoomId, r.mName, r.mPicId, r.mMembers, r.mOrder);
    }

    static MemberInfo copy(MemberInfo m) {
        return new MemberInfo(m.mAccount, m.mNote, m.mAccessory, m.mValid);
    }

    static DeviceInfo copy(DeviceInfo d) {
        return new DeviceInfo(d.mDeviceId, d.mName, d.mMainType, d.mMd5, d.mSubType, d.mSubId, d.mCamUid,
                d.mCamAcc, d.mCamPwd, d.mRoomId, d.mRoomOrder, d.mValid);
    }

    /** Adds, replaces or removes an item of a list by its id; a new item gets the next free id. */
    static <T> boolean set(ArrayList<T> list, ActionFullType action, T item, ToIntFunction<T> id, BiConsumer<T, Integer> assign) {
        if (item == null) return false;
        if (action == ActionFullType.INSERT) {
            int max = 0;
            for (T t : list) max = Math.max(max, id.applyAsInt(t));
            if (assign != null) assign.accept(item, max + 1);
            list.add(item);
            return true;
        }
        for (int i = 0; i < list.size(); i++) {
            if (id.applyAsInt(list.get(i)) == id.applyAsInt(item)) {
                if (action == ActionFullType.DELETE) {
                    list.remove(i);
                } else {
                    list.set(i, item);
                }
                return true;
            }
        }
        return false;
    }
}
