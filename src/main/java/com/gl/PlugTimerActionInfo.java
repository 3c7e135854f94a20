/*
 * Bundles a PlugTimerAction with the PlugTimerInfo it applies to, forming the single argument of
 * PlugHandle.plugTimerAction.
 */
package com.gl;

public final class PlugTimerActionInfo {
    
    public PlugTimerActionInfo(
            PlugTimerAction action,
            PlugTimerInfo timerInfo)
    {
        // Both references are kept as passed; timerInfo may be null, and later changes to it show
        // up in this object.
        this.mAction = action;
        this.mTimerInfo = timerInfo;
    }

    public final PlugTimerAction getAction() {
        return mAction;
    }

    public final PlugTimerInfo getTimerInfo() {
        return mTimerInfo;
    }

    public PlugTimerAction mAction;

    public PlugTimerInfo mTimerInfo;
}
