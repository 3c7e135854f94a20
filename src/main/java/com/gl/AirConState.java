/*
 * Snapshot of one AC-management device as returned by AirConHandle.getState: online state, power,
 * air conditioner temperature, mode and speed, fresh-air mode, speed, PM2.5 and VOC readings,
 * heating target and detected temperature, frost protection, room temperature and an error code.
 * Fields are public and mutable, and each getter returns its field directly.
 */
package com.gl;

public final class AirConState {
    public DevConnectState mOnline;
    public boolean mPower;
    public byte mAirConTemperature;
    public AirConModeType mAirConMode;
    public AirConSpeedType mAirConSpeed;
    public FreshModeType mFreshMode;
    /**
     * Fresh-air speed uses the same AirConSpeedType as mAirConSpeed.
     */
    public AirConSpeedType mFreshSpeed;
    /**
     * Readings are signed bytes, so a value above 127 reads negative; mask with 0xFF to get 0 to
     * 255, e.g. (byte) -56 & 0xFF gives 200.
     */
    public byte mFreshPM25;
    public byte mFreshVOC;
    public byte mHeatingTemperature;
    public byte mHeatingDetectTemperature;
    public boolean mHeatingFrostProtection;
    public byte mRoomTemperature;
    /**
     * Raw byte code; its meaning is not decoded anywhere in this class.
     */
    public byte mErrorCode;

    /**
     * Fourteen positional arguments with several adjacent bytes, so a swapped pair compiles
     * silently; keep the order in line with the field list.
     */
    public AirConState(DevConnectState online, boolean power, byte air_con_temperature, AirConModeType air_con_mode, AirConSpeedType air_con_speed, FreshModeType fresh_mode, AirConSpeedType fresh_speed, byte fresh_pm25, byte fresh_voc, byte heating_temperature, byte heating_detect_temperature, boolean heating_frost_protection, byte room_temperature, byte error_code) {
        this.mOnline = online;
        this.mPower = power;
        this.mAirConTemperature = air_con_temperature;
        this.mAirConMode = air_con_mode;
        this.mAirConSpeed = air_con_speed;
        this.mFreshMode = fresh_mode;
        this.mFreshSpeed = fresh_speed;
        this.mFreshPM25 = fresh_pm25;
        this.mFreshVOC = fresh_voc;
        this.mHeatingTemperature = heating_temperature;
        this.mHeatingDetectTemperature = heating_detect_temperature;
        this.mHeatingFrostProtection = heating_frost_protection;
        this.mRoomTemperature = room_temperature;
        this.mErrorCode = error_code;
    }

    public final DevConnectState getOnline() {
        return this.mOnline;
    }

    public final boolean getPower() {
        return this.mPower;
    }

    public final byte getAirConTemperature() {
        return this.mAirConTemperature;
    }

    public final AirConModeType getAirConMode() {
        return this.mAirConMode;
    }

    public final AirConSpeedType getAirConSpeed() {
        return this.mAirConSpeed;
    }

    public final FreshModeType getFreshMode() {
        return this.mFreshMode;
    }

    public final AirConSpeedType getFreshSpeed() {
        return this.mFreshSpeed;
    }

    public final byte getFreshPM25() {
        return this.mFreshPM25;
    }

    public final byte getFreshVOC() {
        return this.mFreshVOC;
    }

    public final byte getHeatingTemperature() {
        return this.mHeatingTemperature;
    }

    public final byte getHeatingDetectTemperature() {
        return this.mHeatingDetectTemperature;
    }

    public final boolean getHeatingFrostProtection() {
        return this.mHeatingFrostProtection;
    }

    public final byte getRoomTemperature() {
        return this.mRoomTemperature;
    }

    public final byte getErrorCode() {
        return this.mErrorCode;
    }
}
