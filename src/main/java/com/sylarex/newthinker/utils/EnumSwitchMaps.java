/*
 * Builds lookup tables that turn constants of seven enums into small consecutive case numbers,
 * indexed by each constant's ordinal. Each array is sized to its enum's values().length and filled
 * in the static initializer on first use of the class. Listed constants get 1..N in listing order,
 * and any constant not listed stays 0. Every assignment sits in its own try, so a constant missing
 * from the enum class present at runtime throws NoSuchFieldError, which leaves only that slot at 0
 * while the rest still get filled. The stored numbers depend on listing order, not on the enums'
 * declaration order.
 */
package com.sylarex.newthinker.utils;

import com.gl.AirConSubType;
import com.gl.CustomType;
import com.gl.DatabaseType;
import com.gl.DeviceMainType;
import com.gl.GlDevType;
import com.gl.KeyType;
import com.gl.SlaveType;

final class EnumSwitchMaps {
  /**
   * The only table allocated at its declaration. The static block assigns 58 KeyType constants the
   * numbers 1 to 58.
   */
  static final int[] $SwitchMap$com$gl$KeyType = new int[KeyType.values().length];
  /**
   * Assigned in the static block: 8 constants, numbered 1 to 8.
   */
  static final int[] $SwitchMap$com$gl$DeviceMainType;
  /**
   * Assigned in the static block: 12 constants, numbered 1 to 12.
   */
  static final int[] $SwitchMap$com$gl$SlaveType;
  /**
   * Assigned in the static block: 5 constants, numbered 1 to 5.
   */
  static final int[] $SwitchMap$com$gl$CustomType;
  /**
   * Assigned in the static block: 4 constants, numbered 1 to 4.
   */
  static final int[] $SwitchMap$com$gl$DatabaseType;
  /**
   * Assigned in the static block with a single entry.
   */
  static final int[] $SwitchMap$com$gl$AirConSubType;
  /**
   * Assigned in the static block: 9 constants, numbered 1 to 9.
   */
  static final int[] $SwitchMap$com$gl$GlDevType;

