/*
 * A reply for one single action inside a scene. It adds an action id to the scene reply fields.
 * The constructor stores the four values as given, and the getters return them.
 */
package com.gl;

/**
 * 情景中某一单一动作应答信息
 */

public final class GlMacroActionActAckInfo {
    public GlNormalAction mAction;               // 应答动作
    public byte mMacroId;                        // 情景编号
    public byte mActionId;                       // 动作编号
    /**
     * The field is named mStateAck here but mAckState in GlMacroActAckInfo, so code that handles
     * both replies must call different getters.
     */
    public GlMacroAckState mStateAck;            // 应答状态

    public GlMacroActionActAckInfo(GlNormalAction action, byte macroId, byte actionId, GlMacroAckState stateAck) {
        mAction = action;
        mMacroId = macroId;
        mActionId = actionId;
        mStateAck = stateAck;
    }

    final public GlNormalAction getAction() {
        return mAction;
    }

    final public byte getMacroId() {
        return mMacroId;
    }

    final public byte getActionId() {
        return mActionId;
    }

    final public GlMacroAckState getStateAck() {
        return mStateAck;
    }
}
