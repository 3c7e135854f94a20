package com.gl.standin;

import com.gl.AcPanelStateInfo;
import com.gl.ActionFullType;
import com.gl.DevConnectState;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.MacroPanelInfo;
import com.gl.MacroPanelType;
import com.gl.SirenInfo;
import com.gl.SirenSetType;
import com.gl.SlaveDurationNotify;
import com.gl.SlaveHandle;
import com.gl.SlaveHandleObserver;
import com.gl.SlaveStateInfo;
import com.gl.SlaveType;
import com.gl.StateType;
import com.gl.SubDevInfo;
import com.gl.SubRecordInfo;

import java.util.ArrayList;

/**
 * Stand-in for the core's SlaveHandle: sub-devices of a host (switches, panels, sensors, sirens,
 * locks) paired by a scan from StandInState.pairing, remotes a host carries, and their settings.
 * A sub-device is online while its host is on the local network.
 */
final class StandInSlaveHandle extends SlaveHandle {
    static final byte SCAN = 0;
    static final byte LOCK_SCAN = 6;
    private final StandInState s;

    StandInSlaveHandle(StandInState s) {
        this.s = s;
    }

    @Override
    public void init(SlaveHandleObserver vtlObserver) {
        s.slave = vtlObserver;
    }

    @Override
    public SlaveStateInfo getSlaveState(String homeId, int deviceId) {
        return s.slaveControl.state(homeId, deviceId);
    }

    @Override
    public AcPanelStateInfo getAcPanelState(String homeId, int deviceId) {
        StandInState.Home h = s.home(homeId);
        return h == null || h.device(deviceId) == null ? null
                : h.prop("acPanel", deviceId, new AcPanelStateInfo(false, (byte) 0, (byte) 0, (byte) 26, (byte) 0));
    }

    @Override
    public DeviceInfo getHostInfo(String homeId, int deviceId) {
        StandInState.Home h = s.home(homeId);
        DeviceInfo d = h == null ? null : h.device(deviceId);
        if (d != null) {
            for (DeviceInfo x : h.devices) {
                if (x.mMainType == DeviceMainType.SYLAREX && x.mMd5.equals(d.mMd5)) return StandInState.copy(x);
            }
        }
        return null;
    }

    @Override
    public byte thinkerSubRecordReq(String homeId, int deviceId) {
        StandInState.Home h = s.home(homeId);
        boolean ok = h != null && h.device(deviceId) != null;
        ArrayList<SubRecordInfo> list = ok ? new ArrayList<>(h.<SubRecordInfo>list("subRecord", deviceId)) : new ArrayList<>();
        s.post(() -> s.slave.thinkerSubRecordResp(StandInState.state(ok), homeId, deviceId, list));
        return 0;
    }

    /** Pairs a sub-device waiting in pairing mode to the host, into the room given. */
    private void pair(String homeId, int hostId, int roomId) {
        StandInState.Home h = s.home(homeId);
        DeviceInfo host = h == null ? null : h.device(hostId);
        StandInState.Pairing p = s.pairing.isEmpty() ? null : s.pairing.get(0);
        if (host == null || p == null || !s.onLan(host.mMd5)) return;
        s.pairing.remove(p);
        int subId = 1;
        for (DeviceInfo x : h.devices) {
            if (x.mMd5.equals(host.mMd5)) subId = Math.max(subId, x.mSubId + 1);
        }
        DeviceInfo d = new DeviceInfo(s.nextId(), p.name, DeviceMainType.SLAVE, host.mMd5, p.type.ordinal(), subId, "", "", "",
                roomId, h.devices.size(), true);
        h.devices.add(d);
        s.post(() -> {
            s.slave.thinkerSubSetResp(StateType.OK, homeId, hostId, ActionFullType.INSERT, d.mDeviceId);
            s.home.homeDeviceDownloadResp(StateType.OK, homeId);
        });
    }

    /** op is the room for the new sub-device; slaveType 0 starts the scan (6 for a door lock), 5 cancels it. */
    @Override
    public byte thinkerScanSlaveReq(String homeId, int hostId, int op, byte slaveType) {
        if (slaveType == SCAN || slaveType == LOCK_SCAN) pair(homeId, hostId, op);
        return 0;
    }

