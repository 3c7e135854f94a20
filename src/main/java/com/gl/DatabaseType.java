package com.gl;

/**
 * Kinds of a code-library remote (a DATABASE device's sub type). The ordinals are the code
 * library's device numbers, which the app also writes as plain numbers: 1 air conditioner, 2 TV,
 * 3 set-top box, 7 IPTV.
 */
public enum DatabaseType {
    NONE,
    AC,
    TV,
    STB,
    FAN,
    PROJECTOR,
    AIR_PURIFIER,
    IPTV
}
