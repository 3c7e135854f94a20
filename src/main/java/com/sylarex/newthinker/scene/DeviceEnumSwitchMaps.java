/*
 * Holds four lookup tables, one per enum from com.gl, that turn a constant's ordinal into a small
 * case number starting at 1 so a caller can branch on a stable number. Each table is sized to the
 * enum's values() length at run time, and any constant not listed keeps the default 0, which
 * matches no numbered case. Every assignment sits in its own try block catching NoSuchFieldError,
 * so if a named constant is missing from the enum at run time only that entry is skipped and the
 * rest still load. All four tables are filled once, in the static initializer, on first use of the
 * class.
 */
package com.sylarex.newthinker.scene;

import com.gl.AcManageCtrlType;
import com.gl.DeviceMainType;
import com.gl.GlDevType;
import com.gl.SlaveType;

final class DeviceEnumSwitchMaps {
    /**
     * Indexed by DeviceMainType ordinal: SLAVE reads 1 and so on up to BGM, which reads 5.
     */
    static final int[] deviceMainTypeOrdinals;
    /**
     * Indexed by GlDevType ordinal; only ten types get numbers 1 to 10, so RGBW_BULB reads 3 and
     * any unlisted type reads 0.
     */
    static final int[] glDevTypeOrdinals;
    /**
     * Indexed by AcManageCtrlType ordinal, numbering the three FRESH and the three HEATING
     * controls 1 to 6.
     */
    static final int[] acManageCtrlTypeOrdinals;
    /**
     * Indexed by SlaveType ordinal with numbers 1 to 4; it is separate from
     * SlaveTypeSwitchMap.slaveTypeOrdinals, which numbers other SlaveType constants.
     */
    static final int[] slaveTypeOrdinals;

    static {
        // The length comes from values() at run time, so a newly added constant still fits the
        // table and simply reads 0.
        deviceMainTypeOrdinals = new int[DeviceMainType.values().length];
        // A missing constant only skips its own slot, which stays 0.
        try {
            deviceMainTypeOrdinals[DeviceMainType.SLAVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            deviceMainTypeOrdinals[DeviceMainType.SYLAREX.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            deviceMainTypeOrdinals[DeviceMainType.DATABASE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            deviceMainTypeOrdinals[DeviceMainType.CUSTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            deviceMainTypeOrdinals[DeviceMainType.BGM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
            ;
        }

        // Case numbers restart at 1 in each table, so 1 here means THINKER_PRO, not SLAVE.
        glDevTypeOrdinals = new int[GlDevType.values().length];

        try {
            glDevTypeOrdinals[GlDevType.THINKER_PRO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            glDevTypeOrdinals[GlDevType.THINKER_MINI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            glDevTypeOrdinals[GlDevType.RGBW_BULB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            glDevTypeOrdinals[GlDevType.RGBW_LIGHT_STRIP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            glDevTypeOrdinals[GlDevType.WIFI_CURTAIN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            glDevTypeOrdinals[GlDevType.FEEDBACK_SWITCH_1.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            glDevTypeOrdinals[GlDevType.FEEDBACK_SWITCH_2.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            glDevTypeOrdinals[GlDevType.FEEDBACK_SWITCH_3.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            glDevTypeOrdinals[GlDevType.FEEDBACK_SWITCH_4.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            glDevTypeOrdinals[GlDevType.AC_MANAGE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
            ;
        }

        // Numbers follow the order of this block, not necessarily the enum's declaration order.
        acManageCtrlTypeOrdinals = new int[AcManageCtrlType.values().length];

        try {
            acManageCtrlTypeOrdinals[AcManageCtrlType.FRESH_MODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            acManageCtrlTypeOrdinals[AcManageCtrlType.FRESH_POWER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            acManageCtrlTypeOrdinals[AcManageCtrlType.FRESH_SPEED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            acManageCtrlTypeOrdinals[AcManageCtrlType.HEATING_FROST_PROTECTION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            acManageCtrlTypeOrdinals[AcManageCtrlType.HEATING_POWER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            acManageCtrlTypeOrdinals[AcManageCtrlType.HEATING_TEMPERATURE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
            ;
        }

        slaveTypeOrdinals = new int[SlaveType.values().length];

        try {
            slaveTypeOrdinals[SlaveType.CURTAIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            slaveTypeOrdinals[SlaveType.DIMMER_SWITCH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            slaveTypeOrdinals[SlaveType.AIR_CON_PANEL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            slaveTypeOrdinals[SlaveType.SIREN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            ;
        }

    }
}
