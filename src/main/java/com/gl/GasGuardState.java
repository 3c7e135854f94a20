/*
 * Holds a gas guard reading: an alarm level, a gas value and two flags, hasHand and handOn, each
 * stored as given.
 */
package com.gl;

public final class GasGuardState {
    public int mAlarmLevel;
    public int mGasValue;
    public boolean mHasHand;
    public boolean mHandOn;

    public GasGuardState(
            int alarmLevel,
            int gasVal,
            boolean hasHand,
            boolean handOn) {
        this.mAlarmLevel = alarmLevel;
        this.mGasValue = gasVal;
        this.mHasHand = hasHand;
        // handOn is stored even when hasHand is false; nothing here ties the two together.
        this.mHandOn = handOn;
    }

    public final int getAlarmLevel() {
        return mAlarmLevel;
    }

    public final int getGasValue() {
        return mGasValue;
    }

    public final boolean getHasHand() {
        return mHasHand;
    }

    public final boolean getHandOn() {
        return mHandOn;
    }
}
