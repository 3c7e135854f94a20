/*
 * Groups two boolean flags, isPowerMode and isPowerStart, with a SwitchCtrlInfo reference, which
 * is kept as passed and may be null.
 */
package com.gl;

public final class PlugConditionInfo {
    
    public PlugConditionInfo(
            boolean isPowerMode,
            boolean isPowerStart,
            SwitchCtrlInfo switchCtrlInfo)
    {
        // The SwitchCtrlInfo is stored by reference, so later changes to that object show through
        // getSwitchCtrlInfo.
        this.mIsPowerMode = isPowerMode;
        this.mIsPowerStart = isPowerStart;
        this.mSwitchCtrlInfo = switchCtrlInfo;
    }

    public final boolean getIsPowerMode() {
        return mIsPowerMode;
    }

    public final boolean getIsPowerStart() {
        return mIsPowerStart;
    }

    public final SwitchCtrlInfo getSwitchCtrlInfo() {
        return mSwitchCtrlInfo;
    }

    public boolean mIsPowerMode;

    public boolean mIsPowerStart;

    public SwitchCtrlInfo mSwitchCtrlInfo;
}
