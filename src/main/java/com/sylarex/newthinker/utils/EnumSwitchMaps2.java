/*
 * Builds lookup tables, once when the class initializes, that turn constants of ten com.gl enums
 * into fixed case numbers. Each static array is sized by its enum's values().length and is indexed
 * by a constant's ordinal(). The static block fills the slots with 1, 2, 3 and so on, in the order
 * the constants are listed here, and leaves every other slot at 0. Because these numbers are
 * written here rather than taken from ordinals, a constant keeps its number when the enum is
 * reordered. Each write sits in its own try, so a constant missing at run time costs only its own
 * slot.
 */
package com.sylarex.newthinker.utils;

import com.gl.AcManageCtrlType;
import com.gl.AirConModeType;
import com.gl.AirConSpeedType;
import com.gl.ConditionType;
import com.gl.DatabaseType;
import com.gl.DeviceMainType;
import com.gl.FreshModeType;
import com.gl.GlDevType;
import com.gl.KeyType;
import com.gl.SlaveType;

/** 
 * 
 * 所有用到switch的都可以加在这里
 * 
 */

final class EnumSwitchMaps2 {
    /**
     * This array is allocated in its declaration rather than in the static block. Static field
     * initializers and static blocks run in source order, so the array already exists when the
     * first write below indexes it. Its length equals the number of DatabaseType constants, so
     * every constant's ordinal is a valid index.
     */
    static final int[] $SwitchMap$com$gl$DatabaseType = new int[DatabaseType.values().length];
    /**
     * This blank final and the eight after it get their single assignment inside the static block.
     * Java requires each one to be definitely assigned exactly once before initialization ends, so
     * dropping or duplicating one of the allocations below stops the class from compiling.
     */
    static final int[] $SwitchMap$com$gl$AcManageCtrlType;
    static final int[] $SwitchMap$com$gl$FreshModeType;
    static final int[] $SwitchMap$com$gl$AirConSpeedType;
    static final int[] $SwitchMap$com$gl$AirConModeType;
    static final int[] $SwitchMap$com$gl$ConditionType;
    static final int[] $SwitchMap$com$gl$GlDevType;
    static final int[] $SwitchMap$com$gl$DeviceMainType;
    /**
     * This is the largest table. The static block gives it 65 numbered entries, running from 1 for
     * CTL_SWITCH to 65 for CTL_PURITY.
     */
    static final int[] $SwitchMap$com$gl$KeyType;
    static final int[] $SwitchMap$com$gl$SlaveType;

