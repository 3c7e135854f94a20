/*
 * Maps each JdPlayType constant's ordinal to a fixed case number from 1 to 7, with CHILD as 1 and
 * TISHU as 7. A switch can then branch on these stable numbers instead of on ordinals, which
 * depend on the order the constants are declared in. Slots for any other constants keep the
 * default 0.
 */
package com.sylarex.newthinker.jdplay;

import com.sylarex.newthinker.enumdata.JdPlayType;

// Ordinal lookup table for switches over JdPlayType.
final class PlayTypeSwitchMap {
    /**
     * Sized to the number of constants and indexed by ordinal.
     */
    static final int[] $SwitchMap$com$sylarex$newthinker$enumdata$JdPlayType = new int[JdPlayType.values().length];

    static {
        // Each assignment has its own NoSuchFieldError guard. If a constant is absent when the
        // code runs, only its own slot stays 0 and the remaining entries are still filled.
        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$JdPlayType[JdPlayType.CHILD.ordinal()] = 1;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$JdPlayType[JdPlayType.BROADCAST.ordinal()] = 2;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$JdPlayType[JdPlayType.FM.ordinal()] = 3;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$JdPlayType[JdPlayType.LOCAL.ordinal()] = 4;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$JdPlayType[JdPlayType.MUSIC.ordinal()] = 5;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$JdPlayType[JdPlayType.MIGU.ordinal()] = 6;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$JdPlayType[JdPlayType.TISHU.ordinal()] = 7;
        } catch (NoSuchFieldError ignore) {
        }
    }
}
