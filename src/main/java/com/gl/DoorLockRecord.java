/*
 * Records one door lock event: an int time, a record type, an account string and a user id, each
 * stored as given.
 */
package com.gl;

public final class DoorLockRecord {
    /**
     * Time is an int, unlike the long deadline in DoorLockTempPassword; this class fixes no unit
     * for it.
     */
    public int mTime;
    public DoorLockRecordType mType;
    public String mAccount;
    public int mUserId;

    public DoorLockRecord(
            int time,
            DoorLockRecordType type,
            String account,
            int userId) {
        this.mTime = time;
        this.mType = type;
        this.mAccount = account;
        this.mUserId = userId;
    }

    public final int getTime() {
        return mTime;
    }

    public final DoorLockRecordType getType() {
        return mType;
    }

    public final String getAccount() {
        return mAccount;
    }

    public final int getUserId() {
        return mUserId;
    }
}
