/*
 * Holds a table indexed by PlugDelayAction ordinal that maps PLUG_DELAY_SET to case 1 and
 * PLUG_DELAY_CHECK to case 2; all other constants stay 0.
 */
package com.sylarex.newthinker.socket;

import com.gl.PlugDelayAction;

// Ordinal lookup table for switches over PlugDelayAction
final class PlugDelayActionSwitchMap {
	static final int[] $SwitchMap$com$gl$PlugDelayAction = new int[PlugDelayAction.values().length];

	static {
		// A constant the loaded enum lacks raises NoSuchFieldError, which is swallowed, leaving
		// its slot at 0.
		try {
			$SwitchMap$com$gl$PlugDelayAction[PlugDelayAction.PLUG_DELAY_SET.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$gl$PlugDelayAction[PlugDelayAction.PLUG_DELAY_CHECK.ordinal()] = 2;
		} catch (NoSuchFieldError e2) {
		}
	}
}
