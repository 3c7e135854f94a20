/*
 * Holds one debug-result record set by the constructor; each getter returns its public field
 * unchanged.
 */
package com.gl;

public final class DebugDevInfo {
    public String mDebugDev;
    /**
     * Java bytes are signed, so the counts range from -128 to 127; a count passed as (byte) 200
     * reads back as -56.
     */
    public byte mDebugSuccessCount;
    public byte mDebugTotalCount;
    public int mDebugDelay;

    public DebugDevInfo(
            String debugDev,
            byte debugSuccessCount,
            byte debugTotalCount,
            int debugDelay) {
        this.mDebugDev = debugDev;
        this.mDebugSuccessCount = debugSuccessCount;
        this.mDebugTotalCount = debugTotalCount;
        this.mDebugDelay = debugDelay;
    }

    public final String getDebugDev() {
        return mDebugDev;
    }

    public final byte getDebugSuccessCount() {
        return mDebugSuccessCount;
    }

    public final byte getDebugTotalCount() {
        return mDebugTotalCount;
    }

    public final int getDebugDelay() {
        return mDebugDelay;
    }
}
