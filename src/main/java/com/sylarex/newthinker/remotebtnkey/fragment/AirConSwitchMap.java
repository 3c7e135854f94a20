/*
 * Fills two lookup tables, indexed by ordinal, that turn AirConSpeedType and AirConModeType
 * constants into small case numbers. A switch can then branch on the int it looks up.
 */
package com.sylarex.newthinker.remotebtnkey.fragment;

import com.gl.AirConModeType;
import com.gl.AirConSpeedType;

final class AirConSwitchMap {
    /**
     * Indexed by AirConSpeedType ordinal: HIGH gives 1, MEDIUM 2 and LOW 3, and every other slot
     * stays 0.
     */
    static final int[] $SwitchMap$com$gl$AirConSpeedType = new int[AirConSpeedType.values().length];
    /**
     * Indexed by AirConModeType ordinal: COOLING gives 1, HEATING 2, AIR_SUPPLY 3 and DRYING 4,
     * and other slots stay 0. It is created in the static block once the speed table is filled.
     */
    static final int[] $SwitchMap$com$gl$AirConModeType;

    static {
        // Each entry is set in its own try, so a NoSuchFieldError for one constant leaves only
        // that slot at 0 and the remaining entries are still filled.
        try {
            $SwitchMap$com$gl$AirConSpeedType[AirConSpeedType.HIGH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$gl$AirConSpeedType[AirConSpeedType.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$gl$AirConSpeedType[AirConSpeedType.LOW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        $SwitchMap$com$gl$AirConModeType = new int[AirConModeType.values().length];

        try {
            $SwitchMap$com$gl$AirConModeType[AirConModeType.COOLING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$gl$AirConModeType[AirConModeType.HEATING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$gl$AirConModeType[AirConModeType.AIR_SUPPLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$gl$AirConModeType[AirConModeType.DRYING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

    }
}
