/*
 * A reading from a single PM2.5 unit. Temperature is split into an integer byte and a decimal
 * byte, followed by humidity and three particulate values as shorts. The class only stores the
 * values; combining the two temperature parts is left to the reader.
 */
package com.gl;

/**
 * 单射频pm2.5状态信息
 */

public final class GlSinglePm25StateInfo {
    public byte mTempDecimal;                    // 温度(小数值)
    public byte mTempInt;                        // 温度(整数值)
    public byte mHum;                            // 湿度
    /**
     * The particulate values are signed shorts, so mask with & 0xFFFF if a reading can exceed
     * 32767.
     */
    public short mPm01;                          // pm0.1
    public short mPm25;                          // pm2.5
    public short mPm10;                          // pm10

    public GlSinglePm25StateInfo(byte tempDecimal, byte tempInt, byte hum, short pm01, short pm25, short pm10) {
        mTempDecimal = tempDecimal;
        mTempInt = tempInt;
        mHum = hum;
        mPm01 = pm01;
        mPm25 = pm25;
        mPm10 = pm10;
    }

    final public byte getTempDecimal() {
        return mTempDecimal;
    }

    final public byte getTempInt() {
        return mTempInt;
    }

    final public byte getHum() {
        return mHum;
    }

    final public short getPm01() {
        return mPm01;
    }

    final public short getPm25() {
        return mPm25;
    }

    final public short getPm10() {
        return mPm10;
    }
}
