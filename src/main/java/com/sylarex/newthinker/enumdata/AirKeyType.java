package com.sylarex.newthinker.enumdata;

/**
 * Keys of an air-conditioner quick pop-up; the ordinal is stored as a quick key.
 */
public enum AirKeyType {
    AIR_SWITCH,
    AIR_MODE,
    AIR_WIN_DIR,
    AIR_WIN_SPEED,
    AIR_TEMP_PLUS,
    AIR_TEMP_MINUS
}
