/*
 * A brief linkage record in the newer layout. Besides the id, order, push, name, on/off and time
 * window, it carries the triggering device id and type, a trigger type and a byte array of MD5
 * data. The constructor stores the twelve arguments without checks, and the getters return them as
 * held.
 */
package com.gl;

/**
 * 联动简要（新）信息
 */
public final class GlNewLinkageInfo {
    public byte mLinkageId;                       // 联动编号
    public byte mLinkageOrder;                    // 联动排序号
    public byte mLinkageDevId;                    // 联动的设备ID
    public GlLinkageTriggerType mLinkageType;     // 联动的触发类型
    public byte mLinkagePush;                     // 联动推送
    public String mLinkageName;                   // 联动名字
    /**
     * The start and end times are kept as signed shorts. A two-byte value above 32767 reads back
     * negative, so mask it with & 0xFFFF when an unsigned number is wanted.
     */
    public short mLinkageTimeStart;               // 联动开始时间（包含2字节）
    public short mLinkageTimeEnd;                 // 联动结束时间（包含2字节）
    public byte mLinkageWeek;                     // 联动星期
    public byte mLinkageOnOff;                    // 联动开关
    /**
     * The array is kept by reference, not copied. Writes to the caller's array after construction,
     * or to the array returned by getLinkageMD5, change this record. The field is null if null was
     * passed.
     */
    public byte[] mLinkageMD5;                    // 联动MD5值
    public byte mLinkageDevType;                  // 联动设备类型

    public GlNewLinkageInfo(byte linkageId, byte linkageOrder, byte linkageDevId, GlLinkageTriggerType linkageType, byte linkagePush, String linkageName, short linkageTimeStart, short linkageTimeEnd, byte linkageWeek, byte linkageOnOff, byte[] linkageMD5, byte linkageDevType) {
        mLinkageId = linkageId;
        mLinkageOrder = linkageOrder;
        mLinkageDevId = linkageDevId;
        mLinkageType = linkageType;
        mLinkagePush = linkagePush;
        mLinkageName = linkageName;
        mLinkageTimeStart = linkageTimeStart;
        mLinkageTimeEnd = linkageTimeEnd;
        mLinkageWeek = linkageWeek;
        mLinkageOnOff = linkageOnOff;
        mLinkageMD5 = linkageMD5;
        mLinkageDevType = linkageDevType;
    }

    final public byte getLinkageId() {
        return mLinkageId;
    }

    final public byte getLinkageOrder() {
        return mLinkageOrder;
    }

    final public byte getLinkageDevId() {
        return mLinkageDevId;
    }

    final public GlLinkageTriggerType getLinkageType() {
        return mLinkageType;
    }

    final public byte getLinkagePush() {
        return mLinkagePush;
    }

    final public String getLinkageName() {
        return mLinkageName;
    }

    final public short getLinkageTimeStart() {
        return mLinkageTimeStart;
    }

    final public short getLinkageTimeEnd() {
        return mLinkageTimeEnd;
    }

    final public byte getLinkageWeek() {
        return mLinkageWeek;
    }

    final public byte getLinkageOnOff() {
        return mLinkageOnOff;
    }

    final public byte[] getLinkageMD5() {
        return mLinkageMD5;
    }

    final public byte getLinkageDevType() {
        return mLinkageDevType;
    }
}
