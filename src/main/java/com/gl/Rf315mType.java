/*
 * Kinds of 315M sensor: gas, PIR, shake, smoke, SOS, door, or others.
 */
package com.gl;

public enum Rf315mType {
    GAS,
    PIR,
    SHAKE,
    SMOKE,
    SOS,
    DOOR,
    OTHERS
}
