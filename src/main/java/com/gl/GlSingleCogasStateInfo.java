/*
 * A reading from a single COGAS unit: a battery byte, a CO value held as a short and a gas byte.
 * They are stored as passed and returned by the getters.
 */
package com.gl;

/**
 * 单射频COGAS状态信息
 */

public final class GlSingleCogasStateInfo {
    public byte mBatteryValue;                  // 电池
    public short mCoValue;                      // CO
    public byte mGasValue;                      // GAS

    public GlSingleCogasStateInfo(byte batteryValue, short coValue, byte gasValue) {
        mBatteryValue = batteryValue;
        mCoValue = coValue;
        mGasValue = gasValue;
    }

    final public byte getBatteryValue() {
        return mBatteryValue;
    }

    final public short getCoValue() {
        return mCoValue;
    }

    final public byte getGasValue() {
        return mGasValue;
    }
}
