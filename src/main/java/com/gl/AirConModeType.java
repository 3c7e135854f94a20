/*
 * Four air-conditioner modes: cooling, heating, air supply and drying.
 */
package com.gl;

public enum AirConModeType {
    COOLING,
    HEATING,
    AIR_SUPPLY,
    DRYING
}
