/*
 * User data returned by Api.getCurUserInfo: a user name, a byte level and an int count. The
 * constructor stores them unchanged in public fields, and the getters return them.
 */
package com.gl;

/** 当前用户信息 */
public final class CurrentUserInfo {
    /** 用户名 */
    public String mUserName;
    /** 用户等级 */
    public byte mUserLevel;
    /** 用户数 */
    public int mUserCount;

    public CurrentUserInfo(String user_name,
                 byte user_level,
                 int user_count) {
        this.mUserName = user_name;
        this.mUserLevel = user_level;
        this.mUserCount = user_count;
    }

    /** 用户名 */
    public final String getUserName() {
        return mUserName;
    }

    /** 用户等级 */
    public final byte getUserLevel() {
        return mUserLevel;
    }

    /** 用户数 */
    public final int getUserCount() {
        return mUserCount;
    }
}
