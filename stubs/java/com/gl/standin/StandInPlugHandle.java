package com.gl.standin;

import com.gl.DeviceInfo;
import com.gl.PlugActRecord;
import com.gl.PlugCtrlBackInfo;
import com.gl.PlugCtrlState;
import com.gl.PlugCycleArmInfo;
import com.gl.PlugCycleArmSetAck;
import com.gl.PlugDelayAction;
import com.gl.PlugDelayActAckInfo;
import com.gl.PlugDelayInfo;
import com.gl.PlugHandle;
import com.gl.PlugHandleObserver;
import com.gl.PlugTimerAction;
import com.gl.PlugTimerActionAckInfo;
import com.gl.PlugTimerActionInfo;
import com.gl.PlugTimerActionStateAck;
import com.gl.PlugTimerInfo;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Stand-in for the core's PlugHandle: smart sockets bound to a home, their outlets, switching
 * history, timers, delays, cycle timers and settings. Its power readings and daily consumption are
 * what the socket measured: "plug" and "plugMeter" in the home's state.
 */
final class StandInPlugHandle extends PlugHandle {
    static final int MAX_TIMERS = 16;
    private final StandInState s;

    StandInPlugHandle(StandInState s) {
        this.s = s;
    }

    @Override
    public void init(PlugHandleObserver plugObserver) {
        s.plug = plugObserver;
    }

    @Override
    public byte plugAllClose() {
        return 0;
    }

    @Override
    public PlugCtrlBackInfo getPlugState(String homeId, int deviceId) {
        StandInState.Home h = s.home(homeId, deviceId);
        return h == null ? null : h.prop("plug", deviceId,
                new PlugCtrlBackInfo(false, false, false, false, (short) 0, (short) 0, 0, (byte) 0, false));
    }

    @Override
    public byte checkPlugState(String homeId, int deviceId) {
        boolean ok = s.reachable(homeId, deviceId) != null;
        s.post(() -> s.device.deviceStateChangeResp(StandInState.state(ok), homeId, deviceId));
        return 0;
    }

    /** Switches the outlets whose control flag is set; the history names the user (control type 1). */
    @Override
    public byte plugCtrl(String homeId, int deviceId, PlugCtrlState c) {
        DeviceInfo d = s.reachable(homeId, deviceId);
        if (d != null && c != null) {
            PlugCtrlBackInfo o = getPlugState(homeId, deviceId);
            PlugCtrlBackInfo n = new PlugCtrlBackInfo(c.mPlugCtrlOne ? c.mPlugOneState : o.mPlugOneState,
                    c.mPlugCtrlTwo ? c.mPlugTwoState : o.mPlugTwoState, c.mPlugCtrlThree ? c.mPlugThreeState : o.mPlugThreeState,
                    c.mPlugCtrlFour ? c.mPlugFourState : o.mPlugFourState, o.mVoltage, o.mWatts, o.mElectricity,
                    o.mTemperature, o.mPowerUse);
            StandInState.Home h = s.home(homeId);
            h.put("plug", deviceId, n);
            h.<PlugActRecord>list("plugRecord", deviceId).add(0, new PlugActRecord(StandInState.now(), (byte) 1,
                    (byte) ((n.mPlugOneState ? 1 : 0) | (n.mPlugTwoState ? 2 : 0) | (n.mPlugThreeState ? 4 : 0) | (n.mPlugFourState ? 8 : 0)),
                    (byte) 1, s.curUser));
        }
        return s.controlled(homeId, deviceId, d != null && c != null);
    }

    @Override
    public byte getPlugTimerList(String homeId, int deviceId) {
        StandInState.Home h = s.home(homeId, deviceId);
        if (h == null) return 1;
        ArrayList<PlugTimerInfo> list = new ArrayList<>(h.<PlugTimerInfo>list("plugTimer", deviceId));
        s.post(() -> s.plug.onGetPlugTimerListResponse(homeId, deviceId, list));
        return 0;
    }

    @Override
    public byte plugTimerAction(String homeId, int deviceId, PlugTimerActionInfo info) {
        StandInState.Home h = s.home(homeId, deviceId);
        if (h == null || info == null || info.mTimerInfo == null) return 1;
        ArrayList<PlugTimerInfo> list = h.list("plugTimer", deviceId);
        PlugTimerInfo t = info.mTimerInfo;
        PlugTimerActionStateAck ack = PlugTimerActionStateAck.TIMER_STATE_OK;
        if (info.mAction == PlugTimerAction.PLUG_TIMER_ACTION_ADD) {
            if (list.size() >= MAX_TIMERS) {
                ack = PlugTimerActionStateAck.TIMER_STATE_FULL;
            } else {
                StandInState.set(list, com.gl.ActionFullType.INSERT, t, x -> x.mTimerId, (x, id) -> x.mTimerId = (byte) (int) id);
            }
        } else if (!StandInState.set(list, info.mAction == PlugTimerAction.PLUG_TIMER_ACTION_DEL
                ? com.gl.ActionFullType.DELETE : com.gl.ActionFullType.UPDATE, t, x -> x.mTimerId, null)) {
            ack = PlugTimerActionStateAck.TIMER_STATE_ID_ERR;
        }
        PlugTimerActionAckInfo answer = new PlugTimerActionAckInfo(info.mAction, ack, t.mTimerId);
        s.post(() -> s.plug.onPlugTimerActionResponse(homeId, deviceId, answer));
        return 0;
    }

