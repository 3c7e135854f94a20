/*
 * A flatter form of a linkage action than GlLinkageActionInfo. It carries a main type, the called
 * macro id, an action type, a short delay and a name, each stored as given.
 */
package com.gl;

public final class GlLinkageActionSimpleInfo {
    public GlLinkageActionType mLinkageActionMainType;
    public byte mLinkageCallMacroId;
    public GlActionType mLinkageActionType;
    /**
     * Filled from the constructor argument actionTime; it is a signed short, so it holds -32768 to
     * 32767.
     */
    public short mLinkageActionDelay;
    public String mLinkageActionName;

    public GlLinkageActionSimpleInfo(
            GlLinkageActionType mainType,
            byte linkageActionMacroId,
            GlActionType actionType,
            short actionTime,
            String actionName) {
        // Constructor names differ from the field names: mainType goes to mLinkageActionMainType,
        // linkageActionMacroId to mLinkageCallMacroId, and actionType to mLinkageActionType.
        this.mLinkageActionMainType = mainType;
        this.mLinkageCallMacroId = linkageActionMacroId;
        this.mLinkageActionType = actionType;
        this.mLinkageActionDelay = actionTime;
        this.mLinkageActionName = actionName;
    }

    public final GlLinkageActionType getLinkageActionMainType() {
        return mLinkageActionMainType;
    }

    public final byte getLinkageCallMacroId() {
        return mLinkageCallMacroId;
    }

    public final GlActionType getLinkageActionType() {
        return mLinkageActionType;
    }

    public final short getLinkageActionDelay() {
        return mLinkageActionDelay;
    }

    public final String getLinkageActionName() {
        return mLinkageActionName;
    }
}
