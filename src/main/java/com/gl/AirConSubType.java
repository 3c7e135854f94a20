/*
 * Kinds of climate unit: reserve, AC, fresh air and underfloor heating.
 */
package com.gl;

public enum AirConSubType {
    RESERVE,
    AC,
    FRESH_AIR,
    UNDERFLOOR_HEATING
}
