/*
 * Describes one linkage action by its GlLinkageActionType, a byte macro id to call and a
 * GlMacroActionRoomInfo. All three are stored whatever the type, with no check that they agree.
 */
package com.gl;

public final class GlLinkageActionInfo {
    public GlLinkageActionType mLinkageActionType;
    /**
     * A signed byte, so ids above 127 wrap to negatives.
     */
    public byte mCallMacroId;
    public GlMacroActionRoomInfo mGlMacroActionRoomInfo;

    public GlLinkageActionInfo(
            GlLinkageActionType actionType,
            byte callMacroId,
            GlMacroActionRoomInfo actionRoomInfo) {
        this.mLinkageActionType = actionType;
        this.mCallMacroId = callMacroId;
        this.mGlMacroActionRoomInfo = actionRoomInfo;
    }

    public final GlLinkageActionType getLinkageActionType() {
        return mLinkageActionType;
    }

    public final byte getCallMacroId() {
        return mCallMacroId;
    }

    public final GlMacroActionRoomInfo getGlMacroActionRoomInfo() {
        return mGlMacroActionRoomInfo;
    }
}
