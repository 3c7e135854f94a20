/*
 * Air-conditioner control parameters held as five ints: power state, mode, temperature, fan speed
 * and direction. No encoding or range is defined for them here; the constructor stores them as
 * given and the getters return them.
 */
package com.gl;

/** 空调控制参数 */
public final class DbAcCtrlInfo {
    /** 电源开关 */
    public int mPowerState;
    /** 空调模式 */
    public int mMode;
    /** 空调温度 */
    public int mTemperature;
    /** 风速 */
    public int mSpeed;
    /** 风向 */
    public int mDirection;

    /**
     * All five parameters are ints in the order power_state, mode, temperature, speed, direction,
     * so passing them in the wrong order compiles without error.
     */
    public DbAcCtrlInfo(int power_state,
                 int mode,
                 int temperature,
                 int speed,
                 int direction) {
        this.mPowerState = power_state;
        this.mMode = mode;
        this.mTemperature = temperature;
        this.mSpeed = speed;
        this.mDirection = direction;
    }

    /** 电源开关 */
    public final int getPowerState() {
        return mPowerState;
    }

    /** 空调模式 */
    public final int getMode() {
        return mMode;
    }

    /** 空调温度 */
    public final int getTemperature() {
        return mTemperature;
    }

    /** 风速 */
    public final int getSpeed() {
        return mSpeed;
    }

    /** 风向 */
    public final int getDirection() {
        return mDirection;
    }
}
