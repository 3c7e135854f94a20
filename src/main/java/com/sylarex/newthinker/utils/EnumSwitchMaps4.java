/*
 * Builds a lookup table for each of eleven enum types that turns a constant's ordinal into a small
 * fixed number counting up from 1, so a switch can branch on that number instead of on the ordinal
 * itself. Each table is an int array sized to the enum's constant count at run time. Listed
 * constants get their number and every other slot keeps Java's default 0. The static block fills
 * the tables one after another, and each write sits in its own try, so a constant that the loaded
 * enum class lacks leaves only its own slot at 0 and the rest still fill.
 */
package com.sylarex.newthinker.utils;

import com.sylarex.newthinker.enumdata.AirKeyType;
import com.gl.AirConSubType;
import com.gl.CustomType;
import com.gl.DatabaseType;
import com.gl.DevConnectState;
import com.gl.DeviceMainType;
import com.gl.GlDevType;
import com.gl.HomeQuickType;
import com.gl.KeyType;
import com.gl.Rf315mType;
import com.gl.SlaveType;

// Maps enum ordinals to switch case indices; a constant missing at runtime is skipped.
final class EnumSwitchMaps4 {
    /**
     * Created in its own field initializer, which Java runs before the static block below, so the
     * KeyType writes can index it straight away. Its length comes from values() at run time, and
     * every ordinal lies in 0 to length minus 1, so no write here can go out of bounds even if the
     * enum gains or loses constants.
     */
    static final int[] $SwitchMap$com$gl$KeyType = new int[KeyType.values().length];
    /**
     * This field and the nine after it are blank finals. Each gets its array inside the static
     * block, and Java rejects the class unless every one is assigned exactly once there. Each
     * array must exist before its first try. A NullPointerException would not match the
     * NoSuchFieldError handlers and would abort class initialization.
     */
    static final int[] $SwitchMap$com$sylarex$newthinker$enumdata$AirKeyType;
    static final int[] $SwitchMap$com$gl$Rf315mType;
    static final int[] $SwitchMap$com$gl$CustomType;
    static final int[] $SwitchMap$com$gl$DatabaseType;
    static final int[] $SwitchMap$com$gl$AirConSubType;
    static final int[] $SwitchMap$com$gl$DevConnectState;
    static final int[] $SwitchMap$com$gl$SlaveType;
    static final int[] $SwitchMap$com$gl$HomeQuickType;
    static final int[] $SwitchMap$com$gl$DeviceMainType;
    static final int[] $SwitchMap$com$gl$GlDevType;

