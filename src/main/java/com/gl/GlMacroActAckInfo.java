/*
 * A reply to an action on a scene. It holds the action that was answered, the scene id it
 * concerned and the reply state, all fixed by the constructor and read through the getters.
 */
package com.gl;

/**
 * 情景动作回应信息
 */

public final class GlMacroActAckInfo {
    public GlNormalAction mAction;                   // 应答动作
    public byte mMacroId;                            // 情景编号
    public GlMacroAckState mAckState;                // 应答状态

    public GlMacroActAckInfo(GlNormalAction action, byte macroId, GlMacroAckState ackState) {
        mAction = action;
        mMacroId = macroId;
        mAckState = ackState;
    }

    final public GlNormalAction getAction() {
        return mAction;
    }

    final public byte getMacroId() {
        return mMacroId;
    }

    final public GlMacroAckState getAckState() {
        return mAckState;
    }
}
