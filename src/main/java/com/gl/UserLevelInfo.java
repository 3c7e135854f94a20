/*
 * Holds a user-level result: a common operation status plus two bytes, mGlLevel and mGlCount. It
 * has the same field shape as UserLoginAckInfo, apart from the status type.
 */
package com.gl;

/** 用户等级信息 */
public final class UserLevelInfo {
    public UserOperateCommonState mStatus;
    public byte mGlLevel;
    public byte mGlCount;

    public UserLevelInfo(UserOperateCommonState status, byte glLevel, byte glCount) {
        this.mStatus = status;
        this.mGlLevel = glLevel;
        this.mGlCount = glCount;
    }

    public final UserOperateCommonState getStatus() {
        return this.mStatus;
    }

    public final byte getGlLevel() {
        return this.mGlLevel;
    }

    public final byte getGlCount() {
        return this.mGlCount;
    }

}
