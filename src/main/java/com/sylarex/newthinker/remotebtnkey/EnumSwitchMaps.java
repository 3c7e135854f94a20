/*
 * Builds lookup tables that turn constants of several enums into small case numbers for switch
 * statements. Each table is an int array sized to its enum's constant count and indexed by
 * ordinal. The static block fills each listed constant with 1, 2, 3 and so on in listing order,
 * and every constant not listed stays 0. Each assignment sits in its own try, so a constant absent
 * from the enum at run time raises a NoSuchFieldError that is swallowed; that slot stays 0 while
 * the rest of the tables still fill.
 */
package com.sylarex.newthinker.remotebtnkey;

import com.gl.AirConSubType;
import com.gl.CarrierType;
import com.gl.CustomType;
import com.gl.DatabaseType;
import com.gl.DevConnectState;
import com.gl.DeviceMainType;
import com.gl.SlaveType;

final class EnumSwitchMaps {
    /**
     * Created in its declaration, which runs before the static block below, so the block can write
     * into it at once; the other six arrays are created inside the block just before their own
     * entries.
     */
    static final int[] $SwitchMap$com$gl$DevConnectState = new int[DevConnectState.values().length];
    static final int[] $SwitchMap$com$gl$CarrierType;
    static final int[] $SwitchMap$com$gl$SlaveType;
    static final int[] $SwitchMap$com$gl$DeviceMainType;
    static final int[] $SwitchMap$com$gl$AirConSubType;
    static final int[] $SwitchMap$com$gl$CustomType;
    static final int[] $SwitchMap$com$gl$DatabaseType;

    static {
        // Example: if REMOTE had ordinal 3, slot 3 would receive 4 and a lookup for REMOTE would
        // yield 4. A constant with no entry, or one missing at run time, yields 0 and so matches
        // none of the numbered cases.
        try {
            $SwitchMap$com$gl$DevConnectState[DevConnectState.OFFLINE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$DevConnectState[DevConnectState.NEED_BIND_AGAIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$DevConnectState[DevConnectState.LOCAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$DevConnectState[DevConnectState.REMOTE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        // Thirteen carrier constants get 1 through 13 in the order listed; the numbers follow
        // listing order, not the digits inside the constant names, so CARRIER_54 maps to 10.
        $SwitchMap$com$gl$CarrierType = new int[CarrierType.values().length];
        try {
            $SwitchMap$com$gl$CarrierType[CarrierType.CARRIER_20.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$CarrierType[CarrierType.CARRIER_26.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$CarrierType[CarrierType.CARRIER_28.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$CarrierType[CarrierType.CARRIER_31.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$CarrierType[CarrierType.CARRIER_33.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$CarrierType[CarrierType.CARRIER_36.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$CarrierType[CarrierType.CARRIER_38.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$CarrierType[CarrierType.CARRIER_40.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$CarrierType[CarrierType.CARRIER_42.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$CarrierType[CarrierType.CARRIER_54.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$CarrierType[CarrierType.CARRIER_56.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$CarrierType[CarrierType.CARRIER_64.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$CarrierType[CarrierType.CARRIER_RESERVE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        // Only two slave constants are numbered; any other slave type, whatever its ordinal, reads
        // 0.
        $SwitchMap$com$gl$SlaveType = new int[SlaveType.values().length];
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.RELAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.RELAY_BETTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // Five main-type constants get 1 to 5 in the order listed.
        $SwitchMap$com$gl$DeviceMainType = new int[DeviceMainType.values().length];
        try {
            $SwitchMap$com$gl$DeviceMainType[DeviceMainType.DATABASE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$DeviceMainType[DeviceMainType.CUSTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$DeviceMainType[DeviceMainType.SYLAREX.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$DeviceMainType[DeviceMainType.AIR_CON.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$DeviceMainType[DeviceMainType.SLAVE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        // Two air-conditioner sub types get 1 and 2.
        $SwitchMap$com$gl$AirConSubType = new int[AirConSubType.values().length];
        try {
            $SwitchMap$com$gl$AirConSubType[AirConSubType.AC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$AirConSubType[AirConSubType.FRESH_AIR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // CustomType and DatabaseType are separate enums, so their ordinals and numbers are
        // unrelated even where names repeat; TV happens to be 2 in both maps only because of
        // listing order.
        $SwitchMap$com$gl$CustomType = new int[CustomType.values().length];
        try {
            $SwitchMap$com$gl$CustomType[CustomType.AC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$CustomType[CustomType.TV.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$CustomType[CustomType.STB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$CustomType[CustomType.IPTV.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$CustomType[CustomType.CURTAIN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$CustomType[CustomType.FAN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$CustomType[CustomType.SOUNDBOX.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$CustomType[CustomType.RC_LIGHT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$CustomType[CustomType.AC_FAN.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$CustomType[CustomType.PROJECTOR.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$CustomType[CustomType.AIR_PURIFIER.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$CustomType[CustomType.ONE_KEY.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$CustomType[CustomType.CUSTOM.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        // Seven database types get 1 to 7; here FAN is 5, while CustomType FAN above is 6.
        $SwitchMap$com$gl$DatabaseType = new int[DatabaseType.values().length];
        try {
            $SwitchMap$com$gl$DatabaseType[DatabaseType.AC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$DatabaseType[DatabaseType.TV.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$DatabaseType[DatabaseType.STB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$DatabaseType[DatabaseType.IPTV.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$DatabaseType[DatabaseType.FAN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$DatabaseType[DatabaseType.PROJECTOR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gl$DatabaseType[DatabaseType.AIR_PURIFIER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
