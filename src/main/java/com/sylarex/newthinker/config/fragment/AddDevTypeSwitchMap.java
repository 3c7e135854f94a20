/*
 * Builds a lookup table that turns each AddDevType constant into a small case number, 1 through
 * 13, so that code can branch on a device type with a plain integer. The table is filled once, in
 * the static block, when the class is first used.
 */
package com.sylarex.newthinker.config.fragment;

import com.sylarex.newthinker.enumdata.AddDevType;

final class AddDevTypeSwitchMap {

    /**
     * Indexed by AddDevType ordinal. A slot holds 1 to 13 for the thirteen listed types and stays
     * 0 for every other constant, such as Thinker or LocationBase.
     */
    static final int $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType[];

    static {
        // Sized from values() so that every constant, listed or not, has a slot. For example, the
        // slot at WiFiSocket's ordinal receives 2.
        $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType = new int[AddDevType.values().length];
        // Each assignment sits in its own try. If a listed constant is absent from the enum at run
        // time, NoSuchFieldError is swallowed, that slot stays 0, and the remaining entries are
        // still filled.
        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType[AddDevType.ThinkerMini.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }

        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType[AddDevType.WiFiSocket.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }

        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType[AddDevType.USWiFiSocket.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }

        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType[AddDevType.EUWiFiSocket.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {
        }

        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType[AddDevType.RelayWiFiSocket.ordinal()] = 5;
        } catch (NoSuchFieldError ex) {
        }

        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType[AddDevType.WallWiFiSocket.ordinal()] = 6;
        } catch (NoSuchFieldError ex) {
        }

        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType[AddDevType.YkbMini.ordinal()] = 7;
        } catch (NoSuchFieldError ex) {
        }

        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType[AddDevType.GasGuard.ordinal()] = 8;
        } catch (NoSuchFieldError ex) {
        }

        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType[AddDevType.AcManage.ordinal()] = 9;
        } catch (NoSuchFieldError ex) {
        }

        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType[AddDevType.ColorBulb.ordinal()] = 10;
        } catch (NoSuchFieldError ex) {
        }

        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType[AddDevType.WiFiCurtain.ordinal()] = 11;
        } catch (NoSuchFieldError ex) {
        }

        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType[AddDevType.WiFiSwitch.ordinal()] = 12;
        } catch (NoSuchFieldError ex) {
        }

        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType[AddDevType.LinghtStrip.ordinal()] = 13;
        } catch (NoSuchFieldError ex) {
        }
    }
}
