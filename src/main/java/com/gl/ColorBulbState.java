/*
 * State of a color bulb: an on/off flag, a mode, a white level, red, green and blue levels, and an
 * overall brightness. The constructor stores all seven values unchanged and the getters return
 * them. Because the fields are public, callers can also change them directly.
 */
package com.gl;

/** 彩灯状态 */
public final class ColorBulbState {
    /** true -- 开 false -- 关 */
    public boolean mOnOff;
    /** 模式 */
    public int mMode;
    /** 白灯亮度 */
    public int mWhite;
    /** 红色亮度 */
    public int mRed;
    /** 绿色亮度 */
    public int mGreen;
    /** 蓝色亮度 */
    public int mBlue;
    /** 亮度 */
    public int mBrightness;

    /**
     * None of the int levels is range-checked. The parameter order is on_off, mode, white, red,
     * green, blue, brightness, and because six int parameters sit next to each other, swapping two
     * of them still compiles.
     */
    public ColorBulbState(boolean on_off,
                 int mode,
                 int white,
                 int red,
                 int green,
                 int blue,
                 int brightness) {
        this.mOnOff = on_off;
        this.mMode = mode;
        this.mWhite = white;
        this.mRed = red;
        this.mGreen = green;
        this.mBlue = blue;
        this.mBrightness = brightness;
    }

    /** true -- 开 false -- 关 */
    public final boolean getOnOff() {
        return mOnOff;
    }

    /** 模式 */
    public final int getMode() {
        return mMode;
    }

    /** 白灯亮度 */
    public final int getWhite() {
        return mWhite;
    }

    /** 红色亮度 */
    public final int getRed() {
        return mRed;
    }

    /** 绿色亮度 */
    public final int getGreen() {
        return mGreen;
    }

    /** 蓝色亮度 */
    public final int getBlue() {
        return mBlue;
    }

    /** 亮度 */
    public final int getBrightness() {
        return mBrightness;
    }
}
