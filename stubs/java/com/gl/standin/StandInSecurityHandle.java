package com.gl.standin;

import com.gl.ActionType;
import com.gl.AutoRuleInfo;
import com.gl.SecurityHandle;
import com.gl.SecurityHandleObserver;
import com.gl.SecurityModeInfo;
import com.gl.SecurityModeType;
import com.gl.StateType;

import java.util.ArrayList;

/**
 * Stand-in for the core's SecurityHandle: a home's security mode, what each mode arms and does,
 * and the timed arm/disarm rules. The mode is kept by the home's control centre, so a home
 * without one cannot change it.
 */
final class StandInSecurityHandle extends SecurityHandle {
    private final StandInState s;

    StandInSecurityHandle(StandInState s) {
        this.s = s;
    }

    @Override
    public void init(SecurityHandleObserver observer) {
        s.security = observer;
    }

    @Override
    public SecurityModeType getSecurityMode(String homeId) {
        StandInState.Home h = s.home(homeId);
        return h == null ? SecurityModeType.NONE : h.mode;
    }

    @Override
    public byte securityModeGetReq(String homeId) {
        StandInState.Home h = s.home(homeId);
        SecurityModeType mode = getSecurityMode(homeId);
        s.post(() -> s.security.securityModeResp(StandInState.state(h != null), ActionType.CHECK, homeId, mode));
        return 0;
    }

    @Override
    public byte securityModeSetReq(String homeId, SecurityModeType mode) {
        StandInState.Home h = s.home(homeId);
        boolean ok = h != null && mode != SecurityModeType.NONE && s.roomHandle.isHomeHaveCenter(homeId);
        if (ok) {
            h.mode = mode;
            h.record(mode.name());
        }
        SecurityModeType now = getSecurityMode(homeId);
        s.post(() -> s.security.securityModeResp(StandInState.state(ok), ActionType.MODIFY, homeId, now));
        return 0;
    }

    @Override
    public byte securityAutoRuleGetReq(String homeId) {
        StandInState.Home h = s.home(homeId);
        ArrayList<AutoRuleInfo> rules = h == null ? new ArrayList<>() : new ArrayList<>(h.autoRules);
        s.post(() -> s.security.securityAutoRuleResp(StandInState.state(h != null), ActionType.CHECK, homeId, rules));
        return 0;
    }

    @Override
    public byte securityAutoRuleSetReq(String homeId, ArrayList<AutoRuleInfo> rules) {
        StandInState.Home h = s.home(homeId);
        if (h != null) {
            h.autoRules.clear();
            h.autoRules.addAll(rules);
        }
        ArrayList<AutoRuleInfo> kept = new ArrayList<>(rules);
        s.post(() -> s.security.securityAutoRuleResp(StandInState.state(h != null), ActionType.MODIFY, homeId, kept));
        return 0;
    }

    private SecurityModeInfo info(StandInState.Home h, SecurityModeType mode) {
        SecurityModeInfo i = h == null ? null : h.modeInfos.get(mode);
        return i != null ? i : new SecurityModeInfo(mode, new ArrayList<>(), new ArrayList<>());
    }

    @Override
    public byte securityModeInfoGetReq(String homeId, SecurityModeType mode) {
        StandInState.Home h = s.home(homeId);
        SecurityModeInfo info = info(h, mode);
        s.post(() -> s.security.securityModeInfoResp(StandInState.state(h != null), ActionType.CHECK, homeId, info));
        return 0;
    }

    @Override
    public byte securityModeInfoSetReq(String homeId, SecurityModeInfo info) {
        StandInState.Home h = s.home(homeId);
        if (h != null) h.modeInfos.put(info.mMode, info);
        StateType state = StandInState.state(h != null);
        s.post(() -> s.security.securityModeInfoResp(state, ActionType.MODIFY, homeId, info));
        return 0;
    }
}
