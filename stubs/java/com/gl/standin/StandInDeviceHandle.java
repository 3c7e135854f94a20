package com.gl.standin;

import com.gl.CheckSetOnOff;
import com.gl.DevConnectState;
import com.gl.DeviceHandle;
import com.gl.DeviceHandleObserver;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.DiscoverDeviceInfo;
import com.gl.DiscoverType;
import com.gl.GlDevStateInfo;
import com.gl.GlDevType;
import com.gl.StateType;
import com.gl.TimezoneAction;
import com.gl.TimezoneActionInfo;

/**
 * Stand-in for the core's DeviceHandle: binding a device found on the local network to a home,
 * unbinding it, its connection state, time zone and remote assistance (the port it opens for it).
 * Only a device present in StandInState.lan can be bound; a bound device is online while it stays
 * there.
 */
final class StandInDeviceHandle extends DeviceHandle {
    private final StandInState s;

    StandInDeviceHandle(StandInState s) {
        this.s = s;
    }

    @Override
    public void init(DeviceHandleObserver observer) {
        s.device = observer;
    }

    DiscoverDeviceInfo lan(String md5) {
        for (DiscoverDeviceInfo d : s.lan) {
            if (d.mMd5.equals(md5)) return d;
        }
        return null;
    }

    @Override
    public GlDevStateInfo getGLDeviceStateInfo(String homeId, int deviceId) {
        DeviceInfo d = s.device(homeId, deviceId);
        if (d == null || d.mMainType != DeviceMainType.SYLAREX || d.mSubType >= GlDevType.values().length) return null;
        DiscoverDeviceInfo on = lan(d.mMd5);
        String version = s.firmware.getOrDefault(d.mMd5, "1.0.0");
        GlDevType type = GlDevType.values()[d.mSubType];
        DevConnectState state = on == null ? DevConnectState.OFFLINE : s.reset.contains(d.mMd5) ? DevConnectState.NEED_BIND_AGAIN : DevConnectState.LOCAL;
        return new GlDevStateInfo(type, state, on != null ? on.mIp : "", d.mMd5, version,
                s.newestFirmware.getOrDefault(type, version), false);
    }

    /** Binds a device on the local network to the home; one bound elsewhere is refused. */
    @Override
    public byte deviceHomeSetReq(String homeId, int roomId, DiscoverDeviceInfo devInfo) {
        StandInState.Home h = s.home(homeId);
        DiscoverDeviceInfo on = devInfo == null ? null : lan(devInfo.mMd5);
        StateType state = StateType.FAILED;
        DiscoverDeviceInfo answer = devInfo;
        if (h != null && on != null) {
            StandInState.Home owner = s.homeOfMd5(on.mMd5);
            if (owner == h) {
                state = StateType.REPEAT_ERROR;
            } else if (owner == null) {
                h.devices.add(new DeviceInfo(s.nextId(), on.mName, DeviceMainType.SYLAREX, on.mMd5, on.mType.ordinal(), 0,
                        "", "", "", roomId, h.devices.size(), true));
                h.record(on.mName);
                answer = new DiscoverDeviceInfo(on.mName, on.mType, on.mMd5, on.mIp, on.mToken, DiscoverType.MY_HOME);
                state = StateType.OK;
            }
        }
        StateType result = state;
        DiscoverDeviceInfo info = answer;
        s.post(() -> {
            s.device.deviceHomeSetResp(result, homeId, info);
            if (result == StateType.OK) s.home.homeDeviceDownloadResp(StateType.OK, homeId);
        });
        return 0;
    }

    /** Unbinds a device from the home, with the sub-devices and remotes it carries. */
    @Override
    public byte deviceHomeSetNoneReq(String homeId, int deviceId) {
        StandInState.Home h = s.home(homeId);
        DeviceInfo d = h == null ? null : h.device(deviceId);
        if (d != null) {
            for (DeviceInfo x : new java.util.ArrayList<>(h.devices)) {
                if (x.mMd5.equals(d.mMd5)) {
                    h.devices.remove(x);
                    h.forget(x.mDeviceId);
                }
            }
        }
        DiscoverDeviceInfo on = d == null ? null : lan(d.mMd5);
        DiscoverDeviceInfo info = new DiscoverDeviceInfo(d == null ? "" : d.mName,
                d == null || d.mSubType >= GlDevType.values().length ? GlDevType.RESERVE : GlDevType.values()[d.mSubType],
                d == null ? "" : d.mMd5, on == null ? "" : on.mIp, (short) 0, DiscoverType.NEW_DEVICE);
        s.post(() -> {
            s.device.deviceHomeSetResp(StandInState.state(d != null), homeId, info);
            if (d != null) s.home.homeDeviceDownloadResp(StateType.OK, homeId);
        });
        return 0;
    }

    @Override
    public byte deviceSingleStateCheckReq(String homeId, int deviceId) {
        DeviceInfo d = s.device(homeId, deviceId);
        s.post(() -> s.device.deviceStateChangeResp(StandInState.state(d != null), homeId, deviceId));
        return 0;
    }

    @Override
    public byte devTimezoneAction(TimezoneActionInfo info) {
        StandInState.Home h = s.home(info.mHomeId);
        TimezoneActionInfo kept = null;
        if (h != null && h.device(info.mDeviceId) != null) {
            if (info.mAction == TimezoneAction.TIMEZONE_ACTION_SET) h.put("timezone", info.mDeviceId, info);
            TimezoneActionInfo set = h.prop("timezone", info.mDeviceId, null);
            kept = new TimezoneActionInfo(info.mHomeId, info.mDeviceId, info.mAction,
                    set == null ? 0 : set.mTimezone, set == null ? 0 : set.mLanguage);
        }
        if (kept == null) return 1;
        TimezoneActionInfo answer = kept;
        s.post(() -> s.device.onDevTimezoneAction(answer));
        return 0;
    }

    /**
     * "check" asks the device for its firmware; "update" makes a device on the local network
     * download and install the newest firmware of its type, after which it reports its new state.
     */
    @Override
    public byte deviceFirmwareUpdateReq(String homeId, int deviceId, String firmwareInfo) {
        DeviceInfo d = s.device(homeId, deviceId);
        String newest = d == null || d.mSubType >= GlDevType.values().length ? null : s.newestFirmware.get(GlDevType.values()[d.mSubType]);
        boolean ok = d != null && lan(d.mMd5) != null && ("check".equals(firmwareInfo) || newest != null);
        boolean updated = ok && "update".equals(firmwareInfo);
        if (updated) s.firmware.put(d.mMd5, newest);
        s.post(() -> s.device.deviceFirmwareUpdateResp(StandInState.state(ok), homeId, deviceId, firmwareInfo));
        if (updated) s.changed(homeId, deviceId);
        return 0;
    }

    @Override
    public byte toDeviceRemoteAssist(String homeId, int deviceId, CheckSetOnOff onOff) {
        StandInState.Home h = s.home(homeId);
        DeviceInfo d = h == null ? null : h.device(deviceId);
        if (d != null && onOff != CheckSetOnOff.CHECK) {
            h.put("assist", deviceId, onOff == CheckSetOnOff.SET_ON ? 20000 + s.random.nextInt(10000) : 0);
        }
        int port = d == null ? 0 : h.prop("assist", deviceId, 0);
        s.post(() -> s.device.fromDeviceRemoteAssist(StandInState.state(d != null), homeId, deviceId, onOff, port != 0, port));
        return 0;
    }
}
