package com.gl.standin;

import com.gl.ActionFullType;
import com.gl.ColorBulbState;
import com.gl.DeviceInfo;
import com.gl.FeedbackSwitchState;
import com.gl.GasGuardState;
import com.gl.SingleHandle;
import com.gl.SingleHandleObserver;
import com.gl.SingleSmartTimer;
import com.gl.StateType;

import java.util.ArrayList;

/**
 * Stand-in for the core's SingleHandle: Wi-Fi curtains, colour bulbs, feedback switches and gas
 * guards bound to a home, their state and their timers. A control reaches a device only while it
 * is on the local network; it then reports its new state.
 */
final class StandInSingleHandle extends SingleHandle {
    private final StandInState s;

    StandInSingleHandle(StandInState s) {
        this.s = s;
    }

    @Override
    public void init(SingleHandleObserver vtlObserver) {
        s.single = vtlObserver;
    }

    private <T> T state(String homeId, int deviceId, String kind, T initial) {
        StandInState.Home h = s.home(homeId);
        return h == null || h.device(deviceId) == null ? null : h.prop(kind, deviceId, initial);
    }

    private byte set(String homeId, int deviceId, String kind, Object value) {
        DeviceInfo d = s.reachable(homeId, deviceId);
        if (d != null) s.home(homeId).put(kind, deviceId, value);
        return s.controlled(homeId, deviceId, d != null);
    }

    @Override
    public int getWifiCurtainState(String homeId, int deviceId) {
        Integer position = state(homeId, deviceId, "curtain", 0);
        return position == null ? 0 : position;
    }

    @Override
    public ColorBulbState getColorBulbState(String homeId, int deviceId) {
        return state(homeId, deviceId, "bulb", new ColorBulbState(false, 0, 0, 0, 0, 0, 0));
    }

    @Override
    public FeedbackSwitchState getFeedbackSwitchState(String homeId, int deviceId) {
        return state(homeId, deviceId, "switch", new FeedbackSwitchState(false, false, false, false));
    }

    @Override
    public GasGuardState getGasGuardState(String homeId, int deviceId) {
        return state(homeId, deviceId, "gas", new GasGuardState(0, 0, true, false));
    }

    @Override
    public boolean getDoorLockState(String homeId, int deviceId) {
        return Boolean.TRUE.equals(state(homeId, deviceId, "unlocked", false));
    }

    /** Moves the curtain to a position, 0 open to 100 closed; 240 stops it where it is. */
    @Override
    public byte curtainCtrl(String homeId, int deviceId, int ctrl) {
        if ((ctrl & 0xff) == 240) return curtainStop(homeId, deviceId);
        if (ctrl < 0 || ctrl > 100) return s.controlled(homeId, deviceId, false);
        return set(homeId, deviceId, "curtain", ctrl);
    }

    @Override
    public byte curtainStop(String homeId, int deviceId) {
        return set(homeId, deviceId, "curtain", getWifiCurtainState(homeId, deviceId));
    }

    /** Reverses the motor's direction; the position stays. */
    @Override
    public byte curtainRollback(String homeId, int deviceId) {
        StandInState.Home h = s.home(homeId);
        if (h != null && h.device(deviceId) != null) h.put("reversed", deviceId, !h.prop("reversed", deviceId, false));
        return set(homeId, deviceId, "curtain", getWifiCurtainState(homeId, deviceId));
    }

    @Override
    public byte colorBulbCtrl(String homeId, int deviceId, ColorBulbState state) {
        return set(homeId, deviceId, "bulb", state == null ? null : new ColorBulbState(state.mOnOff, state.mMode, state.mWhite,
                state.mRed, state.mGreen, state.mBlue, state.mBrightness));
    }

