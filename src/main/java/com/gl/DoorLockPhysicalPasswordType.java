/*
 * Physical lock credentials: card, fingerprint, password, or a mix of them.
 */
package com.gl;

public enum DoorLockPhysicalPasswordType {
    CARD,
    FINGERPRINT,
    PASSWORD,
    MIX
}
