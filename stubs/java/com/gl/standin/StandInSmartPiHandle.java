package com.gl.standin;

import com.gl.ActionFullType;
import com.gl.SingleTimerActionType;
import com.gl.SmartPiHandle;
import com.gl.SmartPiHandleObserver;
import com.gl.SmartPiTimerFull;
import com.gl.SmartPiTimerSimple;

import java.util.ArrayList;

/**
 * Stand-in for the core's SmartPiHandle: the timers an IR blaster keeps in StandInState, each
 * with the remote keys it sends; they are listed, read, added, changed, switched and deleted.
 */
final class StandInSmartPiHandle extends SmartPiHandle {
    private final StandInState s;

    StandInSmartPiHandle(StandInState s) {
        this.s = s;
    }

    @Override
    public void init(SmartPiHandleObserver obs) {
        s.smartPi = obs;
    }

    private ArrayList<SmartPiTimerFull> timers(String homeId, int deviceId) {
        StandInState.Home h = s.home(homeId, deviceId);
        return h == null ? null : h.list("piTimer", deviceId);
    }

    @Override
    public byte toDeviceSmartPiTimerList(String homeId, int deviceId) {
        ArrayList<SmartPiTimerFull> timers = timers(homeId, deviceId);
        ArrayList<SmartPiTimerSimple> list = new ArrayList<>();
        if (timers != null) {
            for (SmartPiTimerFull t : timers) list.add(new SmartPiTimerSimple(t.mTimerId, t.mName, t.mTime, t.mWeek, t.mOnOff));
        }
        s.post(() -> s.smartPi.fromDeviceSmartPiTimerList(StandInState.state(timers != null), homeId, deviceId, list));
        return 0;
    }

    @Override
    public byte toDeviceSmartPiTimerDetail(String homeId, int deviceId, int id) {
        SmartPiTimerFull found = null;
        ArrayList<SmartPiTimerFull> timers = timers(homeId, deviceId);
        if (timers != null) {
            for (SmartPiTimerFull t : timers) {
                if (t.mTimerId == id) found = new SmartPiTimerFull(t.mTimerId, t.mName, t.mTime, t.mWeek, t.mOnOff, new ArrayList<>(t.mActionList));
            }
        }
        SmartPiTimerFull answer = found;
        s.post(() -> s.smartPi.fromDeviceSmartPiTimerDetail(StandInState.state(answer != null), homeId, deviceId, answer));
        return 0;
    }

    /** Adds a timer (it gets the next free id), changes the one of the timer's id, or deletes it. */
    @Override
    public byte toDeviceSmartPiTimerSet(String homeId, int deviceId, SingleTimerActionType type, SmartPiTimerFull timer) {
        ArrayList<SmartPiTimerFull> timers = timers(homeId, deviceId);
        SmartPiTimerFull t = timer == null ? null : new SmartPiTimerFull(timer.mTimerId, timer.mName, timer.mTime, timer.mWeek,
                timer.mOnOff, new ArrayList<>(timer.mActionList));
        ActionFullType action = type == SingleTimerActionType.SINGLE_TIMER_ACTION_ADD ? ActionFullType.INSERT
                : type == SingleTimerActionType.SINGLE_TIMER_ACTION_DEL ? ActionFullType.DELETE : ActionFullType.UPDATE;
        boolean ok = timers != null && StandInState.set(timers, action, t, x -> x.mTimerId, (x, id) -> x.mTimerId = id);
        s.post(() -> s.smartPi.fromDeviceSmartPiTimerSet(StandInState.state(ok), homeId, deviceId, type));
        return 0;
    }

    /** Changes a timer's name, time, days or switch, keeping its actions; or deletes it. */
    @Override
    public byte toDeviceSmartPiTimerSetSimple(String homeId, int deviceId, SingleTimerActionType type, SmartPiTimerSimple timer) {
        ArrayList<SmartPiTimerFull> timers = timers(homeId, deviceId);
        SmartPiTimerFull old = null;
        if (timers != null && timer != null) {
            for (SmartPiTimerFull t : timers) {
                if (t.mTimerId == timer.mTimerId) old = t;
            }
        }
        if (old == null) {
            s.post(() -> s.smartPi.fromDeviceSmartPiTimerSet(StandInState.state(false), homeId, deviceId, type));
            return 0;
        }
        return toDeviceSmartPiTimerSet(homeId, deviceId, type, new SmartPiTimerFull(timer.mTimerId, timer.mName, timer.mTime,
                timer.mWeek, timer.mOnOff, old.mActionList));
    }
}