    static {
        // Each try guards one constant. Reading KeyType.CTL_AUTO links to the enum's static field,
        // and if the loaded KeyType class has no such field the JVM throws NoSuchFieldError. The
        // empty catch then leaves this one slot at 0 and lets the next try run, so one absent
        // constant never blocks the rest of the table.
        try {
            // Worked example: if CTL_AUTO had ordinal 7, slot 7 would hold 1, and a switch reading
            // the map for CTL_AUTO would take case 1. A constant not listed anywhere in this block
            // reads 0, and 0 is never used as a number, so it matches no case and falls to the
            // default branch.
            $SwitchMap$com$gl$KeyType[KeyType.CTL_AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Numbers rise by one per entry in the order written here, not by ordinal, so CTL_AVTV
            // gets 2 whatever its ordinal is. Inserting an entry mid-list would shift every later
            // number by one and change what each of those numbers means.
            $SwitchMap$com$gl$KeyType[KeyType.CTL_AVTV.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_BACKWARD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_CHANGE_BG.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_CH_DOWN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_CH_UP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_COLLECT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_COOL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_COOL_WIND.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_CURTAIN_CLOSE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_CURTAIN_OPEN.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_CURTAIN_STOP.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_DEL.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_DRY.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_EXIT.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_FORWARD.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_HEAT.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_LIGHT.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_MENU.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_MODE.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_MOVE_OUT.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_MUTE.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_NEXT.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_O2.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_OUTLET.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_PLAY_STOP.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_PLUG.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_PRE.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_RANDOM.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_REPEAT.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_RETURN.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_OK.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_UP.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_DOWN.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_LEFT.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_RIGHT.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            // The digit keys CTL_0 through CTL_10 take 37 through 47 in a row, so each digit key's
            // number is its suffix plus 37. For example, CTL_5 gives 5 + 37 = 42 and CTL_10 gives
            // 47.
            $SwitchMap$com$gl$KeyType[KeyType.CTL_0.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_1.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_2.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_3.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_4.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_5.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_6.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_7.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_8.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_9.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_10.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_SET.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_SLEEP.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_SWITCH.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_TIME.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_VOL_DOWN.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_VOL_UP.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_WIND.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_WIND_CLASS.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_WIND_DIR.ordinal()] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_WIND_SPEED.ordinal()] = 57;
        } catch (NoSuchFieldError e) {}
        // CTL_LIGHT_ON and CTL_LIGHT_OFF get 58 and 59, numbers distinct from CTL_LIGHT at 18. A
        // switch on this table therefore sees three separate cases for the three keys.
        try {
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
            // CTL_PURITY closes the KeyType table at 65, so 65 constants have numbers 1 to 65 with
            // no gaps or repeats. Any further KeyType constant reads 0.
            $SwitchMap$com$gl$KeyType[KeyType.CTL_PURITY.ordinal()] = 65;
        } catch (NoSuchFieldError e) {}
        // The AirKeyType enum comes from the app's own enumdata package rather than com.gl, but
        // its table is built the same way. The table is created only after every KeyType write has
        // run, and the tables share nothing, so a missing KeyType constant has no effect here.
        $SwitchMap$com$sylarex$newthinker$enumdata$AirKeyType = new int[AirKeyType.values().length];
        try {
            // Numbering restarts at 1 in every table, so the same number means different constants
            // in different tables. Here 1 is AIR_SWITCH, while 1 in the KeyType table is CTL_AUTO,
            // and a number must always be read against the table it came from.
            $SwitchMap$com$sylarex$newthinker$enumdata$AirKeyType[AirKeyType.AIR_SWITCH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$AirKeyType[AirKeyType.AIR_MODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$AirKeyType[AirKeyType.AIR_WIN_DIR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$AirKeyType[AirKeyType.AIR_WIN_SPEED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$AirKeyType[AirKeyType.AIR_TEMP_PLUS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$AirKeyType[AirKeyType.AIR_TEMP_MINUS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // The Rf315mType table takes seven entries, numbered 1 to 7 in the order written.
        $SwitchMap$com$gl$Rf315mType = new int[Rf315mType.values().length];
        try {
            $SwitchMap$com$gl$Rf315mType[Rf315mType.GAS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$Rf315mType[Rf315mType.PIR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$Rf315mType[Rf315mType.SHAKE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$Rf315mType[Rf315mType.SMOKE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$Rf315mType[Rf315mType.SOS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$Rf315mType[Rf315mType.DOOR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            // OTHERS is just another listed constant, with number 7, and is not a catch-all. An
            // Rf315mType constant left out of this list still reads 0, not 7.
            $SwitchMap$com$gl$Rf315mType[Rf315mType.OTHERS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // CustomType and the DatabaseType table below share the names TV, AC, STB and IPTV, but
        // number them differently. TV is 1 here and 2 there, AC is 2 here and 1 there, and IPTV is
        // 8 here and 3 there.
        $SwitchMap$com$gl$CustomType = new int[CustomType.values().length];
        try {
            $SwitchMap$com$gl$CustomType[CustomType.TV.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$CustomType[CustomType.AC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$CustomType[CustomType.STB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$CustomType[CustomType.FAN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$CustomType[CustomType.CURTAIN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$CustomType[CustomType.SOUNDBOX.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$CustomType[CustomType.RC_LIGHT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$CustomType[CustomType.IPTV.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$CustomType[CustomType.AC_FAN.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$CustomType[CustomType.PROJECTOR.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$CustomType[CustomType.AIR_PURIFIER.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$CustomType[CustomType.ONE_KEY.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            // CUSTOM ends the CustomType table at 13, so thirteen constants are numbered 1 to 13.
            $SwitchMap$com$gl$CustomType[CustomType.CUSTOM.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        // Only four DatabaseType constants get numbers, 1 to 4. Any other constant that enum has
        // reads 0.
        $SwitchMap$com$gl$DatabaseType = new int[DatabaseType.values().length];
        try {
            $SwitchMap$com$gl$DatabaseType[DatabaseType.AC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$DatabaseType[DatabaseType.TV.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$DatabaseType[DatabaseType.IPTV.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$DatabaseType[DatabaseType.STB.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // AirConSubType maps just AC to 1 and UNDERFLOOR_HEATING to 2, so a switch on it has two
        // numbered cases. Every other constant reads 0.
        $SwitchMap$com$gl$AirConSubType = new int[AirConSubType.values().length];
        try {
            $SwitchMap$com$gl$AirConSubType[AirConSubType.AC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$AirConSubType[AirConSubType.UNDERFLOOR_HEATING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // DevConnectState numbers four states in the order OFFLINE, NEED_BIND_AGAIN, LOCAL,
        // REMOTE. For example, REMOTE reads 4 whatever its ordinal.
        $SwitchMap$com$gl$DevConnectState = new int[DevConnectState.values().length];
        try {
            $SwitchMap$com$gl$DevConnectState[DevConnectState.OFFLINE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$DevConnectState[DevConnectState.NEED_BIND_AGAIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$DevConnectState[DevConnectState.LOCAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$DevConnectState[DevConnectState.REMOTE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // SlaveType has the largest table after KeyType, with 23 entries numbered 1 to 23. A
        // constant not listed reads 0.
        $SwitchMap$com$gl$SlaveType = new int[SlaveType.values().length];
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.DOORLOCK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.DOORLOCK_V2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.DOOR_SENSOR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.MOTION_SENSOR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.SMOKE_SENSOR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.WATER_LEAK_SENSOR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            // The FB1 variants are numbered so that each neutral variant sits three above its
            // plain one. For example, FB1_2 is 8 and FB1_NEUTRAL_2 is 11.
            $SwitchMap$com$gl$SlaveType[SlaveType.FB1_1.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.FB1_2.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.FB1_3.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.FB1_NEUTRAL_1.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.FB1_NEUTRAL_2.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.FB1_NEUTRAL_3.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        // IO_MODULA and IO_MODULA_NEUTRAL take the adjacent numbers 13 and 14.
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.IO_MODULA.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.IO_MODULA_NEUTRAL.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.CURTAIN.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.AIR_CON_PANEL.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.DIMMER_SWITCH.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.SIREN.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.RELAY.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.RELAY_BETTER.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.MACRO_KEY_1.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.MACRO_KEY_4.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$SlaveType[SlaveType.SECURITY_RC.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        // HomeQuickType numbers only DEVICE as 1 and MACRO as 2.
        $SwitchMap$com$gl$HomeQuickType = new int[HomeQuickType.values().length];
        try {
            $SwitchMap$com$gl$HomeQuickType[HomeQuickType.DEVICE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$HomeQuickType[HomeQuickType.MACRO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // DeviceMainType numbers nine constants from 1 to 9. Several of its names echo other
        // tables, yet its numbers are its own: CUSTOM is 5 here while CustomType.CUSTOM is 13.
        $SwitchMap$com$gl$DeviceMainType = new int[DeviceMainType.values().length];
        try {
            $SwitchMap$com$gl$DeviceMainType[DeviceMainType.SYLAREX.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$DeviceMainType[DeviceMainType.RF315M.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$DeviceMainType[DeviceMainType.SLAVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$DeviceMainType[DeviceMainType.DATABASE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$DeviceMainType[DeviceMainType.CUSTOM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$DeviceMainType[DeviceMainType.BGM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$DeviceMainType[DeviceMainType.AIR_CON.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$DeviceMainType[DeviceMainType.CAMERA.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$DeviceMainType[DeviceMainType.DOORBELL.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        // GlDevType is the last table built, with 19 entries. When this block ends, class
        // initialization completes, and Java's class-initialization locking makes all eleven
        // filled arrays visible to any thread that then reads them.
        $SwitchMap$com$gl$GlDevType = new int[GlDevType.values().length];
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.THINKER_MINI.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.THINKER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.THINKER_PRO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.PLUG.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.PLUG_POWER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.PLUG_FOUR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.RGBW_BULB.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.WIFI_CURTAIN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.AC_MANAGE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.RGBW_LIGHT_STRIP.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        // FEEDBACK_SWITCH_1 to FEEDBACK_SWITCH_4 take 11 to 14, so each one's number is its suffix
        // plus 10. For example, FEEDBACK_SWITCH_3 gives 13.
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.FEEDBACK_SWITCH_1.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.FEEDBACK_SWITCH_2.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.FEEDBACK_SWITCH_3.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.FEEDBACK_SWITCH_4.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.LOCATION_HOST.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.SMART_PI.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.PM25.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.GAS_GUARD.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        // ACCESSORY closes the last table at 19. Only NoSuchFieldError is caught anywhere in the
        // block. Any other throwable would abort class initialization, and every later use of the
        // class would then fail with NoClassDefFoundError.
        try {
            $SwitchMap$com$gl$GlDevType[GlDevType.ACCESSORY.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
    }
}
