/*
 * Holds four on/off switch flags, A to D; the constructor maps swA to mSwitchA, and so on in order
 * through swD to mSwitchD.
 */
package com.gl;

public final class FeedbackSwitchState {
    /**
     * The fields are public and writable; each getter reports whatever its field holds now.
     */
    public boolean mSwitchA;
    public boolean mSwitchB;
    public boolean mSwitchC;
    public boolean mSwitchD;

    public FeedbackSwitchState(
            boolean swA,
            boolean swB,
            boolean swC,
            boolean swD) {
        this.mSwitchA = swA;
        this.mSwitchB = swB;
        this.mSwitchC = swC;
        this.mSwitchD = swD;
    }

    public final boolean getSwitchA() {
        return mSwitchA;
    }

    public final boolean getSwitchB() {
        return mSwitchB;
    }

    public final boolean getSwitchC() {
        return mSwitchC;
    }

    public final boolean getSwitchD() {
        return mSwitchD;
    }
}
