/*
 * Pairs an md5 String with an int sub id. Both are stored unchanged by the constructor and exposed
 * as public mutable fields and through getters.
 */
package com.gl;

/**
 * 警戒设备信息
 */
public final class SecurityDevInfo {
    /**
     * md5
     */
    public String mMd5;
    /**
     * 子id
     */
    public int mSubId;

    public SecurityDevInfo(
        String mMd5,
        int mSubId)
    {
        this.mMd5 = mMd5;
        this.mSubId = mSubId;
    }

    public final String getMd5() {
        return this.mMd5;
    }

    public final int getSubId() {
        return this.mSubId;
    }
}
