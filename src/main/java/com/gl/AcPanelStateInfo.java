/*
 * State of an AC panel as power plus raw byte mode, speed, target temperature and room
 * temperature; ActionHandle encodes it with getAcPanelActionValue and decodes it with
 * getAcPanelActionInfo.
 */
package com.gl;

public final class AcPanelStateInfo {
    public boolean mPower;
    /**
     * Mode and speed stay raw bytes here, unlike the enum types used in AcManageCtrlInfo.
     */
    public byte mMode;
    public byte mSpeed;
    public byte mTemperature;
    public byte mRoomTemperature;

    public AcPanelStateInfo(boolean power, byte mode, byte speed, byte temperature, byte room_temperature) {
        this.mPower = power;
        this.mMode = mode;
        this.mSpeed = speed;
        this.mTemperature = temperature;
        this.mRoomTemperature = room_temperature;
    }

    public final boolean getPower() {
        return this.mPower;
    }

    public final byte getMode() {
        return this.mMode;
    }

    public final byte getSpeed() {
        return this.mSpeed;
    }

    public final byte getTemperature() {
        return this.mTemperature;
    }

    public final byte getRoomTemperature() {
        return this.mRoomTemperature;
    }
}
