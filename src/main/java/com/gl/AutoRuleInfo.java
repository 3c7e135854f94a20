/*
 * Plain value holder for one automatic security-arming rule: a time, a week value and the security
 * mode. Its fields are public and mutable, and the getters simply return them.
 */
package com.gl;

/** 安防自动布防信息 */
public final class AutoRuleInfo {
    /** 设定的时间 */
    public int mTime;
    /** 设定的星期 */
    public int mWeek;
    /** 设定的安防模式 */
    public SecurityModeType mMode;

    public AutoRuleInfo(int time,
                 int week,
                 SecurityModeType mode) {
        this.mTime = time;
        this.mWeek = week;
        this.mMode = mode;
    }

    /** 设定的时间 */
    public final int getTime() {
        return mTime;
    }

    /** 设定的星期 */
    public final int getWeek() {
        return mWeek;
    }

    /** 设定的安防模式 */
    public final SecurityModeType getMode() {
        return mMode;
    }
}
