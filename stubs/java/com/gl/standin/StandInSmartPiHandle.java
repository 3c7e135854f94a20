package com.gl.standin;

import com.gl.SingleTimerActionType;
import com.gl.SmartPiHandle;
import com.gl.SmartPiHandleObserver;
import com.gl.SmartPiTimerFull;
import com.gl.SmartPiTimerSimple;

import java.util.ArrayList;

/**
 * Stand-in for the core's SmartPiHandle: the timers an IR blaster keeps, listed from
 * StandInState.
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
        StandInState.Home h = s.home(homeId);
        return h == null || h.device(deviceId) == null ? null : h.list("piTimer", deviceId);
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
                if (t.mTimerId == id) found = t;
            }
        }
        SmartPiTimerFull answer = found;
        s.post(() -> s.smartPi.fromDeviceSmartPiTimerDetail(StandInState.state(answer != null), homeId, deviceId, answer));
        return 0;
    }

    @Override
    public byte toDeviceSmartPiTimerSet(String homeId, int deviceId, SingleTimerActionType type, SmartPiTimerFull timer) {
        return 0;
    }

    @Override
    public byte toDeviceSmartPiTimerSetSimple(String homeId, int deviceId, SingleTimerActionType type, SmartPiTimerSimple timer) {
        return 0;
    }
}
