/*
 * Pairs a time count in minutes with a recorded value for one sensor reading. Both are plain ints
 * set once by the constructor.
 */
package com.gl;

/** 传感器子设备记录信息 */
public final class SubRecordInfo {

    /** 时间数(经过的分钟数) */
    public int mTime;

    /** 对应数值(温湿度为实际温度压十分之一，光强度为0，1，2这种数值) */
    public int mValue;


    public SubRecordInfo(int time, int value) {
        this.mTime = time;

        this.mValue = value;
    }

    public final int getTime() {
        return mTime;
    }

    public final int getValue() {
        return mValue;
    }
}