    /**
     * sCode "315m" has the host record the code of a 315 MHz sensor that is sending (one in pairing
     * mode): it becomes a third-party security device named sCaptcha, of icon type nPeriod, in room
     * op; "cancel" stops recording.
     */
    @Override
    public byte thinkerScanReq(String homeId, int hostId, int op, String sCode, int nPeriod, String sCaptcha) {
        StandInState.Home h = s.home(homeId);
        DeviceInfo host = h == null ? null : h.device(hostId);
        if (!"315m".equals(sCode) || host == null || s.pairing.isEmpty() || !s.onLan(host.mMd5)) return 0;
        s.pairing.remove(0);
        DeviceInfo d = new DeviceInfo(s.nextId(), sCaptcha, DeviceMainType.RF315M, host.mMd5, nPeriod, 0, "", "", "", op,
                h.devices.size(), true);
        h.devices.add(d);
        s.post(() -> {
            s.slave.thinkerScanResultResp(StateType.OK, homeId, hostId, d.mDeviceId);
            s.home.homeDeviceDownloadResp(StateType.OK, homeId);
        });
        return 0;
    }

    /** Adds a remote (IR or RF appliance) carried by the host, into room op. */
    @Override
    public byte thinkerSubSetReqHost(String homeId, int hostId, int op, ActionFullType action, SubDevInfo info) {
        StandInState.Home h = s.home(homeId);
        DeviceInfo host = h == null ? null : h.device(hostId);
        int id = 0;
        if (host != null && info != null && action == ActionFullType.INSERT) {
            id = s.nextId();
            h.devices.add(new DeviceInfo(id, info.mName, info.mMainType, host.mMd5, info.mSubType, id, "", "", "", op,
                    h.devices.size(), true));
            h.put("sub", id, info);
            h.list("notes", id).addAll(info.mNotes == null ? new ArrayList<>() : info.mNotes);
        }
        int subId = id;
        s.post(() -> {
            s.slave.thinkerSubSetResp(StandInState.state(subId != 0), homeId, hostId, action, subId);
            if (subId != 0) s.home.homeDeviceDownloadResp(StateType.OK, homeId);
        });
        return 0;
    }

    /** Renames a sub-device or remote, sets its channel names, or deletes it. */
    @Override
    public byte thinkerSubSetReqSub(String homeId, int deviceId, ActionFullType action, SubDevInfo info) {
        StandInState.Home h = s.home(homeId);
        DeviceInfo d = h == null ? null : h.device(deviceId);
        if (d != null && info != null) {
            if (action == ActionFullType.DELETE) {
                h.devices.remove(d);
                h.forget(deviceId);
            } else {
                d.mName = info.mName;
                h.put("sub", deviceId, info);
                if (info.mNotes != null) {
                    h.list("notes", deviceId).clear();
                    h.list("notes", deviceId).addAll(info.mNotes);
                }
            }
        }
        s.post(() -> {
            s.slave.thinkerSubSetResp(StandInState.state(d != null && info != null), homeId, deviceId, action, deviceId);
            if (d != null) s.home.homeDeviceDownloadResp(StateType.OK, homeId);
        });
        return 0;
    }

    private ArrayList<SirenInfo> sirens(StandInState.Home h, int deviceId) {
        ArrayList<SirenInfo> list = h.list("siren", deviceId);
        if (list.isEmpty()) {
            list.add(new SirenInfo(SirenSetType.ALARM, 0, 100));
            list.add(new SirenInfo(SirenSetType.DOORBELL, 0, 100));
        }
        return list;
    }

    @Override
    public byte thinkerSirenCheckReq(String homeId, int deviceId) {
        StandInState.Home h = s.home(homeId);
        boolean ok = h != null && h.device(deviceId) != null;
        ArrayList<SirenInfo> list = ok ? new ArrayList<>(sirens(h, deviceId)) : new ArrayList<>();
        s.post(() -> s.slave.thinkerSirenCheckResp(StandInState.state(ok), homeId, deviceId, list));
        return 0;
    }

