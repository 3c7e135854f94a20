/*
 * A trigger condition built from two type/command pairs, plus an active time window and a week
 * byte. The pairs are numbered 1 and 2 and are set by position in the constructor. Swapping two
 * arguments of the same type would still compile and would silently swap the pairs.
 */
package com.gl;

/**
 * 联动触发条件信息类
 */

public final class GlLinkageTriggerInfo {
    public GlLinkageTriggerType mTriggerType1;                    // 触发类型1
    public GlLinkageTriggerType mTriggerType2;                    // 触发类型2
    public GlLinkageTriggerCommandInfo mTriggerCommandInfo1;        // 触发命令信息1
    public GlLinkageTriggerCommandInfo mTriggerCommandInfo2;        // 触发命令信息2
    /**
     * Start and end are stored as Java shorts, which are signed. A raw value above 32767 reads
     * back negative, so widen it with & 0xFFFF when it is treated as unsigned.
     */
    public short mTimeStart;                    // 触发启用开始时间
    public short mTimeEnd;                      // 触发启用结束时间
    public byte mWeek;                          // 触发星期

    public GlLinkageTriggerInfo(GlLinkageTriggerType triggerType1, GlLinkageTriggerType triggerType2, GlLinkageTriggerCommandInfo triggerCommandInfo1, GlLinkageTriggerCommandInfo triggerCommandInfo2, short timeStart, short timeEnd, byte week) {
        mTriggerType1 = triggerType1;
        mTriggerType2 = triggerType2;
        mTriggerCommandInfo1 = triggerCommandInfo1;
        mTriggerCommandInfo2 = triggerCommandInfo2;
        mTimeStart = timeStart;
        mTimeEnd = timeEnd;
        mWeek = week;
    }

    final public GlLinkageTriggerType getTriggerType1() {
        return mTriggerType1;
    }

    final public GlLinkageTriggerType getTriggerType2() {
        return mTriggerType2;
    }

    final public GlLinkageTriggerCommandInfo getTriggerCommandInfo1() {
        return mTriggerCommandInfo1;
    }

    final public GlLinkageTriggerCommandInfo getTriggerCommandInfo2() {
        return mTriggerCommandInfo2;
    }

    final public short getTimeStart() {
        return mTimeStart;
    }

    final public short getTimeEnd() {
        return mTimeEnd;
    }

    final public byte getWeek() {
        return mWeek;
    }
}
