/*
 * Holds the result of a master-device check: counts of local and remote IPs, lock state,
 * temperature text, humidity and three version numbers. All fields are set once by the constructor
 * and read back unchanged.
 */
package com.gl;

/** 恒温的主设备检查信息 */
public final class ThinkerCheckMasterInfo {

    /** 本地Ip数目 */
    public byte mLocalConnectIpSum;

    /** 远程连接 Ip 数目 */
    public byte mRemoteConnectIpSum;

    /** 门锁状态 */
    public byte mLockState;

    /** 温湿度信息 */
    public String mTemperature;

    /**
     * Humidity is a byte, while the temperature above is a String.
     */
    public byte mHumidity;

    /** 版本号信息 */
    public byte mRouterVersion;

    /**
     * Second version number; see mRouterVersion.
     */
    public byte mTopappVersion;

    /**
     * Third version number; see mRouterVersion.
     */
    public byte mMcuVersion;


    /**
     * Takes seven signed bytes and one String in declaration order. Any byte argument is stored in
     * its signed form.
     */
    public ThinkerCheckMasterInfo(byte localConnectIpSum,
            byte remoteConnectIpSum,
            byte lockState,
            String temperature,
            byte humidity,
            byte routerVersion,
            byte topappVersion,
            byte mcuVersion) {
        this.mLocalConnectIpSum = localConnectIpSum;

        this.mRemoteConnectIpSum = remoteConnectIpSum;

        this.mLockState = lockState;

        this.mTemperature = temperature;

        this.mHumidity = humidity;

        this.mRouterVersion = routerVersion;

        this.mTopappVersion = topappVersion;

        this.mMcuVersion = mcuVersion;
    }

    /**
     * Java bytes are signed, so a count of 200 is returned as -56. Masking with (value & 0xFF)
     * gives back 200, and the same applies to every byte getter here.
     */
    public final byte getLocalConnectIpSum() {
        return mLocalConnectIpSum;
    }

    public final byte getRemoteConnectIpSum() {
        return mRemoteConnectIpSum;
    }

    public final byte getLockState() {
        return mLockState;
    }

    /**
     * Returned as text, not as tenths of a degree like TempAndHumInfo.
     */
    public final String getTemperature() {
        return mTemperature;
    }

    public final byte getHumidity() {
        return mHumidity;
    }

    public final byte getRouterVersion() {
        return mRouterVersion;
    }

    public final byte getTopappVersion() {
        return mTopappVersion;
    }

    public final byte getMcuVersion() {
        return mMcuVersion;
    }
}
