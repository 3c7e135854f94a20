package com.gl.standin;

import com.gl.ActionFullType;
import com.gl.ActionInfo;
import com.gl.ConditionInfo;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.MacroActionType;
import com.gl.MacroFullInfo;
import com.gl.MacroHandle;
import com.gl.MacroHandleObserver;
import com.gl.MacroInfo;
import com.gl.OrderInfo;
import com.gl.StateType;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Stand-in for the core's MacroHandle: a home's scenes with their triggers, conditions and
 * actions. Running a scene applies each device action at once through the device stand-ins. A
 * change to the list is followed by the list's refresh, as a get request would answer. A speaker action
 * leaves the words the speaker was told to say as its "speech". A run fails when one of the
 * scene's devices is off the local network.
 */
final class StandInMacroHandle extends MacroHandle {
    private final StandInState s;

    StandInMacroHandle(StandInState s) {
        this.s = s;
    }

    @Override
    public void init(MacroHandleObserver macroObserver) {
        s.macro = macroObserver;
    }

    private MacroFullInfo find(StandInState.Home h, int macroId) {
        if (h != null) {
            for (MacroFullInfo m : h.macros) {
                if (m.mMacroId == macroId) return m;
            }
        }
        return null;
    }

    @Override
    public ArrayList<MacroInfo> macroListLoad(String homeId) {
        ArrayList<MacroInfo> list = new ArrayList<>();
        StandInState.Home h = s.home(homeId);
        if (h != null) {
            for (MacroFullInfo m : h.macros) {
                list.add(new MacroInfo(m.mMacroId, m.mName, m.mIcon, m.mAutoOn, m.mPushOn, m.mMembers, m.mTriggers, m.mOrder));
            }
            list.sort(Comparator.comparingInt(m -> m.mOrder));
        }
        return list;
    }

    @Override
    public byte macroGetReq(String homeId) {
        boolean ok = s.home(homeId) != null;
        s.post(() -> s.macro.macroGetResp(StandInState.state(ok), homeId));
        return 0;
    }

    /** The core keeps and hands out its own copies, as a scene passes to and from it encoded. */
    static MacroFullInfo copy(MacroFullInfo m) {
        if (m == null) return null;
        ArrayList<ActionInfo> actions = new ArrayList<>();
        for (ActionInfo a : m.mActions) {
            actions.add(new ActionInfo(a.mMd5, a.mSubId, a.mValue, a.mDelay, a.mType, a.mJdPlay, a.mVoice, new ArrayList<>(a.mSubIdList)));
        }
        return new MacroFullInfo(m.mMacroId, m.mName, m.mIcon, m.mAutoOn, m.mPushOn, m.mMembers, copy(m.mTriggers),
                copy(m.mAdditions), actions, m.mOrder, m.mSecurityType);
    }

    private static ArrayList<ConditionInfo> copy(ArrayList<ConditionInfo> list) {
        ArrayList<ConditionInfo> out = new ArrayList<>();
        for (ConditionInfo c : list) {
            out.add(new ConditionInfo(c.mType, c.mMd5, c.mSubId, c.mValue, c.mTime, c.mWeek, c.mBegin, c.mEnd, c.mDuration,
                    c.mUnlockUser, c.mSecurityType));
        }
        return out;
    }

    @Override
    public byte macroSetReq(String homeId, ActionFullType action, MacroFullInfo info) {
        StandInState.Home h = s.home(homeId);
        MacroFullInfo kept = copy(info);
        boolean ok = h != null && StandInState.set(h.macros, action, kept, m -> m.mMacroId, (m, id) -> m.mMacroId = id);
        MacroFullInfo answer = ok ? copy(kept) : info;
        s.post(() -> {
            s.macro.macroSetResp(StandInState.state(ok), homeId, action, answer);
            if (ok) s.macro.macroGetResp(StateType.OK, homeId);
        });
        return 0;
    }

    @Override
    public byte macroSetReqDeleteSimpleMacro(String homeId, MacroInfo simpleMacro) {
        StandInState.Home h = s.home(homeId);
        MacroFullInfo m = find(h, simpleMacro.mMacroId);
        if (m != null) h.macros.remove(m);
        s.post(() -> {
            s.macro.macroSetResp(StandInState.state(m != null), homeId, ActionFullType.DELETE, m);
            if (m != null) s.macro.macroGetResp(StateType.OK, homeId);
        });
        return 0;
    }

    @Override
    public byte macroDetailReq(String homeId, int macroId) {
        MacroFullInfo m = find(s.home(homeId), macroId);
        s.post(() -> s.macro.macroDetailResp(StandInState.state(m != null), homeId, copy(m)));
        return 0;
    }

    @Override
    public byte macroExecuteReq(String homeId, int macroId) {
        StandInState.Home h = s.home(homeId);
        MacroFullInfo m = find(h, macroId);
        boolean ok = m != null;
        if (m != null) {
            for (ActionInfo a : m.mActions) {
                for (DeviceInfo d : new ArrayList<>(h.devices)) {
                    if (a.mType == MacroActionType.JDPLAY) {
                        if (d.mMainType == DeviceMainType.BGM && d.mCamUid.equals(a.mJdPlay)) h.put("speech", d.mDeviceId, a.mVoice);
                    } else if (d.mMd5.equals(a.mMd5) && d.mSubId == a.mSubId) {
                        ok &= s.reachable(homeId, d.mDeviceId) != null;
                        s.apply(homeId, d, a.mValue);
                    }
                }
            }
            h.record(m.mName);
        }
        boolean done = ok;
        s.post(() -> s.macro.macroExecuteResp(StandInState.state(done), homeId, 0));
        return 0;
    }

    @Override
    public byte macroOrderReq(String homeId, ArrayList<OrderInfo> orderList) {
        StandInState.Home h = s.home(homeId);
        for (OrderInfo o : orderList) {
            MacroFullInfo m = find(h, o.mId);
            if (m != null) m.mOrder = o.mOrder;
        }
        s.post(() -> s.macro.macroOrderResp(StandInState.state(h != null), homeId));
        return 0;
    }

    @Override
    public byte macroMultipleDeleteReq(String homeId, ArrayList<Integer> macroIds) {
        StandInState.Home h = s.home(homeId);
        if (h != null) h.macros.removeIf(m -> macroIds.contains(m.mMacroId));
        s.post(() -> s.macro.fromDeviceMacroMultiDelete(StandInState.state(h != null), homeId));
        return 0;
    }
}
