/*
 * Carries one panel entry: a road number, a MacroPanelType action, a sub id and a state string,
 * each stored unchecked.
 */
package com.gl;

public final class MacroPanelInfo {
    
    public MacroPanelInfo(
            int road,
            MacroPanelType action,
            int subId,
            String state)
    {
        // All four values are kept exactly as passed, and since the fields are public they stay
        // writable after construction.
        this.mRoad = road;
        this.mAction = action;
        this.mSubId = subId;
        this.mState = state;
    }

    public final int getRoad() {
        return mRoad;
    }

    public final MacroPanelType getAction() {
        return mAction;
    }

    public final int getSubId() {
        return mSubId;
    }

    public final String getState() {
        return mState;
    }

    public int mRoad;

    public MacroPanelType mAction;

    public int mSubId;

    public String mState;
}
