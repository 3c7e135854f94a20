/*
 * Kinds of custom remote, from TV to RC light; CUSTOM and ONE_KEY are generic ones.
 */
package com.gl;

public enum CustomType {
    TV,
    STB,
    IPTV,
    PROJECTOR,
    SOUNDBOX,
    FAN,
    CURTAIN,
    AC,
    CUSTOM,
    ONE_KEY,
    AIR_PURIFIER,
    AC_FAN,
    RC_LIGHT
}
