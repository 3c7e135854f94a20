/*
 * Carries the same level and count bytes as UserLevelInfo but with a UserLoginState status, so
 * login results and level queries use separate types.
 */
package com.gl;

/** 登录回调信息 */
public final class UserLoginAckInfo {
    public UserLoginState mStatus;
    public byte mGlLevel;
    public byte mGlCount;

    public UserLoginAckInfo(UserLoginState status, byte glLevel, byte glCount) {
        this.mStatus = status;
        this.mGlLevel = glLevel;
        this.mGlCount = glCount;
    }

    public final UserLoginState getStatus() {
        return this.mStatus;
    }

    public final byte getGlLevel() {
        return this.mGlLevel;
    }

    public final byte getGlCount() {
        return this.mGlCount;
    }

}
