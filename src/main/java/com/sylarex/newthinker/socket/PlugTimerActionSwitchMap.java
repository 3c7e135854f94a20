/*
 * Builds two int tables indexed by enum ordinal for switch statements. PlugTimerActionStateAck OK
 * maps to case 1 and FULL to 2. PlugTimerAction ADD maps to 1, CHANGE to 2 and DEL to 3.
 */
package com.sylarex.newthinker.socket;

import com.gl.PlugTimerAction;
import com.gl.PlugTimerActionStateAck;

// Ordinal lookup tables for switches over these enums
final class PlugTimerActionSwitchMap {
    /**
     * Sizing by values().length gives every ordinal a slot; unlisted constants keep 0, which
     * matches no case.
     */
    static final int[] $SwitchMap$com$gl$PlugTimerActionStateAck = new int[PlugTimerActionStateAck.values().length];
    static final int[] $SwitchMap$com$gl$PlugTimerAction;

    static {
        // If the loaded enum lacks the constant, the NoSuchFieldError is caught and that slot
        // stays 0, while the other entries are still filled.
        try {
            $SwitchMap$com$gl$PlugTimerActionStateAck[PlugTimerActionStateAck.TIMER_STATE_OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$PlugTimerActionStateAck[PlugTimerActionStateAck.TIMER_STATE_FULL.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        // This table is created inside the static block so that it exists before its try blocks
        // run.
        $SwitchMap$com$gl$PlugTimerAction = new int[PlugTimerAction.values().length];
        try {
            $SwitchMap$com$gl$PlugTimerAction[PlugTimerAction.PLUG_TIMER_ACTION_ADD.ordinal()] = 1;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$gl$PlugTimerAction[PlugTimerAction.PLUG_TIMER_ACTION_CHANGE.ordinal()] = 2;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$com$gl$PlugTimerAction[PlugTimerAction.PLUG_TIMER_ACTION_DEL.ordinal()] = 3;
        } catch (NoSuchFieldError e5) {
        }
    }
}
