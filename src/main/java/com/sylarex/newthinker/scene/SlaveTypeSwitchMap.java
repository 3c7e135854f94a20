/*
 * Two ordinal-indexed tables for the feedback switch types: slaveTypeOrdinals numbers the six FB1
 * slave variants and glDevTypeOrdinals numbers FEEDBACK_SWITCH_1 to 3. Unlisted constants read 0,
 * and each entry is guarded against a constant that is missing at run time.
 */
package com.sylarex.newthinker.scene;

import com.gl.GlDevType;
import com.gl.SlaveType;

final class SlaveTypeSwitchMap {
    static final int[] slaveTypeOrdinals = new int[SlaveType.values().length];
    static final int[] glDevTypeOrdinals;

    static {
        // Plain and NEUTRAL variants alternate, so FB1_1 is 1, FB1_NEUTRAL_1 is 2, FB1_2 is 3 and
        // so on up to FB1_NEUTRAL_3 at 6.
        try {
            slaveTypeOrdinals[SlaveType.FB1_1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            slaveTypeOrdinals[SlaveType.FB1_NEUTRAL_1.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            slaveTypeOrdinals[SlaveType.FB1_2.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            slaveTypeOrdinals[SlaveType.FB1_NEUTRAL_2.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            slaveTypeOrdinals[SlaveType.FB1_3.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            slaveTypeOrdinals[SlaveType.FB1_NEUTRAL_3.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
            ;
        }

        // FEEDBACK_SWITCH_4 is not listed, so it reads 0 here, whereas DeviceEnumSwitchMaps gives
        // it 9.
        glDevTypeOrdinals = new int[GlDevType.values().length];

        try {
            glDevTypeOrdinals[GlDevType.FEEDBACK_SWITCH_1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            glDevTypeOrdinals[GlDevType.FEEDBACK_SWITCH_2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            glDevTypeOrdinals[GlDevType.FEEDBACK_SWITCH_3.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            ;
        }

    }
}
