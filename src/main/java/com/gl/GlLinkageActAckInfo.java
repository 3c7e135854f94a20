/*
 * Holds a linkage action acknowledgement: the action, a byte linkage id and an ack state.
 */
package com.gl;

public final class GlLinkageActAckInfo {
    public GlNormalAction mAction;
    public byte mLinkageId;
    public GlMacroAckState mAckState;

    public GlLinkageActAckInfo(
            GlNormalAction action,
            byte macroId,
            GlMacroAckState ackState) {
        this.mAction = action;
        // The constructor names this argument macroId, but it is stored as mLinkageId and returned
        // by getLinkageId.
        this.mLinkageId = macroId;
        this.mAckState = ackState;
    }

    public final GlNormalAction getAction() {
        return mAction;
    }

    public final byte getLinkageId() {
        return mLinkageId;
    }

    public final GlMacroAckState getAckState() {
        return mAckState;
    }
}
