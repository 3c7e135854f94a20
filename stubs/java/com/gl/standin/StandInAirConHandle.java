/*
 * Keeps one mutable state per air-conditioning unit in the shared StandInState and changes it on
 * command. apply acts on every unit in the given list, or on the named device when the list is
 * null or empty. It changes only units that exist and whose device is on the local network,
 * reports each outcome through StandInState.controlled, and always returns 0. getState hands out a
 * copy, so callers cannot alter the kept state. The timer calls do nothing but return 0.
 */
package com.gl.standin;

import com.gl.AcManageTimer;
import com.gl.ActionFullType;
import com.gl.AirConHandle;
import com.gl.AirConHandleObserver;
import com.gl.AirConModeType;
import com.gl.AirConSpeedType;
import com.gl.AirConState;
import com.gl.DevConnectState;
import com.gl.DeviceInfo;
import com.gl.FreshModeType;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Stand-in for the core's AirConHandle: central air-conditioning, fresh-air and floor-heating
 * units behind an AC manager. A command applies to each unit listed (or the one named) while
 * the manager is on the local network, and each reports its new state.
 */
final class StandInAirConHandle extends AirConHandle {
    private final StandInState s;

    StandInAirConHandle(StandInState s) {
        this.s = s;
    }

    @Override
    public void init(AirConHandleObserver airConHandleObserver) {
    }

    /** The unit's kept state: heating set to 20 with its sensor at 18, the room at 22. */
    private AirConState live(String homeId, int deviceId) {
        StandInState.Home h = s.home(homeId);
        DeviceInfo d = h == null ? null : h.device(deviceId);
        if (d == null) return null;
        AirConState st = h.prop("airCon", deviceId, new AirConState(DevConnectState.OFFLINE, false, (byte) 26, AirConModeType.COOLING,
                AirConSpeedType.LOW, FreshModeType.AUTO, AirConSpeedType.LOW, (byte) 0, (byte) 0, (byte) 20, (byte) 18, false, (byte) 22, (byte) 0));
        st.mOnline = s.onLan(d.mMd5) ? DevConnectState.LOCAL : DevConnectState.OFFLINE;
        return st;
    }

    /** A copy of the unit's state, as the core hands out a new object. */
    @Override
    public AirConState getState(String homeId, int deviceId) {
        AirConState st = live(homeId, deviceId);
        return st == null ? null : new AirConState(st.mOnline, st.mPower, st.mAirConTemperature, st.mAirConMode, st.mAirConSpeed, st.mFreshMode,
                st.mFreshSpeed, st.mFreshPM25, st.mFreshVOC, st.mHeatingTemperature, st.mHeatingDetectTemperature, st.mHeatingFrostProtection,
                st.mRoomTemperature, st.mErrorCode);
    }

    private byte apply(String homeId, int deviceId, ArrayList<DeviceInfo> units, Consumer<AirConState> change) {
        ArrayList<Integer> ids = new ArrayList<>();
        if (units == null || units.isEmpty()) {
            ids.add(deviceId);
        } else {
            for (DeviceInfo u : units) ids.add(u.mDeviceId);
        }
        for (int id : ids) {
            AirConState st = live(homeId, id);
            boolean ok = st != null && st.mOnline != DevConnectState.OFFLINE;
            if (ok) change.accept(st);
            s.controlled(homeId, id, ok);
        }
        return 0;
    }

    @Override
    public byte airConPower(String homeId, int deviceId, ArrayList<DeviceInfo> units, boolean power) {
        return apply(homeId, deviceId, units, st -> st.mPower = power);
    }

    @Override
    public byte airConTemperature(String homeId, int deviceId, ArrayList<DeviceInfo> units, byte b) {
        return apply(homeId, deviceId, units, st -> st.mAirConTemperature = b);
    }

    @Override
    public byte airConMode(String homeId, int deviceId, ArrayList<DeviceInfo> units, AirConModeType mode) {
        return apply(homeId, deviceId, units, st -> st.mAirConMode = mode);
    }

    @Override
    public byte airConSpeed(String homeId, int deviceId, ArrayList<DeviceInfo> units, AirConSpeedType speed) {
        return apply(homeId, deviceId, units, st -> st.mAirConSpeed = speed);
    }

    @Override
    public byte freshPower(String homeId, int deviceId, ArrayList<DeviceInfo> units, boolean power) {
        return apply(homeId, deviceId, units, st -> st.mPower = power);
    }

    @Override
    public byte freshMode(String homeId, int deviceId, ArrayList<DeviceInfo> units, FreshModeType mode) {
        return apply(homeId, deviceId, units, st -> st.mFreshMode = mode);
    }

    @Override
    public byte freshSpeed(String homeId, int deviceId, ArrayList<DeviceInfo> units, AirConSpeedType speed) {
        return apply(homeId, deviceId, units, st -> st.mFreshSpeed = speed);
    }

    @Override
    public byte heatingPower(String homeId, int deviceId, ArrayList<DeviceInfo> units, boolean power) {
        return apply(homeId, deviceId, units, st -> st.mPower = power);
    }

    @Override
    public byte heatingTemperature(String homeId, int deviceId, ArrayList<DeviceInfo> units, byte b) {
        return apply(homeId, deviceId, units, st -> st.mHeatingTemperature = b);
    }

    @Override
    public byte heatingFrostProtection(String homeId, int deviceId, ArrayList<DeviceInfo> units, boolean enabled) {
        return apply(homeId, deviceId, units, st -> st.mHeatingFrostProtection = enabled);
    }

    @Override
    public byte toDeviceAcManageTimerList(String homeId, int deviceId) {
        return 0;
    }

    @Override
    public byte toDeviceAcManageTimerSet(String homeId, int deviceId, ActionFullType action, AcManageTimer timer) {
        return 0;
    }
}