    static {
        // Referencing a constant that the enum class loaded at run time does not declare throws
        // NoSuchFieldError. Catching it leaves that slot at 0 and lets the remaining writes and
        // tables continue. Without the catch, the error would abort initialization of
        // EnumSwitchMaps2, and every later use of the class would fail.
        try {
            // Worked example: if AC had ordinal 2, this line stores 1 at index 2. A lookup made
            // with DatabaseType.AC.ordinal() then reads 1, wherever AC sits in its enum.
            $SwitchMap$com$gl$DatabaseType[DatabaseType.AC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Distinct constants have distinct ordinals, so no write in a table overwrites
            // another. Each slot ends up holding at most one number, or 0 if nothing was written
            // to it.
            $SwitchMap$com$gl$DatabaseType[DatabaseType.TV.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$DatabaseType[DatabaseType.STB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$DatabaseType[DatabaseType.IPTV.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Each table is allocated immediately before its own writes. Moving a write above its
        // allocation would index a null array and throw NullPointerException, which the
        // NoSuchFieldError catches do not handle, so class initialization would fail.
        $SwitchMap$com$gl$AcManageCtrlType = new int[AcManageCtrlType.values().length];
        try {
            // The AcManageCtrlType numbers run from 1 to 9 in listing order. The AIR_CON entries
            // come first, then the FRESH entries, then the HEATING entries. The stored value
            // reflects this listing, not the enum's declaration order.
            $SwitchMap$com$gl$AcManageCtrlType[AcManageCtrlType.AIR_CON_POWER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$AcManageCtrlType[AcManageCtrlType.AIR_CON_MODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$AcManageCtrlType[AcManageCtrlType.AIR_CON_SPEED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$AcManageCtrlType[AcManageCtrlType.AIR_CON_TEMPERATURE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$AcManageCtrlType[AcManageCtrlType.FRESH_POWER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$AcManageCtrlType[AcManageCtrlType.FRESH_MODE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$AcManageCtrlType[AcManageCtrlType.FRESH_SPEED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$AcManageCtrlType[AcManageCtrlType.HEATING_POWER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$AcManageCtrlType[AcManageCtrlType.HEATING_TEMPERATURE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        // FreshModeType gets five numbered entries, AUTO through EXHAUST as 1 to 5. Any other
        // constant this enum declares reads 0 from the table.
        $SwitchMap$com$gl$FreshModeType = new int[FreshModeType.values().length];
        try {
            $SwitchMap$com$gl$FreshModeType[FreshModeType.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$FreshModeType[FreshModeType.SAVING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$FreshModeType[FreshModeType.SMART.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$FreshModeType[FreshModeType.STRONG.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$FreshModeType[FreshModeType.EXHAUST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Only HIGH and MEDIUM get numbers in this table, 1 and 2. Any other AirConSpeedType
        // constant reads 0, so a branch on this table has to treat 0 as matching none of the
        // listed constants.
        $SwitchMap$com$gl$AirConSpeedType = new int[AirConSpeedType.values().length];
        try {
            $SwitchMap$com$gl$AirConSpeedType[AirConSpeedType.HIGH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$AirConSpeedType[AirConSpeedType.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The AirConModeType entries run from COOLING = 1 to AIR_SUPPLY = 4. The table length
        // still follows values().length, so reading it is in range for every constant, even one
        // not listed.
        $SwitchMap$com$gl$AirConModeType = new int[AirConModeType.values().length];
        try {
            $SwitchMap$com$gl$AirConModeType[AirConModeType.COOLING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$AirConModeType[AirConModeType.HEATING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$AirConModeType[AirConModeType.DRYING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$AirConModeType[AirConModeType.AIR_SUPPLY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // ConditionType gets four numbered entries: DEVICE, TEMPERATURE, HUMIDITY and LOCATION as
        // 1 to 4.
        $SwitchMap$com$gl$ConditionType = new int[ConditionType.values().length];
        try {
            $SwitchMap$com$gl$ConditionType[ConditionType.DEVICE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$ConditionType[ConditionType.TEMPERATURE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$ConditionType[ConditionType.HUMIDITY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$ConditionType[ConditionType.LOCATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // GlDevType gets sixteen numbered entries. Their numbers follow the listing below, not the
        // enum's own order. For example, AC_MANAGE reads 16 from this table wherever it is
        // declared in GlDevType.
        $SwitchMap$com$gl$GlDevType = new int[GlDevType.values().length];
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.THINKER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.THINKER_PRO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.THINKER_MINI.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.RESERVE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.ACCESSORY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // The four FEEDBACK_SWITCH constants take the consecutive numbers 6 to 9. A suffix n
            // therefore maps to 5 + n; for example, FEEDBACK_SWITCH_3 gives 5 + 3 = 8.
            $SwitchMap$com$gl$GlDevType[GlDevType.FEEDBACK_SWITCH_1.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.FEEDBACK_SWITCH_2.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.FEEDBACK_SWITCH_3.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.FEEDBACK_SWITCH_4.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.PLUG.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.PLUG_POWER.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.PLUG_FOUR.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.RGBW_BULB.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.RGBW_LIGHT_STRIP.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.WIFI_CURTAIN.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.AC_MANAGE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        // DeviceMainType gets five numbered entries, SLAVE through BGM as 1 to 5. Slots for any
        // constants not listed stay 0.
        $SwitchMap$com$gl$DeviceMainType = new int[DeviceMainType.values().length];
        try {
            $SwitchMap$com$gl$DeviceMainType[DeviceMainType.SLAVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$DeviceMainType[DeviceMainType.DATABASE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$DeviceMainType[DeviceMainType.SYLAREX.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$DeviceMainType[DeviceMainType.RF315M.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$DeviceMainType[DeviceMainType.BGM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Every number stored here is the value a lookup of that constant returns. Renumbering an
        // entry changes what every lookup of that constant yields. A constant added to KeyType
        // reads 0 until a write with a new number is added here.
        $SwitchMap$com$gl$KeyType = new int[KeyType.values().length];
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_SWITCH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_AVTV.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_EXIT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_RETURN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_VOL_UP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_VOL_DOWN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_CH_UP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_CH_DOWN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_MUTE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_FORWARD.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_BACKWARD.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_NEXT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_PRE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_PLAY_STOP.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_REPEAT.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_RANDOM.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_MOVE_OUT.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_MENU.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_COLLECT.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_SET.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_DEL.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_ROUND_BTN.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_AUTO.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_COOL_WIND.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_WIND_SPEED.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_O2.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_WIND_DIR.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_TIME.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_WIND_CLASS.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_DRY.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_HEAT.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_COOL.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_WIND.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_MODE.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_SLEEP.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_CHANGE_BG.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_OUTLET.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_PLUG.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_LIGHT.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_CURTAIN_OPEN.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_CURTAIN_CLOSE.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_CURTAIN_STOP.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_OK.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_UP.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_DOWN.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_LEFT.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_RIGHT.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            // CTL_0 through CTL_9 take the consecutive numbers 48 to 57. Subtracting 48 from the
            // stored value therefore gives the digit in the name; for example, CTL_7 stores 55,
            // and 55 - 48 = 7.
            $SwitchMap$com$gl$KeyType[KeyType.CTL_0.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_1.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_2.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_3.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_4.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_5.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_6.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_7.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_8.ordinal()] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_9.ordinal()] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            // The last block of KeyType entries, 58 to 65, runs from CTL_LIGHT_ON to CTL_PURITY.
            // It follows the digit keys without a gap.
            $SwitchMap$com$gl$KeyType[KeyType.CTL_LIGHT_ON.ordinal()] = 58;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_LIGHT_OFF.ordinal()] = 59;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_FRESH.ordinal()] = 60;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_POWER_SAVE.ordinal()] = 61;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_DEODORATE.ordinal()] = 62;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_LED.ordinal()] = 63;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_HOME.ordinal()] = 64;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_PURITY.ordinal()] = 65;
        } catch (NoSuchFieldError e) {}
        // SlaveType is the last table filled. When the static block finishes, all ten arrays hold
        // their final numbers. The JVM runs class initialization once, under its initialization
        // lock, so other threads that use the class afterwards see these filled arrays.
        $SwitchMap$com$gl$SlaveType = new int[SlaveType.values().length];
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.CURTAIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.DIMMER_SWITCH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // The FB1 constants with suffixes 1 to 3 take 3 to 5, and the matching FB1_NEUTRAL
            // constants take 6 to 8. A neutral entry's number is always its plain counterpart's
            // plus 3; for example, FB1_2 gives 4 and FB1_NEUTRAL_2 gives 7.
            $SwitchMap$com$gl$SlaveType[SlaveType.FB1_1.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.FB1_2.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.FB1_3.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.FB1_NEUTRAL_1.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.FB1_NEUTRAL_2.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.FB1_NEUTRAL_3.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.IO_MODULA.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.IO_MODULA_NEUTRAL.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.DOOR_SENSOR.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.MOTION_SENSOR.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.RELAY_BETTER.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.SHAKE_SENSOR.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.SMOKE_SENSOR.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.WATER_LEAK_SENSOR.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            // MACRO_KEY_1 and MACRO_KEY_4 take the consecutive numbers 17 and 18. The number does
            // not follow the suffix in their names.
            $SwitchMap$com$gl$SlaveType[SlaveType.MACRO_KEY_1.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.MACRO_KEY_4.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.SECURITY_RC.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.AIR_CON_PANEL.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            // SIREN takes 21, the highest SlaveType number. Its NoSuchFieldError is caught like
            // the others, so the static block completes even if SIREN is absent from the SlaveType
            // class loaded at run time.
            $SwitchMap$com$gl$SlaveType[SlaveType.SIREN.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
    }
}
