/*
 * Fills two tables indexed by enum ordinal. An air conditioner speed maps to 1 to 3 and a mode
 * maps to 1 to 4. Any constant not listed keeps the array default of 0.
 */
package com.sylarex.newthinker.home.widget;

import com.gl.AirConModeType;
import com.gl.AirConSpeedType;

/**
 * Ordinal lookup tables for switches over air conditioner speed and mode.
 */
final class AirConSwitchMap {
    /**
     * Sized from values() so every ordinal has a slot; e.g. if HIGH had ordinal 2,
     * airConSpeedTypeMap[2] would become 1.
     */
    static final int[] airConSpeedTypeMap = new int[AirConSpeedType.values().length];
    static final int[] airConModeTypeMap;

    static {
        // Each assignment sits in its own try, so a constant missing from the enum at run time
        // (NoSuchFieldError) leaves only its own slot at 0 while the rest still fill.
        try {
            airConSpeedTypeMap[AirConSpeedType.HIGH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            airConSpeedTypeMap[AirConSpeedType.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            airConSpeedTypeMap[AirConSpeedType.LOW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        airConModeTypeMap = new int[AirConModeType.values().length];
        try {
            airConModeTypeMap[AirConModeType.COOLING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            airConModeTypeMap[AirConModeType.HEATING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            airConModeTypeMap[AirConModeType.AIR_SUPPLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            airConModeTypeMap[AirConModeType.DRYING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
