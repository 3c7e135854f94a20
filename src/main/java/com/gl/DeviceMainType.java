package com.gl;

/**
 * Main types of a device. DeviceUtils switches on the ordinal for quick keys: 1 feedback switch
 * (SYLAREX), 2 slave, 3 preset remote (DATABASE), 4 custom remote.
 */
public enum DeviceMainType {
    UNKNOWN,
    SYLAREX,
    SLAVE,
    DATABASE,
    CUSTOM,
    BGM,
    CAMERA,
    RF315M,
    DOORBELL,
    AIR_CON
}
