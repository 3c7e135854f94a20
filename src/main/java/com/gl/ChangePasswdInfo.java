/*
 * Carries an old and a new password for a password change. Both strings are stored as given,
 * without validation, in public fields that can be read directly or through the getters.
 */
package com.gl;

/** 修改用户密码信息 */
public final class ChangePasswdInfo {
    /** 用户旧密码 */
    public String mOldpasswd;
    /** 用户新密码 */
    public String mNewpasswd;

    public ChangePasswdInfo(String oldpasswd,
                 String newpasswd) {
        this.mOldpasswd = oldpasswd;
        this.mNewpasswd = newpasswd;
    }

    /** 用户旧密码 */
    public final String getOldpasswd() {
        return mOldpasswd;
    }

    /** 用户新密码 */
    public final String getNewpasswd() {
        return mNewpasswd;
    }
}
