/*
 * Holds a calibration acknowledgement: an ack state, plus a way and a byte value for both
 * temperature and humidity. GlCalibrationInfo, by contrast, carries one object, one way and one
 * value.
 */
package com.gl;

public final class GlCalibrationAckInfo {
    public ThinkerSlaveActState mStateAck;
    public GlCalibrationWay mTemCalWay;
    /**
     * Values are signed bytes from -128 to 127; a value passed as (byte) 250 reads back as -6.
     */
    public byte mTemCalValue;
    public GlCalibrationWay mHumCalWay;
    public byte mHumCalValue;

    public GlCalibrationAckInfo(
            ThinkerSlaveActState stateAck,
            GlCalibrationWay temCalWay,
            byte temCalValue,
            GlCalibrationWay humCalWay,
            byte humCalValue) {
        this.mStateAck = stateAck;
        this.mTemCalWay = temCalWay;
        this.mTemCalValue = temCalValue;
        this.mHumCalWay = humCalWay;
        this.mHumCalValue = humCalValue;
    }

    public final ThinkerSlaveActState getStateAck() {
        return mStateAck;
    }

    public final GlCalibrationWay getTemCalWay() {
        return mTemCalWay;
    }

    public final byte getTemCalValue() {
        return mTemCalValue;
    }

    public final GlCalibrationWay getHumCalWay() {
        return mHumCalWay;
    }

    public final byte getHumCalValue() {
        return mHumCalValue;
    }
}
