/*
 * Pairs a verification status with a session byte array. getSession returns the stored array
 * itself, not a copy.
 */
package com.gl;

/** 密码验证码校验回调信息 */
public final class UserVerifyPasswdvcAckInfo {
    public UserOperateCommonState mStatus;
    public byte[] mSession;

    public UserVerifyPasswdvcAckInfo(UserOperateCommonState status, byte[] session) {
        this.mStatus = status;
        this.mSession = session;
    }

    public final UserOperateCommonState getStatus() {
        return this.mStatus;
    }

    public final byte[] getSession() {
        return this.mSession;
    }

}
