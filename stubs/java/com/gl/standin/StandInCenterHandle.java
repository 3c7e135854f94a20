/*
 * Serves a home's control-centre requests from the shared StandInState. Each request reads or
 * updates that state at once, returns 0 and posts its answer to the CenterHandleObserver given to
 * init, so init must run before any request. A request for an unknown home or device is still
 * answered, with a failing state.
 */
package com.gl.standin;

import com.gl.ActionFullType;
import com.gl.CenterHandle;
import com.gl.CenterHandleObserver;
import com.gl.CenterLinkInfo;
import com.gl.DeviceInfo;
import com.gl.LightMultCtrlInfo;
import com.gl.LocationPartState;
import com.gl.LocationStateAction;
import com.gl.StateType;

import java.util.ArrayList;

/**
 * Stand-in for the core's CenterHandle: what a home's control centre does for the home — its
 * alarm, multi-control light groups, presence of location tags and the devices linked to it.
 */
final class StandInCenterHandle extends CenterHandle {
    private final StandInState s;

    StandInCenterHandle(StandInState s) {
        this.s = s;
    }

    @Override
    public void init(CenterHandleObserver app) {
        s.center = app;
    }

    @Override
    public boolean isCenterOfHome(String homeId, int deviceId) {
        StandInState.Home h = s.home(homeId);
        DeviceInfo d = h == null ? null : h.device(deviceId);
        return d != null && d.mMd5.equals(h.info.mCtrlCenter);
    }

    /** Silences the alarm the host is sounding. */
    @Override
    public byte deviceCloseAlarmReq(String homeId, int hostId) {
        StandInState.Home h = s.home(homeId);
        boolean ok = h != null && s.reachable(homeId, hostId) != null;
        if (ok) h.put("alarm", hostId, false);
        s.post(() -> s.center.deviceCloseAlarmResp(StandInState.state(ok), homeId, hostId));
        return 0;
    }

    @Override
    public byte deviceLightMultCtrlGetReq(String homeId, int hostId) {
        StandInState.Home h = s.home(homeId);
        boolean ok = h != null && h.device(hostId) != null;
        ArrayList<LightMultCtrlInfo> list = ok ? new ArrayList<>(h.<LightMultCtrlInfo>list("multCtrl", hostId)) : new ArrayList<>();
        s.post(() -> s.center.deviceLightMultCtrlGetResp(StandInState.state(ok), homeId, hostId, list));
        return 0;
    }

    @Override
    public byte deviceLightMultCtrlSetReq(String homeId, int hostId, ActionFullType action, LightMultCtrlInfo info) {
        StandInState.Home h = s.home(homeId);
        boolean ok = h != null && h.device(hostId) != null
                && StandInState.set(h.list("multCtrl", hostId), action, info, x -> x.mId, (x, id) -> x.mId = id);
        s.post(() -> s.center.deviceLightMultCtrlSetResp(StandInState.state(ok), homeId, hostId, action, info));
        return 0;
    }

    /** Reports the home's location tags and turns their automatic arming on or off. */
    @Override
    public byte toDeviceLocationState(String homeId, LocationStateAction action) {
        StandInState.Home h = s.home(homeId);
        ArrayList<LocationPartState> parts = new ArrayList<>();
        boolean auto = false;
        if (h != null) {
            if (action != LocationStateAction.CHECK) h.put("autoAlarm", 0, action == LocationStateAction.SET_ALARM_ON);
            auto = h.prop("autoAlarm", 0, false);
            for (DeviceInfo d : s.roomHandle.getLocationPartList(homeId)) {
                parts.add(h.prop("part", d.mDeviceId, new LocationPartState(d.mMd5, false, 0, new ArrayList<>())));
            }
        }
        boolean autoAlarm = auto;
        s.post(() -> s.center.fromDeviceLocationState(StandInState.state(h != null), homeId, action, autoAlarm, parts));
        return 0;
    }

    /** The home's devices the host talks to, with the address each answers on. */
    @Override
    public byte toDeviceCenterLinkGet(String homeId, int hostId) {
        StandInState.Home h = s.home(homeId);
        DeviceInfo host = h == null ? null : h.device(hostId);
        ArrayList<CenterLinkInfo> list = new ArrayList<>();
        if (host != null) {
            for (DeviceInfo d : h.devices) {
                DeviceInfo on = s.reachable(homeId, d.mDeviceId);
                if (d != host && d.mSubId == 0 && on != null) {
                    String ip = "";
                    for (com.gl.DiscoverDeviceInfo x : s.lan) {
                        if (x.mMd5.equals(d.mMd5)) ip = x.mIp;
                    }
                    list.add(new CenterLinkInfo(ip, d.mMainType, d.mSubType, d.mMd5, d.mCamUid));
                }
            }
        }
        StateType state = StandInState.state(host != null);
        s.post(() -> s.center.fromDeviceCenterLinkGet(state, homeId, hostId, list));
        return 0;
    }
}
