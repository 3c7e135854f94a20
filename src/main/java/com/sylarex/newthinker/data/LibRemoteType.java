package com.sylarex.newthinker.data;

/**
 * Remote kinds of the IR code library.
 */
public enum LibRemoteType {
    IRLIB_AIR_CONDITION,
    IRLIB_TV,
    IRLIB_STB,
    IRLIB_IPTV
}
