/*
 * One action entry in a scene: an id, an action type, a delay, a sort order and a name. Each is
 * copied from its constructor argument and returned unchanged by its getter.
 */
package com.gl;

/**
 * 情景动作信息类
 */

public final class GlMacroActionInfo {
    public byte mActionId;                        // 动作编号
    public GlActionType mActionType;              // 动作类型
    /**
     * The delay is a signed short, so a raw delay above 32767 reads back negative unless widened
     * with & 0xFFFF.
     */
    public short mActionDelay;                    // 动作延时
    public byte mActionOrder;                     // 动作排序号
    public String mActionName;                   // 动作名字

    public GlMacroActionInfo(byte actionId, GlActionType actionType, short actionDelay, byte actionOrder, String actionName) {
        mActionId = actionId;
        mActionType = actionType;
        mActionDelay = actionDelay;
        mActionOrder = actionOrder;
        mActionName = actionName;
    }

    final public byte getActionId() {
        return mActionId;
    }

    final public GlActionType getActionType() {
        return mActionType;
    }

    final public short getActionDelay() {
        return mActionDelay;
    }

    final public byte getActionOrder() {
        return mActionOrder;
    }

    final public String getActionName() {
        return mActionName;
    }
}