    @Override
    public byte thinkerSirenSetReq(String homeId, int deviceId, SirenInfo info) {
        StandInState.Home h = s.home(homeId);
        boolean ok = h != null && h.device(deviceId) != null && info != null;
        if (ok) {
            ArrayList<SirenInfo> list = sirens(h, deviceId);
            list.removeIf(x -> x.mType == info.mType);
            list.add(info);
        }
        s.post(() -> s.slave.thinkerSirenSetResp(StandInState.state(ok), homeId, deviceId, info));
        return 0;
    }

    /** One entry a key, road 1 up: a one-key panel has one, others four; an unbound key is CLEAN. */
    @Override
    public byte thinkerMacroPanelCheckReq(String homeId, int deviceId) {
        StandInState.Home h = s.home(homeId);
        DeviceInfo d = h == null ? null : h.device(deviceId);
        boolean ok = d != null;
        ArrayList<MacroPanelInfo> list = new ArrayList<>();
        for (int road = 1; ok && road <= (d.mSubType == SlaveType.MACRO_KEY_1.ordinal() ? 1 : 4); road++) {
            MacroPanelInfo key = new MacroPanelInfo(road, MacroPanelType.CLEAN, 0, "");
            for (MacroPanelInfo x : h.<MacroPanelInfo>list("panel", deviceId)) if (x.mRoad == road) key = x;
            list.add(key);
        }
        s.post(() -> s.slave.thinkerMacroPanelCheckResp(StandInState.state(ok), homeId, deviceId, false, list));
        return 0;
    }

    /** Binds one key (road) of a scene panel or remote. */
    @Override
    public byte thinkerMacroPanelSetReq(String homeId, int deviceId, MacroPanelInfo info) {
        StandInState.Home h = s.home(homeId);
        boolean ok = h != null && h.device(deviceId) != null && info != null;
        if (ok) {
            ArrayList<MacroPanelInfo> list = h.list("panel", deviceId);
            list.removeIf(x -> x.mRoad == info.mRoad);
            list.add(info);
        }
        s.post(() -> s.slave.thinkerMacroPanelSetResp(StandInState.state(ok), homeId, deviceId, info));
        return 0;
    }

    @Override
    public byte thinkerSafeRcSetReq(String homeId, int deviceId, boolean isRun) {
        SlaveStateInfo st = getSlaveState(homeId, deviceId);
        if (st != null) st.mSafeRCMode = isRun;
        s.post(() -> s.slave.thinkerSafeRcSetResp(StandInState.state(st != null), homeId, deviceId, isRun));
        return 0;
    }

    @Override
    public byte toDeviceMacroPanelMode(String homeId, int deviceId, boolean isAwayMode) {
        SlaveStateInfo st = getSlaveState(homeId, deviceId);
        if (st != null) st.mMacroPanelSafeMode = isAwayMode;
        s.post(() -> s.slave.fromDeviceMacroPanelMode(StandInState.state(st != null), homeId, deviceId, isAwayMode));
        return 0;
    }

    @Override
    public byte toDeviceSlaveDurationNotifyGet(String homeId, int deviceId) {
        StandInState.Home h = s.home(homeId);
        boolean ok = h != null && h.device(deviceId) != null;
        ArrayList<SlaveDurationNotify> list = ok ? new ArrayList<>(h.<SlaveDurationNotify>list("notify", deviceId)) : new ArrayList<>();
        s.post(() -> s.slave.fromDeviceSlaveDurationNotifyGet(StandInState.state(ok), homeId, deviceId, list));
        return 0;
    }

    @Override
    public byte toDeviceSlaveDurationNotifySet(String homeId, int deviceId, ActionFullType action, SlaveDurationNotify info) {
        StandInState.Home h = s.home(homeId);
        boolean ok = h != null && h.device(deviceId) != null
                && StandInState.set(h.list("notify", deviceId), action, info, x -> x.mNotifyId, (x, id) -> x.mNotifyId = id);
        s.post(() -> s.slave.fromDeviceSlaveDurationNotifySet(StandInState.state(ok), homeId, deviceId, action));
        return 0;
    }
}
