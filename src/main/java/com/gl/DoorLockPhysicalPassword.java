/*
 * Holds a physical password entry's id, its DoorLockPhysicalPasswordType and a note string. The
 * constructor stores each argument as given, and the getters return the public fields unchanged.
 */
package com.gl;

public final class DoorLockPhysicalPassword {
    public int mPasswordId;
    public DoorLockPhysicalPasswordType mType;
    public String mNote;

    public DoorLockPhysicalPassword(
            int passwordId,
            DoorLockPhysicalPasswordType type,
            String note) {
        this.mPasswordId = passwordId;
        this.mType = type;
        this.mNote = note;
    }

    public final int getPasswordId() {
        return mPasswordId;
    }

    public final DoorLockPhysicalPasswordType getType() {
        return mType;
    }

    public final String getNote() {
        return mNote;
    }
}
