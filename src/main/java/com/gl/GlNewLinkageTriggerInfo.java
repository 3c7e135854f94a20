/*
 * A newer form of trigger condition. It has an id and two type/command pairs as in
 * GlLinkageTriggerInfo. In place of a time window, it holds the type of action the trigger leads
 * to and a scene id. The constructor sets all seven fields as given, and the getters return them.
 */
package com.gl;

/**
 * 新联动触发条件信息类
 */
public final class GlNewLinkageTriggerInfo {
    public byte mTriggerId;                                                  // 触发编号
    public GlLinkageTriggerType mTriggerType1;                               // 触发类型1
    public GlLinkageTriggerType mTriggerType2;                               // 触发类型2
    public GlLinkageTriggerCommandInfo mTriggerCommandInfo1;                 // 触发命令信息1
    public GlLinkageTriggerCommandInfo mTriggerCommandInfo2;                 // 触发命令信息2
    public GlLinkageActionType mTriggerActionMainType;                       // 触发导致执行动作的类型
    /**
     * This scene id is stored beside mTriggerActionMainType. The class keeps it no matter which
     * action type is set.
     */
    public byte mTriggerActionMacroId;                                       // 触发导致执行的情景ID

    /**
     * There are seven positional arguments, with two pairs of identical types, so mixing up pair 1
     * and pair 2 compiles without error.
     */
    public GlNewLinkageTriggerInfo(byte triggerId, GlLinkageTriggerType triggerType1, GlLinkageTriggerType triggerType2, GlLinkageTriggerCommandInfo triggerCommandInfo1, GlLinkageTriggerCommandInfo triggerCommandInfo2, GlLinkageActionType triggerActionMainType, byte triggerActionMacroId) {
        mTriggerId = triggerId;
        mTriggerType1 = triggerType1;
        mTriggerType2 = triggerType2;
        mTriggerCommandInfo1 = triggerCommandInfo1;
        mTriggerCommandInfo2 = triggerCommandInfo2;
        mTriggerActionMainType = triggerActionMainType;
        mTriggerActionMacroId = triggerActionMacroId;
    }

    final public byte getTriggerId() {
        return mTriggerId;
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

    final public GlLinkageActionType getTriggerActionMainType() {
        return mTriggerActionMainType;
    }

    final public byte getTriggerActionMacroId() {
        return mTriggerActionMacroId;
    }
}
