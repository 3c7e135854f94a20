/*
 * Lookup table from AddDevType ordinal to case number for the BLE scan filter. LocationBase maps
 * to 1, LocationPart maps to 2, and every other constant stays 0.
 */
package com.sylarex.newthinker.config.fragment;

import com.sylarex.newthinker.enumdata.AddDevType;

final class DevBleScanSwitchMap {

    static final int $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType[];

    static {
        $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType = new int[AddDevType.values().length];
        // A constant missing at run time raises NoSuchFieldError, which is caught so the other
        // entry is still set.
        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType[AddDevType.LocationBase.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType[AddDevType.LocationPart.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
    }
}
