/*
 * Holds one linkage record. It has identifying bytes, a name, and objects for its trigger
 * condition and its action. All of them are set through the constructor and read back by the
 * getters. The fields are public and not final, so any holder can replace a value after
 * construction, and the getters then return the new value.
 */
package com.gl;

/**
 * 联动信息
 */

public final class GlLinkageInfo {
    public byte mLinkageId;                       // 联动编号
    public byte mLinkageOrder;                    // 联动排序号
    public byte mLinkagePush;                     // 联动推送
    public byte mLinkageOnOff;                    // 联动开关
    public String mLinkageName;                   // 联动名字
    /**
     * The trigger and action are stored as references, so the same trigger or action object can be
     * held by more than one record at once.
     */
    public GlLinkageTriggerInfo mLinkageTriggerInfo;      //联动触发条件
    public GlLinkageActionInfo mLinkageActionInfo;        //联动执行动作

    public GlLinkageInfo(byte linkageId, byte linkageOrder, byte linkagePush, byte linkageOnOff, String linkageName, GlLinkageTriggerInfo linkageTriggerInfo, GlLinkageActionInfo linkageActionInfo) {
        mLinkageId = linkageId;
        mLinkageOrder = linkageOrder;
        mLinkagePush = linkagePush;
        mLinkageOnOff = linkageOnOff;
        mLinkageName = linkageName;
        mLinkageTriggerInfo = linkageTriggerInfo;
        mLinkageActionInfo = linkageActionInfo;
    }

    final public byte getLinkageId() {
        return mLinkageId;
    }

    final public byte getLinkageOrder() {
        return mLinkageOrder;
    }

    final public byte getLinkagePush() {
        return mLinkagePush;
    }

    final public byte getLinkageOnOff() {
        return mLinkageOnOff;
    }

    final public String getLinkageName() {
        return mLinkageName;
    }

    final public GlLinkageTriggerInfo getLinkageTriggerInfo() {
        return mLinkageTriggerInfo;
    }

    final public GlLinkageActionInfo getLinkageActionInfo() {
        return mLinkageActionInfo;
    }
}
