/*
 * Holds one macro as the list element that MacroHandle.macroListLoad returns and as the argument
 * to macroSetReqDeleteSimpleMacro, with an id, display data, two flags, a members string, trigger
 * conditions and an order.
 */
package com.gl;

import java.util.ArrayList;

public final class MacroInfo {
    
    public MacroInfo(
            int macroId,
            String name,
            int icon,
            boolean autoOn,
            boolean pushOn,
            String members,
            ArrayList<ConditionInfo> triggers,
            int order)
    {
        // Every argument is stored as given, with no checks, so triggers can be null and the list
        // is shared with the caller, not copied.
        this.mMacroId = macroId;
        this.mName = name;
        this.mIcon = icon;
        this.mAutoOn = autoOn;
        this.mPushOn = pushOn;
        this.mMembers = members;
        this.mTriggers = triggers;
        this.mOrder = order;
    }

    public final int getMacroId() {
        return mMacroId;
    }

    public final String getName() {
        return mName;
    }

    public final int getIcon() {
        return mIcon;
    }

    public final boolean getAutoOn() {
        return mAutoOn;
    }

    public final boolean getPushOn() {
        return mPushOn;
    }

    public final String getMembers() {
        return mMembers;
    }

    public final ArrayList<ConditionInfo> getTriggers() {
        // Returns the stored list itself, so changes made through it also change this MacroInfo.
        return mTriggers;
    }

    public final int getOrder() {
        return mOrder;
    }

    /**
     * The fields are public and mutable next to final getters, so code can change any of them
     * directly and the getters then report the new value.
     */
    public int mMacroId;

    public String mName;

    public int mIcon;

    public boolean mAutoOn;

    public boolean mPushOn;

    public String mMembers;

    public ArrayList<ConditionInfo> mTriggers;

    public int mOrder;
}
