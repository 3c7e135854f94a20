/*
 * Holds four static tables that turn constants of DeviceMainType, SlaveType, CustomType and
 * DatabaseType into small fixed case numbers. Each array is sized to its enum's constant count and
 * indexed by ordinal. The static block fills only the listed constants, so any other constant
 * reads 0. A lookup such as $SwitchMap$com$gl$CustomType[t.ordinal()] gives the case number
 * without depending on the ordinals' own values.
 */
package com.sylarex.newthinker.action;

import com.gl.CustomType;
import com.gl.DatabaseType;
import com.gl.DeviceMainType;
import com.gl.SlaveType;

// Ordinal lookup tables for switches over the device type enums.
final class SwitchMapping {
    /**
     * Sized from values().length so every ordinal is a valid index. DATABASE maps to 1, CUSTOM to
     * 2 and SLAVE to 3.
     */
    static final int[] $SwitchMap$com$gl$DeviceMainType = new int[DeviceMainType.values().length];
    static final int[] $SwitchMap$com$gl$SlaveType;
    static final int[] $SwitchMap$com$gl$CustomType;
    static final int[] $SwitchMap$com$gl$DatabaseType;

    static {
        // Each assignment sits in its own try, so a constant missing from the enum at run time
        // throws NoSuchFieldError only for that entry. The rest of the table is still filled, and
        // the missing entry stays 0.
        try {
            $SwitchMap$com$gl$DeviceMainType[DeviceMainType.DATABASE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$DeviceMainType[DeviceMainType.CUSTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$DeviceMainType[DeviceMainType.SLAVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // SlaveType has one mapped constant, AIR_CON_PANEL as 1; every other slave type reads the
        // default 0.
        $SwitchMap$com$gl$SlaveType = new int[SlaveType.values().length];
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.AIR_CON_PANEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // CustomType numbers 1 to 12 follow the listed order from TV through AIR_PURIFIER, so
        // looking up CustomType.FAN gives 4.
        $SwitchMap$com$gl$CustomType = new int[CustomType.values().length];
        try {
            $SwitchMap$com$gl$CustomType[CustomType.TV.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$CustomType[CustomType.STB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$CustomType[CustomType.AC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$CustomType[CustomType.FAN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$CustomType[CustomType.SOUNDBOX.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$CustomType[CustomType.CURTAIN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$CustomType[CustomType.RC_LIGHT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$CustomType[CustomType.IPTV.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$CustomType[CustomType.AC_FAN.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$CustomType[CustomType.ONE_KEY.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$CustomType[CustomType.PROJECTOR.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$CustomType[CustomType.AIR_PURIFIER.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        // DatabaseType numbers differ from CustomType's for the same names: IPTV is 3 here but 8
        // there, and AC is 4 here but 3 there. The tables therefore cannot be shared.
        $SwitchMap$com$gl$DatabaseType = new int[DatabaseType.values().length];
        try {
            $SwitchMap$com$gl$DatabaseType[DatabaseType.TV.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$DatabaseType[DatabaseType.STB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$DatabaseType[DatabaseType.IPTV.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$DatabaseType[DatabaseType.AC.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
