/*
 * Pairs an int password id with an account string and a password string, stored as given and
 * returned unchanged by the getters; the fields are public and writable.
 */
package com.gl;

public final class DoorLockAppPassword {
    public int mPasswordId;
    public String mAccount;
    public String mPassword;

    public DoorLockAppPassword(
            int passwordId,
            String account,
            String password) {
        this.mPasswordId = passwordId;
        this.mAccount = account;
        this.mPassword = password;
    }

    public final int getPasswordId() {
        return mPasswordId;
    }

    public final String getAccount() {
        return mAccount;
    }

    public final String getPassword() {
        return mPassword;
    }
}
