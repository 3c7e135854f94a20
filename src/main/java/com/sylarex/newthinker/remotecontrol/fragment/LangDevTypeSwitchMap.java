/*
 * Holds two ordinal-keyed case tables: languageArr numbers SIMPLIFIED_CHINESE 1 and
 * TRADITIONAL_CHINESE 2, and addDevTypeArr numbers the four AddDevType constants 1 to 4, matching
 * AddDevTypeSwitchMap.mtype.
 */
package com.sylarex.newthinker.remotecontrol.fragment;

import com.sylarex.newthinker.enumdata.AddDevType;
import com.gl.LanguageType;

final class LangDevTypeSwitchMap {
    static final int[] languageArr = new int[LanguageType.values().length];
    static final int[] addDevTypeArr;

    static {
        // Constants not listed, and listed ones missing at runtime whose NoSuchFieldError is
        // caught, keep slot 0; one missing constant does not stop the others.
        try {
            languageArr[LanguageType.SIMPLIFIED_CHINESE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            languageArr[LanguageType.TRADITIONAL_CHINESE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        addDevTypeArr = new int[AddDevType.values().length];

        try {
            addDevTypeArr[AddDevType.AirCondition.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            addDevTypeArr[AddDevType.TV.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            addDevTypeArr[AddDevType.STB.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            addDevTypeArr[AddDevType.IPTV.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
