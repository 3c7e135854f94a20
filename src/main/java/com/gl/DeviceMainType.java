package com.gl;

public enum DeviceMainType {
    SYLAREX,
    SLAVE,
    CUSTOM,
    DATABASE,
    BGM,
    CAMERA,
    RF315M,
    DOORBELL,
    AIR_CON,
    UNKNOWN
}
