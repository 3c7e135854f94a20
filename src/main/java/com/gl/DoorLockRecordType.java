/*
 * Door-lock record sources, from server and app to the temporary password kinds.
 */
package com.gl;

public enum DoorLockRecordType {
    SERVER,
    APP,
    CARD,
    FINGERPRINT,
    KEY,
    PASSWORD,
    MIX,
    REGULAR,
    ONCE,
    LIMITED
}
