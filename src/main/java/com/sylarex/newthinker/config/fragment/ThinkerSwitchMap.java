/*
 * Lookup table from AddDevType ordinal to case number. Thinker maps to 1, ThinkerPro maps to 2,
 * and all other constants map to 0.
 */
package com.sylarex.newthinker.config.fragment;

import com.sylarex.newthinker.enumdata.AddDevType;

final class ThinkerSwitchMap {

    static final int $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType[];

    static {
        $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType = new int[AddDevType.values().length];
        // Each entry's NoSuchFieldError is caught on its own, leaving that slot at 0 if the
        // constant is missing at run time.
        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType[AddDevType.Thinker.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType[AddDevType.ThinkerPro.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
    }
}