    /** Sets or reads the delayed switching of the outlets, one entry per outlet number. */
    @Override
    public byte plugDelayAct(String homeId, int deviceId, PlugDelayAction action, PlugDelayInfo info) {
        StandInState.Home h = s.home(homeId, deviceId);
        if (h == null) return 1;
        ArrayList<PlugDelayInfo> list = h.list("plugDelay", deviceId);
        if (action == PlugDelayAction.PLUG_DELAY_SET && info != null) {
            list.removeIf(x -> x.mPlugDelayNum == info.mPlugDelayNum);
            list.add(info);
        }
        PlugDelayActAckInfo answer = new PlugDelayActAckInfo(action, new ArrayList<>(list));
        s.post(() -> s.plug.onPlugDelayResponse(homeId, deviceId, answer));
        return 0;
    }

    @Override
    public byte plugGetActRecord(String homeId, int deviceId) {
        StandInState.Home h = s.home(homeId, deviceId);
        if (h == null) return 1;
        ArrayList<PlugActRecord> list = new ArrayList<>(h.<PlugActRecord>list("plugRecord", deviceId));
        s.post(() -> s.plug.onPlugGetActRecord(homeId, deviceId, list));
        return 0;
    }

    /** Sets the cycle timer of one outlet (by switch id). */
    @Override
    public byte plugCycleArmSet(String homeId, int deviceId, PlugCycleArmInfo info) {
        StandInState.Home h = s.home(homeId, deviceId);
        if (h == null || info == null) return 1;
        ArrayList<PlugCycleArmInfo> list = h.list("plugCycle", deviceId);
        list.removeIf(x -> x.mSwitchId == info.mSwitchId);
        PlugCycleArmSetAck ack = list.size() >= MAX_TIMERS ? PlugCycleArmSetAck.CYCLE_ARM_SET_FULL : PlugCycleArmSetAck.CYCLE_ARM_SET_SUCCEED;
        if (ack == PlugCycleArmSetAck.CYCLE_ARM_SET_SUCCEED) list.add(info);
        s.post(() -> s.plug.onPlugCycleArmSet(homeId, deviceId, ack));
        return 0;
    }

    @Override
    public byte plugCycleArmListGet(String homeId, int deviceId) {
        StandInState.Home h = s.home(homeId, deviceId);
        if (h == null) return 1;
        ArrayList<PlugCycleArmInfo> list = new ArrayList<>(h.<PlugCycleArmInfo>list("plugCycle", deviceId));
        s.post(() -> s.plug.onPlugCycleArmListGet(homeId, deviceId, list));
        return 0;
    }

    /** action 1 sets the push/LED switch to mode, 0 reads it. */
    @Override
    public byte plugPushSwitch(String homeId, int deviceId, byte action, byte mode) {
        StandInState.Home h = s.home(homeId, deviceId);
        if (h == null) return 1;
        if (action == 1) h.put("push", deviceId, mode);
        byte now = h.prop("push", deviceId, (byte) 0);
        s.post(() -> s.plug.onPlugPushSwitchResponse(homeId, deviceId, action, now));
        return 0;
    }

    /** action 1 sets the double-click time limit, 0 reads it. */
    @Override
    public byte plugDoubleClick(String homeId, int deviceId, byte action, short timeout) {
        StandInState.Home h = s.home(homeId, deviceId);
        if (h == null) return 1;
        if (action == 1) h.put("doubleClick", deviceId, timeout);
        short now = h.prop("doubleClick", deviceId, (short) 0);
        s.post(() -> s.plug.onPlugDoubleClickResponse(homeId, deviceId, action, now));
        return 0;
    }

    /**
     * The socket's meter: what it measured each day ("plugMeter": {epoch day, hundredths of a
     * kWh}), summed per month of a year (type 1), per day of a month (type 2) or over the seven
     * days up to a day (type 3).
     */
    @Override
    public byte plugElectricConsumeCheck(String homeId, int deviceId, byte type, short year, byte month, byte day) {
        StandInState.Home h = s.home(homeId, deviceId);
        if (h == null) return 1;
        int n = type == 1 ? 12 : type == 2 ? YearMonth.of(year, month).lengthOfMonth() : 7;
        long last = type == 3 ? LocalDate.of(year, month, day).toEpochDay() : 0;
        ArrayList<Integer> sums = new ArrayList<>(Collections.nCopies(n, 0));
        for (long[] m : h.<long[]>list("plugMeter", deviceId)) {
            LocalDate d = LocalDate.ofEpochDay(m[0]);
            int i = type == 3 ? (int) (6 - (last - m[0])) : d.getYear() != year ? -1
                    : type == 1 ? d.getMonthValue() - 1 : d.getMonthValue() == month ? d.getDayOfMonth() - 1 : -1;
            if (i >= 0 && i < n) sums.set(i, sums.get(i) + (int) m[1]);
        }
        s.post(() -> s.plug.onPlugElectricConsumeCheckResponse(homeId, deviceId, type, year, month, day, sums));
        return 0;
    }
}
