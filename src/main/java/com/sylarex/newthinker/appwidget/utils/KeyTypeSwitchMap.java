/*
 * Builds a lookup table from each KeyType constant's ordinal to a small case number starting at 1,
 * so that code can switch on an int instead of the enum. The table is filled once, when the class
 * is first initialised, and is only read afterwards. Each assignment is guarded on its own, so a
 * KeyType lacking one listed constant loses only that entry.
 */
package com.sylarex.newthinker.appwidget.utils;

import com.gl.KeyType;

/**
 * 按键类型序号到 switch 分支序号的映射
 */
final class KeyTypeSwitchMap {
    /**
     * Sized from KeyType.values() at load time, so there is one slot per constant present then,
     * and any slot not assigned below stays 0, which no entry uses.
     */
    static final int[] $SwitchMap$com$gl$KeyType = new int[KeyType.values().length];

    static {
        // Naming a constant that KeyType lacks at runtime throws NoSuchFieldError, and catching it
        // per entry keeps the other 65 assignments and the class usable.
        try {
            // The stored number follows this list's order, not KeyType's ordinals, so if
            // CTL_SWITCH had ordinal 3, slot 3 would hold 1.
            $SwitchMap$com$gl$KeyType[KeyType.CTL_SWITCH.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            // The numbers 1 to 66 each appear once, so a nonzero slot identifies exactly one
            // listed constant.
            $SwitchMap$com$gl$KeyType[KeyType.CTL_AVTV.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_EXIT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_RETURN.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            // Numbers rise by one down the list, so CTL_VOL_UP, the fifth entry, gets 5 and
            // CTL_VOL_DOWN gets 6.
            $SwitchMap$com$gl$KeyType[KeyType.CTL_VOL_UP.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_VOL_DOWN.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_CH_UP.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_CH_DOWN.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_MUTE.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_FORWARD.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_BACKWARD.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_PRE.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_NEXT.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_PLAY_STOP.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_REPEAT.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_RANDOM.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {}
        try {
            // Inserting, removing or reordering an entry shifts every later number, so any switch
            // that reads this table must change in step with it.
            $SwitchMap$com$gl$KeyType[KeyType.CTL_MOVE_OUT.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_MENU.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_COLLECT.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_SET.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_DEL.ordinal()] = 21;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_ROUND_BTN.ordinal()] = 22;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_AUTO.ordinal()] = 23;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_O2.ordinal()] = 24;
        } catch (NoSuchFieldError ignored) {}
        try {
            // Lookup goes through the ordinal: for CTL_WIND_SPEED with ordinal n, the table entry
            // at n reads 25.
            $SwitchMap$com$gl$KeyType[KeyType.CTL_WIND_SPEED.ordinal()] = 25;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_WIND_DIR.ordinal()] = 26;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_WIND_CLASS.ordinal()] = 27;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_TIME.ordinal()] = 28;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_COOL_WIND.ordinal()] = 29;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_DRY.ordinal()] = 30;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_HEAT.ordinal()] = 31;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_COOL.ordinal()] = 32;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_WIND.ordinal()] = 33;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_MODE.ordinal()] = 34;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_SLEEP.ordinal()] = 35;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_CHANGE_BG.ordinal()] = 36;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_OUTLET.ordinal()] = 37;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_PLUG.ordinal()] = 38;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_LIGHT.ordinal()] = 39;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_CURTAIN_OPEN.ordinal()] = 40;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_CURTAIN_STOP.ordinal()] = 41;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_CURTAIN_CLOSE.ordinal()] = 42;
        } catch (NoSuchFieldError ignored) {}
        try {
            // The five keys from CTL_OK through CTL_DOWN take 43 to 47 in the order listed.
            $SwitchMap$com$gl$KeyType[KeyType.CTL_OK.ordinal()] = 43;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_LEFT.ordinal()] = 44;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_RIGHT.ordinal()] = 45;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_UP.ordinal()] = 46;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_DOWN.ordinal()] = 47;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_LIGHT_ON.ordinal()] = 48;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_LIGHT_OFF.ordinal()] = 49;
        } catch (NoSuchFieldError ignored) {}
        try {
            // The digit keys CTL_1 through CTL_9 take 50 to 58 and CTL_0 follows with 59, so the
            // stored number is not the digit itself.
            $SwitchMap$com$gl$KeyType[KeyType.CTL_1.ordinal()] = 50;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_2.ordinal()] = 51;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_3.ordinal()] = 52;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_4.ordinal()] = 53;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_5.ordinal()] = 54;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_6.ordinal()] = 55;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_7.ordinal()] = 56;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_8.ordinal()] = 57;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_9.ordinal()] = 58;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_0.ordinal()] = 59;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_FRESH.ordinal()] = 60;
        } catch (NoSuchFieldError ignored) {}
        try {
            // Entries keep counting past 59 with no gap, so CTL_POWER_SAVE gets 61.
            $SwitchMap$com$gl$KeyType[KeyType.CTL_POWER_SAVE.ordinal()] = 61;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_DEODORATE.ordinal()] = 62;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_LED.ordinal()] = 63;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_HOT_WIND.ordinal()] = 64;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$gl$KeyType[KeyType.CTL_HOME.ordinal()] = 65;
        } catch (NoSuchFieldError ignored) {}
        try {
            // This is the last entry, so any KeyType constant not named in this list keeps a 0
            // slot until it is added here with the next number, 67.
            $SwitchMap$com$gl$KeyType[KeyType.CTL_PURITY.ordinal()] = 66;
        } catch (NoSuchFieldError ignored) {}
    }
}
