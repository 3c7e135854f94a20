/*
 * Holds one member record: account and note strings, an accessory string and a valid flag.
 */
package com.gl;

public final class MemberInfo {
    
    public MemberInfo(
            String account,
            String note,
            String accessory,
            boolean valid)
    {
        // No validation takes place, so any of the three strings may be null and valid is simply
        // the boolean the caller passed.
        this.mAccount = account;
        this.mNote = note;
        this.mAccessory = accessory;
        this.mValid = valid;
    }

    public final String getAccount() {
        return mAccount;
    }

    public final String getNote() {
        return mNote;
    }

    public final String getAccessory() {
        return mAccessory;
    }

    public final boolean getValid() {
        return mValid;
    }

    public String mAccount;

    public String mNote;

    public String mAccessory;

    public boolean mValid;
}
