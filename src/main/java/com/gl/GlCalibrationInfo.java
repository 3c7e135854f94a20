/*
 * Holds one calibration setting: a slave id, the object to calibrate, the calibration way and a
 * byte value. Each is stored as given and returned unchanged by the getters.
 */
package com.gl;

public final class GlCalibrationInfo {
    /**
     * slaveId and calValue are signed bytes, so values above 127 wrap to negatives.
     */
    public byte mSlaveId;
    public GlCalibrationObject mCalObject;
    public GlCalibrationWay mCalWay;
    public byte mCalValue;

    public GlCalibrationInfo(
            byte slaveId,
            GlCalibrationObject calObject,
            GlCalibrationWay calWay,
            byte calValue) {
        this.mSlaveId = slaveId;
        this.mCalObject = calObject;
        this.mCalWay = calWay;
        this.mCalValue = calValue;
    }

    public final byte getSlaveId() {
        return mSlaveId;
    }

    public final GlCalibrationObject getCalObject() {
        return mCalObject;
    }

    public final GlCalibrationWay getCalWay() {
        return mCalWay;
    }

    public final byte getCalValue() {
        return mCalValue;
    }
}
