/*
 * Holds the snapshot that PlugHandle.getPlugState returns: on/off states for plugs one to four,
 * plus voltage, watts, electricity, temperature and a power-use flag.
 */
package com.gl;

public final class PlugCtrlBackInfo {
    
    public PlugCtrlBackInfo(
            boolean plug_one_state,
            boolean plug_two_state,
            boolean plug_three_state,
            boolean plug_four_state,
            short voltage,
            short watts,
            int electricity,
            byte temperature,
            boolean powerUse)
    {
        // Each of the four plug states is its own boolean rather than an array, so code that
        // handles plugs by number has to pick the matching field.
        this.mPlugOneState = plug_one_state;
        this.mPlugTwoState = plug_two_state;
        this.mPlugThreeState = plug_three_state;
        this.mPlugFourState = plug_four_state;
        // voltage and watts are signed shorts limited to -32768..32767, electricity is an int, and
        // temperature is a signed byte limited to -128..127; a value outside these ranges cannot
        // be represented.
        this.mVoltage = voltage;
        this.mWatts = watts;
        this.mElectricity = electricity;
        this.mTemperature = temperature;
        this.mPowerUse = powerUse;
    }

    public final boolean getPlugOneState() {
        return mPlugOneState;
    }

    public final boolean getPlugTwoState() {
        return mPlugTwoState;
    }

    public final boolean getPlugThreeState() {
        return mPlugThreeState;
    }

    public final boolean getPlugFourState() {
        return mPlugFourState;
    }

    public final short getVoltage() {
        return mVoltage;
    }

    public final short getWatts() {
        return mWatts;
    }

    public final int getElectricity() {
        return mElectricity;
    }

    public final byte getTemperature() {
        return mTemperature;
    }

    public final boolean getPowerUse() {
        return mPowerUse;
    }

    /**
     * The public fields can be overwritten after the native side fills them in, and the getters
     * return whatever value is current.
     */
    public boolean mPlugOneState;

    public boolean mPlugTwoState;

    public boolean mPlugThreeState;

    public boolean mPlugFourState;

    public short mVoltage;

    public short mWatts;

    public int mElectricity;

    public byte mTemperature;

    public boolean mPowerUse;
}
