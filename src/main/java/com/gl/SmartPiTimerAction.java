/*
 * Holds one action of a timer as three plain values set by the constructor. A list of these forms
 * the action list of SmartPiTimerFull.
 */
package com.gl;

/** 灵主动作 */
public final class SmartPiTimerAction {

    /** 方案ID或者场景ID或者开关 */
    public int mSubId;

    /** 对应哪个开关或者哪个设备的序号或者为空 */
    public String mValue;

    /** 动作触发时间 */
    public int mDelay;


    /**
     * Stores the three values as given, with no checks; value may be null.
     */
    public SmartPiTimerAction(int subId, String value, int delay) {
        this.mSubId = subId;

        this.mValue = value;

        this.mDelay = delay;
    }

    public final int getSubId() {
        return mSubId;
    }

    public final String getValue() {
        return mValue;
    }

    public final int getDelay() {
        return mDelay;
    }
}
