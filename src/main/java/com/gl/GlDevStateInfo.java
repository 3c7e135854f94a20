/*
 * Snapshot of a device's type, connection state, IP, MAC, current and latest version strings and
 * an update flag. DeviceHandle.getGLDeviceStateInfo returns one.
 */
package com.gl;

public final class GlDevStateInfo {
    public GlDevType mType;
    public DevConnectState mState;
    /**
     * IP and MAC are plain strings with no format check.
     */
    public String mIp;
    public String mMac;
    public String mCurVer;
    public String mLatestVer;
    /**
     * Stored as passed in, apart from the two version strings; this class never compares curVer
     * with latestVer to set it.
     */
    public boolean mUpdateFlag;

    public GlDevStateInfo(
            GlDevType type,
            DevConnectState state,
            String ip,
            String mac,
            String curVer,
            String latestVer,
            boolean updateFlag) {
        this.mType = type;
        this.mState = state;
        this.mIp = ip;
        this.mMac = mac;
        this.mCurVer = curVer;
        this.mLatestVer = latestVer;
        this.mUpdateFlag = updateFlag;
    }

    public final GlDevType getType() {
        return mType;
    }

    public final DevConnectState getState() {
        return mState;
    }

    public final String getIp() {
        return mIp;
    }

    public final String getMac() {
        return mMac;
    }

    public final String getCurVer() {
        return mCurVer;
    }

    public final String getLatestVer() {
        return mLatestVer;
    }

    public final boolean getUpdateFlag() {
        return mUpdateFlag;
    }
}
