/*
 * Numbers SecurityModeType constants by ordinal: LEAVE 1, HOME 2, NIGHT 3, DISARM 4 and NONE 5.
 * Slots for unlisted constants stay 0, and each entry has its own NoSuchFieldError catch, so one
 * missing constant does not stop the others from loading.
 */
package com.sylarex.newthinker.scene;

import com.gl.SecurityModeType;

final class SecurityModeSwitchMap {
    static final int[] securityModeOrdinals = new int[SecurityModeType.values().length];

    static {
        try {
            securityModeOrdinals[SecurityModeType.LEAVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            securityModeOrdinals[SecurityModeType.HOME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            securityModeOrdinals[SecurityModeType.NIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            securityModeOrdinals[SecurityModeType.DISARM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            securityModeOrdinals[SecurityModeType.NONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
            ;
        }

    }
}
