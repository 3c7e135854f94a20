/*
 * Describes a temporary door lock password: its id, name, password string, type, begin, end and
 * week ints, and a long deadline. The constructor stores each argument as given. The getters
 * return the public fields unchanged, so a later getter call sees any edit made through a field.
 */
package com.gl;

public final class DoorLockTempPassword {
    public int mPasswordId;
    public String mName;
    public String mPassword;
    public DoorLockTempPasswordType mType;
    public int mBegin;
    public int mEnd;
    public int mWeek;
    /**
     * The only long field here; begin, end and week are ints.
     */
    public long mDeadline;

    public DoorLockTempPassword(
        int passwordId,
        String name,
        String password,
        DoorLockTempPasswordType type,
        int begin,
        int end,
        int week,
        long deadline) {
        this.mPasswordId = passwordId;
        this.mName = name;
        this.mPassword = password;
        this.mType = type;
        this.mBegin = begin;
        this.mEnd = end;
        this.mWeek = week;
        this.mDeadline = deadline;
    }

    public final int getPasswordId() {
        return mPasswordId;
    }

    public final String getName() {
        return mName;
    }

    public final String getPassword() {
        return mPassword;
    }

    public final DoorLockTempPasswordType getType() {
        return this.mType;
    }

    public final int getBegin() {
        return mBegin;
    }

    public final int getEnd() {
        return mEnd;
    }

    public final int getWeek() {
        return mWeek;
    }

    public final long getDeadline() {
        return mDeadline;
    }
}
