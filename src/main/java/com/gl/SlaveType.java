package com.gl;

/**
 * Kinds of sub-device. The app compares some by ordinal (DeviceUtils: 2-3 door locks, 4-6 and
 * 9-11 FB1 switches, 7 and 12 IO modules, 8 dimmer, 14 curtain, 19 siren, 20 AC panel, 28
 * security remote), so each keeps that place; SPARE_* hold the places of kinds the app never names.
 */
public enum SlaveType {
    RELAY,
    RELAY_BETTER,
    DOORLOCK,
    DOORLOCK_V2,
    FB1_1,
    FB1_2,
    FB1_3,
    IO_MODULA,
    DIMMER_SWITCH,
    FB1_NEUTRAL_1,
    FB1_NEUTRAL_2,
    FB1_NEUTRAL_3,
    IO_MODULA_NEUTRAL,
    MOTION_SENSOR,
    CURTAIN,
    DOOR_SENSOR,
    SMOKE_SENSOR,
    WATER_LEAK_SENSOR,
    SHAKE_SENSOR,
    SIREN,
    AIR_CON_PANEL,
    MACRO_KEY_1,
    MACRO_KEY_4,
    SPARE_23,
    SPARE_24,
    SPARE_25,
    SPARE_26,
    SPARE_27,
    SECURITY_RC
}
