/*
 * Four bytes describe one trigger command: a device id, a device type, a trigger value and a
 * comparison mode. The constructor sets them and the getters expose them.
 */
package com.gl;

/**
 * 联动触发命令信息
 */

public final class GlLinkageTriggerCommandInfo {
    public byte mCompareType;    // 比较方式
    public byte mDevId;          // 设备编号
    public byte mDevType;        // 设备类型
    public byte mTriggerValue;   // 触发值

    /**
     * The argument order differs from the field order: compareType comes last here, though it is
     * declared first.
     */
    public GlLinkageTriggerCommandInfo(byte devId, byte devType, byte triggerValue, byte compareType) {
        mDevId = devId;
        mDevType = devType;
        mTriggerValue = triggerValue;
        mCompareType = compareType;
    }

    final public byte getDevId() {
        return mDevId;
    }

    final public byte getDevType() {
        return mDevType;
    }

    final public byte getTriggerValue() {
        return mTriggerValue;
    }

    final public byte getCompareType() {
        return mCompareType;
    }
}
