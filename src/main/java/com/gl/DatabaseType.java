package com.gl;

public enum DatabaseType {
    TV,
    STB,
    IPTV,
    AC,
    FAN,
    PROJECTOR,
    AIR_PURIFIER
}
