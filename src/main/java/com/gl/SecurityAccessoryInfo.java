/*
 * Pairs an identifying md5 String with a boolean state. The constructor stores both, and the
 * public fields stay writable after construction.
 */
package com.gl;

/**
 * 警戒外设设备信息
 */
public final class SecurityAccessoryInfo {
    /**
     * 设备md5
     */
    public String mMd5;
    /**
     * 报警状态
     */
    public boolean mState;

    public SecurityAccessoryInfo(
        String mMd5,
        boolean mState)
    {
        this.mMd5 = mMd5;
        this.mState = mState;
    }

    public final String getMd5() {
        return this.mMd5;
    }

    public final boolean getState() {
        return this.mState;
    }
}
