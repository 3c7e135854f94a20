/*
 * Mutable value object carrying one AC-management control command: which control it is, power,
 * target temperature, AC mode, fresh-air mode, fan speed and frost protection. ActionHandle turns
 * it into a string with getAcManageActionValue and back with getAcManageActionInfo; the fields are
 * public and the getters return them directly.
 */
package com.gl;

public final class AcManageCtrlInfo {
    public AcManageCtrlType mCtrlType;
    public boolean mPower;
    /**
     * Signed byte, so it holds -128 to 127.
     */
    public byte mTemperature;
    public AirConModeType mAirConMode;
    public FreshModeType mFreshMode;
    /**
     * The same speed enum type also serves fresh-air speed in AirConState.
     */
    public AirConSpeedType mSpeed;
    public boolean mFrostProtection;

    public AcManageCtrlInfo(AcManageCtrlType ctrl_type, boolean power, byte temperature, AirConModeType air_con_mode, FreshModeType fresh_mode, AirConSpeedType speed, boolean frost_protection) {
        this.mCtrlType = ctrl_type;
        this.mPower = power;
        this.mTemperature = temperature;
        this.mAirConMode = air_con_mode;
        this.mFreshMode = fresh_mode;
        this.mSpeed = speed;
        this.mFrostProtection = frost_protection;
    }

    public final AcManageCtrlType getCtrlType() {
        return this.mCtrlType;
    }

    public final boolean getPower() {
        return this.mPower;
    }

    public final byte getTemperature() {
        return this.mTemperature;
    }

    public final AirConModeType getAirConMode() {
        return this.mAirConMode;
    }

    public final FreshModeType getFreshMode() {
        return this.mFreshMode;
    }

    public final AirConSpeedType getSpeed() {
        return this.mSpeed;
    }

    public final boolean getFrostProtection() {
        return this.mFrostProtection;
    }
}
