/*
 * Security modes: home, leave, night, disarm, or none.
 */
package com.gl;

public enum SecurityModeType {
    HOME,
    LEAVE,
    NIGHT,
    DISARM,
    NONE
}
