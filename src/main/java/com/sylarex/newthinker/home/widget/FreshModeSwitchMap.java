/*
 * Fills two ordinal-indexed tables. Fresh air modes AUTO, EXCHANGE, EXHAUST, SMART and STRONG map
 * to 1 through 5, and air conditioner speeds HIGH, MEDIUM and LOW map to 1 through 3. Unlisted
 * constants stay 0.
 */
package com.sylarex.newthinker.home.widget;

import com.gl.AirConSpeedType;
import com.gl.FreshModeType;

/**
 * Ordinal lookup tables for switches over fresh air mode and speed.
 */
final class FreshModeSwitchMap {
    static final int[] freshModeTypeMap = new int[FreshModeType.values().length];
    /**
     * Final without an initializer, so it is assigned in the static block once the mode table has
     * been filled.
     */
    static final int[] airConSpeedTypeMap;

    static {
        // Each entry has its own try, so a constant absent from the enum at run time
        // (NoSuchFieldError) skips only that slot and the later entries still fill.
        try {
            freshModeTypeMap[FreshModeType.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            freshModeTypeMap[FreshModeType.EXCHANGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            freshModeTypeMap[FreshModeType.EXHAUST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            freshModeTypeMap[FreshModeType.SMART.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            freshModeTypeMap[FreshModeType.STRONG.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        airConSpeedTypeMap = new int[AirConSpeedType.values().length];
        try {
            airConSpeedTypeMap[AirConSpeedType.HIGH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            airConSpeedTypeMap[AirConSpeedType.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            airConSpeedTypeMap[AirConSpeedType.LOW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
