/*
 * Maps SecurityModeType ordinals to case numbers 1 to 4 for LEAVE, HOME, NIGHT and DISARM; NONE
 * and any other constant stay 0, unlike SecurityModeSwitchMap, where NONE gets 5. A constant
 * missing at run time leaves only its own slot at 0.
 */
package com.sylarex.newthinker.scene;

import com.gl.SecurityModeType;

final class SecurityModeLimitedSwitchMap {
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

    }
}
