/*
 * Describes a cycle schedule for PlugHandle.plugCycleArmSet: a switch id, an onOff code, on and
 * off timer lengths, a final state, a week byte, start and end times, and a name.
 */
package com.gl;

public final class PlugCycleArmInfo {
    
    public PlugCycleArmInfo(
            byte switchId,
            byte onOff,
            short onTimer,
            short offTimer,
            byte finalState,
            byte week,
            int startTime,
            int endTime,
            String name)
    {
        // Every value is stored unchecked; the byte and short fields are signed, so any unsigned
        // quantity above 127 or 32767 reads as negative in Java.
        this.mSwitchId = switchId;
        this.mOnOff = onOff;
        this.mOnTimer = onTimer;
        this.mOffTimer = offTimer;
        this.mFinalState = finalState;
        this.mWeek = week;
        this.mStartTime = startTime;
        this.mEndTime = endTime;
        this.mName = name;
    }

    public final byte getSwitchId() {
        return mSwitchId;
    }

    public final byte getOnOff() {
        return mOnOff;
    }

    public final short getOnTimer() {
        return mOnTimer;
    }

    public final short getOffTimer() {
        return mOffTimer;
    }

    public final byte getFinalState() {
        return mFinalState;
    }

    public final byte getWeek() {
        return mWeek;
    }

    public final int getStartTime() {
        return mStartTime;
    }

    public final int getEndTime() {
        return mEndTime;
    }

    public final String getName() {
        return mName;
    }

    public byte mSwitchId;

    public byte mOnOff;

    /**
     * onTimer and offTimer are shorts, while startTime and endTime are ints, so the two timer
     * lengths have a much smaller range than the two times.
     */
    public short mOnTimer;

    public short mOffTimer;

    public byte mFinalState;

    public byte mWeek;

    public int mStartTime;

    public int mEndTime;

    public String mName;
}
