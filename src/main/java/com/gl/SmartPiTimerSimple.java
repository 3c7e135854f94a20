/*
 * Holds the timer fields sent by toDeviceSmartPiTimerSetSimple: id, name, time, week or scheme
 * bits and on/off. It has no action list, so a simple save leaves the device's existing actions in
 * place.
 */
package com.gl;

/** 灵主简单的定时器 */
public final class SmartPiTimerSimple {

    /** 定时器Id，[1-8] */
    public int mTimerId;

    /** 名字 */
    public String mName;

    /** 时间 */
    public int mTime;

    /**
     * 	Bit7：循环模式（0:单次1：循环）
     *  当循环模式为0时：方案的动作中动作时长为绝对时间，模式扩展为方案的响应模式；
     *  当循环模式为1时：模式扩展为星期模式
     *	Bit[6-0]：方案响应模式(1-127)
     *		0000001 : 序号0的方案
     * 		0000010 : 序号1的方案
     * 		0000010 : 序号2的方案
     *		...........................
     *			0000000：无效状态
     *	注意：7~1需要方案名字因此要重新获取方案列表
     */
    public int mWeek;

    /** 状态 */
    public boolean mOnOff;


    /**
     * Copies the five values in as given. The id range 1 to 8 and the mWeek bit layout are not
     * checked.
     */
    public SmartPiTimerSimple(int timerId, String name, int time, int week, boolean onOff) {
        this.mTimerId = timerId;

        this.mName = name;

        this.mTime = time;

        this.mWeek = week;

        this.mOnOff = onOff;
    }

    public final int getTimerId() {
        return mTimerId;
    }

    public final String getName() {
        return mName;
    }

    public final int getTime() {
        return mTime;
    }

    /**
     * Returns the same raw bit field as in SmartPiTimerFull. Bit 7 chooses between single and
     * repeat, and bits 6 to 0 hold the mode.
     */
    public final int getWeek() {
        return mWeek;
    }

    public final boolean getOnOff() {
        return mOnOff;
    }
}
