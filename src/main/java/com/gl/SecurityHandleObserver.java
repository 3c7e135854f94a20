package com.gl;

import java.util.ArrayList;

/** Callbacks of SecurityHandle: the library answers each request through them, on the app's event loop. */
public abstract class SecurityHandleObserver {
    public abstract void securityModeResp(StateType state, ActionType action, String homeId, SecurityModeType mode);
    public abstract void securityAutoRuleResp(StateType state, ActionType mode, String homeId, ArrayList<AutoRuleInfo> autoList);
    public abstract void securityModeInfoResp(StateType state, ActionType mode, String homeId, SecurityModeInfo info);
}
