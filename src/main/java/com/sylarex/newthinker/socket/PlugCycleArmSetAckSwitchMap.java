/*
 * Builds two int tables indexed by enum ordinal for switch statements. In the first,
 * PlugCycleArmSetAck succeed maps to case 1, fail to 2 and full to 3. In the second, GlDevType
 * PLUG_POWER maps to 1 and PLUG to 2.
 */
package com.sylarex.newthinker.socket;

import com.gl.GlDevType;
import com.gl.PlugCycleArmSetAck;

// Ordinal lookup tables for switches over these enums
final class PlugCycleArmSetAckSwitchMap {
    /**
     * Sizing by values().length gives every ordinal a slot; constants with no case keep 0, which
     * matches no case.
     */
    static final int[] $SwitchMap$com$gl$PlugCycleArmSetAck = new int[PlugCycleArmSetAck.values().length];
    static final int[] $SwitchMap$com$gl$GlDevType;

    static {
        // If the loaded enum lacks the constant, the NoSuchFieldError is swallowed and only that
        // slot stays 0.
        try {
            $SwitchMap$com$gl$PlugCycleArmSetAck[PlugCycleArmSetAck.CYCLE_ARM_SET_SUCCEED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$PlugCycleArmSetAck[PlugCycleArmSetAck.CYCLE_ARM_SET_FAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$gl$PlugCycleArmSetAck[PlugCycleArmSetAck.CYCLE_ARM_SET_FULL.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        // This table is created here, not at its declaration, so it exists before its try blocks
        // fill it.
        $SwitchMap$com$gl$GlDevType = new int[GlDevType.values().length];
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.PLUG_POWER.ordinal()] = 1;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.PLUG.ordinal()] = 2;
        } catch (NoSuchFieldError e5) {
        }
    }
}
