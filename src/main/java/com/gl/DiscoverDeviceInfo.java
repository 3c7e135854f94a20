/*
 * Describes a device found by discovery: its name, type, md5, IP string, token and discovery kind.
 * DeviceHandle.deviceHomeSetReq takes one as input.
 */
package com.gl;

public final class DiscoverDeviceInfo {
    public String mName;
    public GlDevType mType;
    public String mMd5;
    public String mIp;
    /**
     * A Java short is signed, so the token holds -32768 to 32767; a value passed as (short) 40000
     * reads back as -25536.
     */
    public short mToken;
    public DiscoverType mDiscoverEnum;

    public DiscoverDeviceInfo(
            String name,
            GlDevType type,
            String md5,
            String ip,
            short token,
            DiscoverType discoverEnum) {
        this.mName = name;
        this.mType = type;
        this.mMd5 = md5;
        this.mIp = ip;
        this.mToken = token;
        this.mDiscoverEnum = discoverEnum;
    }

    public final String getName() {
        return mName;
    }

    public final GlDevType getType() {
        return mType;
    }

    public final String getMd5() {
        return mMd5;
    }

    public final String getIp() {
        return mIp;
    }

    public final short getToken() {
        return mToken;
    }

    public final DiscoverType getDiscoverEnum() {
        return mDiscoverEnum;
    }
}
