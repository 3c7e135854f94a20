/*
 * Has the same shape as GlLinkageInfo, except that the action part is a GlLinkageActionSimpleInfo
 * instead of a GlLinkageActionInfo. The constructor copies its seven arguments into the public
 * fields, and the getters return them unchanged. Nothing is checked, so a null name or null nested
 * object passes through as given.
 */
package com.gl;

/**
 * 联动简单信息
 */

public final class GlLinkageSimpleInfo {
    public byte mLinkageId;                       // 联动编号
    public byte mLinkageOrder;                    // 联动排序号
    public byte mLinkagePush;                     // 联动推送
    public byte mLinkageOnOff;                    // 联动开关
    public String mLinkageName;                   // 联动名字
    public GlLinkageTriggerInfo mLinkageTriggerInfo;      //联动触发条件
    /**
     * This is the only field whose type differs from GlLinkageInfo. Code converting between the
     * two records must map it separately, because the two action types cannot be assigned to each
     * other.
     */
    public GlLinkageActionSimpleInfo mLinkageActionSimpleInfo;      //联动执行动作

    public GlLinkageSimpleInfo(byte linkageId, byte linkageOrder, byte linkagePush, byte linkageOnOff, String linkageName, GlLinkageTriggerInfo linkageTriggerInfo, GlLinkageActionSimpleInfo linkageActionSimpleInfo) {
        mLinkageId = linkageId;
        mLinkageOrder = linkageOrder;
        mLinkagePush = linkagePush;
        mLinkageOnOff = linkageOnOff;
        mLinkageName = linkageName;
        mLinkageTriggerInfo = linkageTriggerInfo;
        mLinkageActionSimpleInfo = linkageActionSimpleInfo;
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

    final public GlLinkageActionSimpleInfo getLinkageActionSimpleInfo() {
        return mLinkageActionSimpleInfo;
    }
}
