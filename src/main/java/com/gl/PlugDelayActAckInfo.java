/*
 * Couples a PlugDelayAction with a list of PlugDelayInfo entries, one per plug delay, where the
 * list is stored and returned by reference.
 */
package com.gl;

import java.util.ArrayList;

public final class PlugDelayActAckInfo {
    
    public PlugDelayActAckInfo(
            PlugDelayAction plugAction,
            ArrayList<PlugDelayInfo> plugAllState)
    {
        this.mPlugAction = plugAction;
        this.mPlugAllState = plugAllState;
    }

    public final PlugDelayAction getPlugAction() {
        return mPlugAction;
    }

    /**
     * This returns the stored list itself, not a copy.
     */
    public final ArrayList<PlugDelayInfo> getPlugAllState() {
        return mPlugAllState;
    }

    public PlugDelayAction mPlugAction;

    public ArrayList<PlugDelayInfo> mPlugAllState;
}
