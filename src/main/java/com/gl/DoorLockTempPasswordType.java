/*
 * Temporary door-lock passwords can be regular, one-time or limited.
 */
package com.gl;

public enum DoorLockTempPasswordType {
    REGULAR,
    ONCE,
    LIMITED
}