    /** Switches one channel, 1 to 4. */
    @Override
    public byte feedbackSwitchCtrl(String homeId, int deviceId, int index, boolean on) {
        FeedbackSwitchState old = getFeedbackSwitchState(homeId, deviceId);
        if (old == null || index < 1 || index > 4) return s.controlled(homeId, deviceId, false);
        return set(homeId, deviceId, "switch", new FeedbackSwitchState(index == 1 ? on : old.mSwitchA, index == 2 ? on : old.mSwitchB,
                index == 3 ? on : old.mSwitchC, index == 4 ? on : old.mSwitchD));
    }

    @Override
    public byte doorLockUnlock(String homeId, int deviceId) {
        return set(homeId, deviceId, "unlocked", true);
    }

    /** Turns the gas valve manipulator on or off. */
    @Override
    public byte gasGuardCtrl(String homeId, int deviceId, boolean enable) {
        GasGuardState old = getGasGuardState(homeId, deviceId);
        if (old == null) return s.controlled(homeId, deviceId, false);
        return set(homeId, deviceId, "gas", new GasGuardState(old.mAlarmLevel, old.mGasValue, old.mHasHand, enable));
    }

    private ArrayList<SingleSmartTimer> timers(String homeId, int deviceId) {
        StandInState.Home h = s.home(homeId);
        return h == null || h.device(deviceId) == null ? null : h.list("timer", deviceId);
    }

    private StateType setTimer(String homeId, int deviceId, ActionFullType action, SingleSmartTimer timer) {
        ArrayList<SingleSmartTimer> list = timers(homeId, deviceId);
        return StandInState.state(list != null && StandInState.set(list, action, timer, t -> t.mTimerId, (t, id) -> t.mTimerId = id));
    }

    private ArrayList<SingleSmartTimer> copy(String homeId, int deviceId) {
        ArrayList<SingleSmartTimer> list = timers(homeId, deviceId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    @Override
    public byte toDeviceWifiCurtainTimerList(String homeId, int deviceId) {
        StateType state = StandInState.state(timers(homeId, deviceId) != null);
        ArrayList<SingleSmartTimer> list = copy(homeId, deviceId);
        s.post(() -> s.single.fromDeviceWifiCurtainTimerList(state, homeId, deviceId, list));
        return 0;
    }

    @Override
    public byte toDeviceWifiCurtainTimerSet(String homeId, int deviceId, ActionFullType action, SingleSmartTimer timer) {
        StateType state = setTimer(homeId, deviceId, action, timer);
        s.post(() -> s.single.fromDeviceWifiCurtainTimerSet(state, homeId, deviceId, action));
        return 0;
    }

    @Override
    public byte toDeviceColorBulbTimerList(String homeId, int deviceId) {
        StateType state = StandInState.state(timers(homeId, deviceId) != null);
        ArrayList<SingleSmartTimer> list = copy(homeId, deviceId);
        s.post(() -> s.single.fromDeviceColorBulbTimerList(state, homeId, deviceId, list));
        return 0;
    }

    @Override
    public byte toDeviceColorBulbTimerSet(String homeId, int deviceId, ActionFullType action, SingleSmartTimer timer) {
        StateType state = setTimer(homeId, deviceId, action, timer);
        s.post(() -> s.single.fromDeviceColorBulbTimerSet(state, homeId, deviceId, action));
        return 0;
    }

    @Override
    public byte toDeviceFeedbackSwitchTimerList(String homeId, int deviceId) {
        StateType state = StandInState.state(timers(homeId, deviceId) != null);
        ArrayList<SingleSmartTimer> list = copy(homeId, deviceId);
        s.post(() -> s.single.fromDeviceFeedbackSwitchTimerList(state, homeId, deviceId, list));
        return 0;
    }

    @Override
    public byte toDeviceFeedbackSwitchTimerSet(String homeId, int deviceId, ActionFullType action, SingleSmartTimer timer) {
        StateType state = setTimer(homeId, deviceId, action, timer);
        s.post(() -> s.single.fromDeviceFeedbackSwitchTimerSet(state, homeId, deviceId, action));
        return 0;
    }
}