  static {
    try {
      // Stores into the slot at the constant's ordinal. If CTL_SWITCH had ordinal 5, slot 5 would
      // hold 1, and a lookup with CTL_SWITCH.ordinal() would yield 1.
      $SwitchMap$com$gl$KeyType[KeyType.CTL_SWITCH.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$KeyType[KeyType.CTL_AVTV.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$KeyType[KeyType.CTL_EXIT.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$KeyType[KeyType.CTL_RETURN.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {}
    try {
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
      $SwitchMap$com$gl$KeyType[KeyType.CTL_NEXT.ordinal()] = 12;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$KeyType[KeyType.CTL_PRE.ordinal()] = 13;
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
    // Entries 23 through 36 form one unbroken run of numbers from CTL_COOL_WIND to CTL_LIGHT.
    try {
      $SwitchMap$com$gl$KeyType[KeyType.CTL_COOL_WIND.ordinal()] = 24;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$KeyType[KeyType.CTL_WIND_SPEED.ordinal()] = 25;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$KeyType[KeyType.CTL_O2.ordinal()] = 26;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$KeyType[KeyType.CTL_WIND_DIR.ordinal()] = 27;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$KeyType[KeyType.CTL_TIME.ordinal()] = 28;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$KeyType[KeyType.CTL_WIND_CLASS.ordinal()] = 29;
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
      $SwitchMap$com$gl$KeyType[KeyType.CTL_LIGHT.ordinal()] = 36;
    } catch (NoSuchFieldError ignored) {}
    try {
      // The three curtain keys take 37, 38 and 39 in open, close, stop order.
      $SwitchMap$com$gl$KeyType[KeyType.CTL_CURTAIN_OPEN.ordinal()] = 37;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$KeyType[KeyType.CTL_CURTAIN_CLOSE.ordinal()] = 38;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$KeyType[KeyType.CTL_CURTAIN_STOP.ordinal()] = 39;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$KeyType[KeyType.CTL_OUTLET.ordinal()] = 40;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$KeyType[KeyType.CTL_PLUG.ordinal()] = 41;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$KeyType[KeyType.CTL_OK.ordinal()] = 42;
    } catch (NoSuchFieldError ignored) {}
    try {
      // The four direction keys take 43 to 46 in up, down, left, right order.
      $SwitchMap$com$gl$KeyType[KeyType.CTL_UP.ordinal()] = 43;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$KeyType[KeyType.CTL_DOWN.ordinal()] = 44;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$KeyType[KeyType.CTL_LEFT.ordinal()] = 45;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$KeyType[KeyType.CTL_RIGHT.ordinal()] = 46;
    } catch (NoSuchFieldError ignored) {}
    try {
      // Digit keys run consecutively, so CTL_d maps to 47 + d; for example, CTL_3 gives 50.
      $SwitchMap$com$gl$KeyType[KeyType.CTL_0.ordinal()] = 47;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$KeyType[KeyType.CTL_1.ordinal()] = 48;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$KeyType[KeyType.CTL_2.ordinal()] = 49;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$KeyType[KeyType.CTL_3.ordinal()] = 50;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$KeyType[KeyType.CTL_4.ordinal()] = 51;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$KeyType[KeyType.CTL_5.ordinal()] = 52;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$KeyType[KeyType.CTL_6.ordinal()] = 53;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$KeyType[KeyType.CTL_7.ordinal()] = 54;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$KeyType[KeyType.CTL_8.ordinal()] = 55;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$KeyType[KeyType.CTL_9.ordinal()] = 56;
    } catch (NoSuchFieldError ignored) {}
    try {
      // The last KeyType entries. Any KeyType constant not listed here, including ones declared
      // later, reads 0.
      $SwitchMap$com$gl$KeyType[KeyType.CTL_LIGHT_ON.ordinal()] = 57;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$KeyType[KeyType.CTL_LIGHT_OFF.ordinal()] = 58;
    } catch (NoSuchFieldError ignored) {}
    // Sized by the enum's own length, so a DeviceMainType beyond the 8 listed reads 0 rather than
    // going out of bounds.
    $SwitchMap$com$gl$DeviceMainType = new int[DeviceMainType.values().length];
    try {
      $SwitchMap$com$gl$DeviceMainType[DeviceMainType.SYLAREX.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$DeviceMainType[DeviceMainType.AIR_CON.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$DeviceMainType[DeviceMainType.DATABASE.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$DeviceMainType[DeviceMainType.CUSTOM.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$DeviceMainType[DeviceMainType.SLAVE.ordinal()] = 5;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$DeviceMainType[DeviceMainType.BGM.ordinal()] = 6;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$DeviceMainType[DeviceMainType.DOORBELL.ordinal()] = 7;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$DeviceMainType[DeviceMainType.CAMERA.ordinal()] = 8;
    } catch (NoSuchFieldError ignored) {}
    // Twelve SlaveType entries; any other SlaveType reads 0.
    $SwitchMap$com$gl$SlaveType = new int[SlaveType.values().length];
    try {
      $SwitchMap$com$gl$SlaveType[SlaveType.CURTAIN.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$SlaveType[SlaveType.DIMMER_SWITCH.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {}
    try {
      // The FB1 variants alternate plain and NEUTRAL, so FB1_n gets 2n+1 and FB1_NEUTRAL_n gets
      // 2n+2; for example, FB1_2 is 5 and FB1_NEUTRAL_2 is 6.
      $SwitchMap$com$gl$SlaveType[SlaveType.FB1_1.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$SlaveType[SlaveType.FB1_NEUTRAL_1.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$SlaveType[SlaveType.FB1_2.ordinal()] = 5;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$SlaveType[SlaveType.FB1_NEUTRAL_2.ordinal()] = 6;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$SlaveType[SlaveType.FB1_3.ordinal()] = 7;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$SlaveType[SlaveType.FB1_NEUTRAL_3.ordinal()] = 8;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$SlaveType[SlaveType.IO_MODULA.ordinal()] = 9;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$SlaveType[SlaveType.IO_MODULA_NEUTRAL.ordinal()] = 10;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$SlaveType[SlaveType.DOORLOCK.ordinal()] = 11;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$SlaveType[SlaveType.AIR_CON_PANEL.ordinal()] = 12;
    } catch (NoSuchFieldError ignored) {}
    // TV, STB and IPTV get 1 to 3 here and in the DatabaseType table. The tables stay separate
    // because the constants belong to different enums, and their fourth entries differ (PROJECTOR
    // here, AC there).
    $SwitchMap$com$gl$CustomType = new int[CustomType.values().length];
    try {
      $SwitchMap$com$gl$CustomType[CustomType.TV.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$CustomType[CustomType.STB.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$CustomType[CustomType.IPTV.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$CustomType[CustomType.PROJECTOR.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$CustomType[CustomType.SOUNDBOX.ordinal()] = 5;
    } catch (NoSuchFieldError ignored) {}
    $SwitchMap$com$gl$DatabaseType = new int[DatabaseType.values().length];
    try {
      $SwitchMap$com$gl$DatabaseType[DatabaseType.TV.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$DatabaseType[DatabaseType.STB.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$DatabaseType[DatabaseType.IPTV.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$DatabaseType[DatabaseType.AC.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {}
    // Only AC is mapped, to 1; every other AirConSubType constant reads 0.
    $SwitchMap$com$gl$AirConSubType = new int[AirConSubType.values().length];
    try {
      $SwitchMap$com$gl$AirConSubType[AirConSubType.AC.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {}
    // Nine GlDevType entries; any other constant reads 0.
    $SwitchMap$com$gl$GlDevType = new int[GlDevType.values().length];
    try {
      $SwitchMap$com$gl$GlDevType[GlDevType.PLUG.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$GlDevType[GlDevType.PLUG_POWER.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$GlDevType[GlDevType.PLUG_FOUR.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$GlDevType[GlDevType.WIFI_CURTAIN.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {}
    try {
      // The feedback switches run consecutively, so FEEDBACK_SWITCH_n maps to n + 4; for example,
      // FEEDBACK_SWITCH_3 gives 7.
      $SwitchMap$com$gl$GlDevType[GlDevType.FEEDBACK_SWITCH_1.ordinal()] = 5;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$GlDevType[GlDevType.FEEDBACK_SWITCH_2.ordinal()] = 6;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$GlDevType[GlDevType.FEEDBACK_SWITCH_3.ordinal()] = 7;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$GlDevType[GlDevType.FEEDBACK_SWITCH_4.ordinal()] = 8;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$gl$GlDevType[GlDevType.AC_MANAGE.ordinal()] = 9;
    } catch (NoSuchFieldError ignored) {}
  }
}
