/*
 * Describes one delay for PlugHandle.plugDelayAct: a byte plug number, an on/off flag, an int
 * delay and the state the plug should take once the delay ends.
 */
package com.gl;

public final class PlugDelayInfo {
    
    public PlugDelayInfo(
            byte plugDelayNum,
            boolean plugDelayOnOff,
            int plugDelay,
            boolean plugStateAfterDelay)
    {
        // No range check is made on plugDelayNum or plugDelay; the values reach the native side
        // just as they were given.
        this.mPlugDelayNum = plugDelayNum;
        this.mPlugDelayOnOff = plugDelayOnOff;
        this.mPlugDelay = plugDelay;
        this.mPlugStateAfterDelay = plugStateAfterDelay;
    }

    public final byte getPlugDelayNum() {
        return mPlugDelayNum;
    }

    public final boolean getPlugDelayOnOff() {
        return mPlugDelayOnOff;
    }

    public final int getPlugDelay() {
        return mPlugDelay;
    }

    public final boolean getPlugStateAfterDelay() {
        return mPlugStateAfterDelay;
    }

    public byte mPlugDelayNum;

    public boolean mPlugDelayOnOff;

    public int mPlugDelay;

    public boolean mPlugStateAfterDelay;
}
