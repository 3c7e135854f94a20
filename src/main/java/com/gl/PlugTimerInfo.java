/*
 * Describes one timer: byte id, order and on/off codes, a nested PlugCtrlState giving the plug
 * flags to apply, a week byte, a delay on/off code, a name, and int timer and delay times.
 */
package com.gl;

public final class PlugTimerInfo {
    
    public PlugTimerInfo(
            byte timerId,
            byte timerOrder,
            byte timerOnoff,
            PlugCtrlState timerState,
            byte timerWeek,
            byte timerDelayOnoff,
            String timerName,
            int timerTime,
            int timerDelayTime)
    {
        // Each value is stored unchecked; the byte fields are signed, so 0xFF would read as -1
        // rather than 255.
        this.mTimerId = timerId;
        this.mTimerOrder = timerOrder;
        this.mTimerOnoff = timerOnoff;
        // timerState is held by reference, so changing that PlugCtrlState afterwards also changes
        // what this timer carries.
        this.mTimerState = timerState;
        this.mTimerWeek = timerWeek;
        this.mTimerDelayOnoff = timerDelayOnoff;
        this.mTimerName = timerName;
        this.mTimerTime = timerTime;
        this.mTimerDelayTime = timerDelayTime;
    }

    public final byte getTimerId() {
        return mTimerId;
    }

    public final byte getTimerOrder() {
        return mTimerOrder;
    }

    public final byte getTimerOnoff() {
        return mTimerOnoff;
    }

    public final PlugCtrlState getTimerState() {
        return mTimerState;
    }

    public final byte getTimerWeek() {
        return mTimerWeek;
    }

    public final byte getTimerDelayOnoff() {
        return mTimerDelayOnoff;
    }

    public final String getTimerName() {
        return mTimerName;
    }

    public final int getTimerTime() {
        return mTimerTime;
    }

    public final int getTimerDelayTime() {
        return mTimerDelayTime;
    }

    public byte mTimerId;

    public byte mTimerOrder;

    public byte mTimerOnoff;

    public PlugCtrlState mTimerState;

    public byte mTimerWeek;

    public byte mTimerDelayOnoff;

    public String mTimerName;

    /**
     * timerTime and timerDelayTime are ints, giving them a wider range than the byte codes above
     * them.
     */
    public int mTimerTime;

    public int mTimerDelayTime;
}
