/*
 * Builds a table from com.gl SecurityModeType ordinals to case numbers: HOME 1, LEAVE 2, NIGHT 3
 * and DISARM 4, with all other ordinals at 0. Each entry is guarded, so a constant missing at
 * runtime leaves only its own slot at 0.
 */
package com.sylarex.newthinker.activity;

import com.gl.SecurityModeType;

final class SecurityModeSwitchMap {

    static final int[] $SwitchMap$com$gl$SecurityModeType = new int[SecurityModeType.values().length];

    static {
        try {
            $SwitchMap$com$gl$SecurityModeType[SecurityModeType.HOME.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$gl$SecurityModeType[SecurityModeType.LEAVE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$gl$SecurityModeType[SecurityModeType.NIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$gl$SecurityModeType[SecurityModeType.DISARM.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

    }
}
