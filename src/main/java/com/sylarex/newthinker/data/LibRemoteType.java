package com.sylarex.newthinker.data;

/**
 * Remote kinds of the IR code library. The ordinal is the library's device number, the same as
 * DatabaseType's: callers pass ordinal() to the library's queries and as the sub type of the
 * remote they add.
 */
public enum LibRemoteType {
    IRLIB_NONE,
    IRLIB_AIR_CONDITION,
    IRLIB_TV,
    IRLIB_STB,
    IRLIB_FAN,
    IRLIB_PROJECTOR,
    IRLIB_AIR_PURIFIER,
    IRLIB_IPTV
}
