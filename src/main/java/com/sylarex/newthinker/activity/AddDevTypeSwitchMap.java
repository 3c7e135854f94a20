/*
 * Builds a lookup table from AddDevType ordinals to case numbers: MacroPanel_1 becomes 1,
 * MacroPanel_4 becomes 2, and every other ordinal stays 0.
 */
package com.sylarex.newthinker.activity;

import com.sylarex.newthinker.enumdata.AddDevType;

final class AddDevTypeSwitchMap {

    /**
     * The table has one slot for each constant of the enum as loaded at runtime.
     */
    static final int[] $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType = new int[AddDevType.values().length];

    static {
        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType[AddDevType.MacroPanel_1.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType[AddDevType.MacroPanel_4.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

    }
}
