/*
 * Describes one door lock password entry by id, type, name, begin and end values, week value and
 * on/off flag. The constructor sets each field once, and the getters return the public fields
 * unchanged.
 */
package com.gl;

public final class DoorLockPassword {
    public int mPasswordId;
    public DoorLockPasswordType mType;
    public String mName;
    /**
     * Begin, end and week are plain ints with no range or ordering check, so begin may exceed end.
     */
    public int mBegin;
    public int mEnd;
    public int mWeek;
    public boolean mOnOff;

    public DoorLockPassword(
        int passwordId,
        DoorLockPasswordType type,
        String name,
        int begin,
        int end,
        int week,
        boolean onOff) {
        this.mPasswordId = passwordId;
        this.mType = type;
        this.mName = name;
        this.mBegin = begin;
        this.mEnd = end;
        this.mWeek = week;
        this.mOnOff = onOff;
    }

    public final int getPasswordId() {
        return mPasswordId;
    }

    public final DoorLockPasswordType getType() {
        return mType;
    }

    public final String getName() {
        return mName;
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

    public final boolean getOnOff() {
        return mOnOff;
    }
}
