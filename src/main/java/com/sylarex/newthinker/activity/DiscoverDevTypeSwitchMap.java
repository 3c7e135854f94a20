/*
 * Holds two lookup tables that turn com.gl enum ordinals into small case numbers. DiscoverType
 * MY_HOME and OTHER_HOME become 1 and 2, and seventeen GlDevType constants, from THINKER to
 * FEEDBACK_SWITCH_4, become 1 to 17. Both tables are filled once, in the static initializer, when
 * the class is first used. Any ordinal that is not assigned keeps the default 0, which matches no
 * case.
 */
package com.sylarex.newthinker.activity;

import com.gl.DiscoverType;
import com.gl.GlDevType;

final class DiscoverDevTypeSwitchMap {

    /**
     * Sized from values().length, so every ordinal of the runtime enum has a slot and can be read
     * without going out of bounds.
     */
    static final int[] $SwitchMap$com$gl$DiscoverType = new int[DiscoverType.values().length];
    /**
     * Assigned inside the static block after the DiscoverType entries are written and before any
     * GlDevType entry is set.
     */
    static final int[] $SwitchMap$com$gl$GlDevType;

    static {
        // Each assignment has its own try block. If a constant is missing from the enum loaded at
        // runtime, NoSuchFieldError skips only that entry and the rest of the table is still
        // filled.
        try {
            $SwitchMap$com$gl$DiscoverType[DiscoverType.MY_HOME.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$gl$DiscoverType[DiscoverType.OTHER_HOME.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        // Example: if THINKER_PRO has ordinal 2, slot 2 holds 3, so a switch that reads that slot
        // takes case 3.
        $SwitchMap$com$gl$GlDevType = new int[GlDevType.values().length];

        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.THINKER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.THINKER_MINI.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.THINKER_PRO.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.PLUG.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.PLUG_POWER.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.PLUG_FOUR.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.SMART_PI.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.LOCATION_HOST.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.WIFI_CURTAIN.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.RGBW_BULB.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.AC_MANAGE.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.GAS_GUARD.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.RGBW_LIGHT_STRIP.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.FEEDBACK_SWITCH_1.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.FEEDBACK_SWITCH_2.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.FEEDBACK_SWITCH_3.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.FEEDBACK_SWITCH_4.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
