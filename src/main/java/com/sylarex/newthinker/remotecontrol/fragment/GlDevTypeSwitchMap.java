/*
 * Holds two ordinal-keyed case tables: typeArr numbers GlDevType.SMART_PI 1 and THINKER_PRO 2, and
 * addDevTypeArr numbers the four AddDevType constants 1 to 4, the same values as
 * AddDevTypeSwitchMap.mtype.
 */
package com.sylarex.newthinker.remotecontrol.fragment;

import com.sylarex.newthinker.enumdata.AddDevType;
import com.gl.GlDevType;

final class GlDevTypeSwitchMap {
    static final int[] typeArr = new int[GlDevType.values().length];
    static final int[] addDevTypeArr;

    static {
        // Each entry has its own try, so a constant missing at runtime throws NoSuchFieldError,
        // leaves its slot 0 and does not stop the rest.
        try {
            typeArr[GlDevType.SMART_PI.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            typeArr[GlDevType.THINKER_PRO.ordinal()] = 2;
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
