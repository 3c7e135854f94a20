/*
 * Three request forms: check a switch, set it on, or set it off.
 */
package com.gl;

public enum CheckSetOnOff {
    CHECK,
    SET_ON,
    SET_OFF
}
