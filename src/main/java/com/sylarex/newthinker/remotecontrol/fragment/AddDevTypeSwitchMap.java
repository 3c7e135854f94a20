/*
 * Maps each AddDevType ordinal to a case number from 1 to 4, giving an int key per constant; any
 * slot not set below reads 0.
 */
package com.sylarex.newthinker.remotecontrol.fragment;

import com.sylarex.newthinker.enumdata.AddDevType;

final class AddDevTypeSwitchMap {
    static final int[] mtype = new int[AddDevType.values().length];

    static {
        // A constant missing from the loaded enum throws NoSuchFieldError, and the catch skips it.
        try {
            mtype[AddDevType.AirCondition.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            mtype[AddDevType.TV.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            mtype[AddDevType.STB.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            mtype[AddDevType.IPTV.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
