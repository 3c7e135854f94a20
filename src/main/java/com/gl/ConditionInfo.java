/*
 * Value holder for one automation trigger condition. It holds a ConditionType together with every
 * field any condition kind may use: the device MD5 and channel, a value string, a time and week, a
 * begin/end window, a duration, an unlocking user and a security mode. The constructor stores all
 * eleven arguments unchanged in public mutable fields and the getters return them. Nothing here
 * ties the type to the fields that apply to it.
 */
package com.gl;

/** 自动化联动条件信息 */
public final class ConditionInfo {
    /** 联动条件类型 */
    public ConditionType mType;
    /** 设备的MD5 */
    public String mMd5;
    /** 设备的通道号 */
    public int mSubId;
    /** 条件的值 */
    public String mValue;
    /** 定时条件时间 */
    public int mTime;
    /** 定时条件星期 */
    public int mWeek;
    /** 时间段触发条件，开始时间 */
    public int mBegin;
    /** 时间段触发条件，结束时间 */
    public int mEnd;
    /** 持续时间 */
    public int mDuration;
    /** 用户解锁触发条件值 */
    public String mUnlockUser;
    /** 安防条件值 */
    public SecurityModeType mSecurityType;

    /**
     * The parameter order is type, md5, sub_id, value, time, week, Begin, End, duration,
     * unlockUser, security_type. Because time, week, Begin, End and duration are five consecutive
     * ints, a swap between any of them compiles without error.
     */
    public ConditionInfo(ConditionType type,
                 String md5,
                 int sub_id,
                 String value,
                 int time,
                 int week,
                 int Begin,
                 int End,
                 int duration,
                 String unlockUser,
                 SecurityModeType security_type) {
        this.mType = type;
        this.mMd5 = md5;
        this.mSubId = sub_id;
        this.mValue = value;
        this.mTime = time;
        this.mWeek = week;
        this.mBegin = Begin;
        this.mEnd = End;
        this.mDuration = duration;
        this.mUnlockUser = unlockUser;
        this.mSecurityType = security_type;
    }

    /** 联动条件类型 */
    public final ConditionType getType() {
        return mType;
    }

    /** 设备的MD5 */
    public final String getMd5() {
        return mMd5;
    }

    /** 设备的通道号 */
    public final int getSubId() {
        return mSubId;
    }

    /** 条件的值 */
    public final String getValue() {
        return mValue;
    }

    /** 定时条件时间 */
    public final int getTime() {
        return mTime;
    }

    /** 定时条件星期 */
    public final int getWeek() {
        return mWeek;
    }

    /** 时间段触发条件，开始时间 */
    public final int getBegin() {
        return mBegin;
    }

    /** 时间段触发条件，结束时间 */
    public final int getEnd() {
        return mEnd;
    }

    /** 持续时间 */
    public final int getDuration() {
        return mDuration;
    }

    /** 用户解锁触发条件值 */
    public final String getUnlockUser() {
        return mUnlockUser;
    }

    /** 安防条件值 */
    public final SecurityModeType getSecurityType() {
        return mSecurityType;
    }
}
