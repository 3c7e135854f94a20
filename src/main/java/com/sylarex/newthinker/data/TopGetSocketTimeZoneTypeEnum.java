package com.sylarex.newthinker.data;

/**
 * Time zones of the socket's list, GMT-11 to GMT+12: the device's zone index is the ordinal.
 */
public enum TopGetSocketTimeZoneTypeEnum {
    GMT_M11, GMT_M10, GMT_M9, GMT_M8, GMT_M7, GMT_M6, GMT_M5, GMT_M4, GMT_M3, GMT_M2, GMT_M1,
    GMT_0,
    GMT_P1, GMT_P2, GMT_P3, GMT_P4, GMT_P5, GMT_P6, GMT_P7, GMT_P8, GMT_P9, GMT_P10, GMT_P11, GMT_P12
}
