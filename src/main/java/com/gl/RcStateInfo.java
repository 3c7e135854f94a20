/*
 * Holds one remote's state as returned by the remote-control reads: host, control and file ids,
 * the connection state, the carrier, five air-conditioner settings as plain ints, and a socket
 * string. The fields are public and mutable, and each getter returns the current field value, so a
 * value written after construction is what later getters report.
 */
package com.gl;

/**
 * 遥控器状态信息结构
 */
public final class RcStateInfo {
    /**
     * 宿主Id
     */
    public int mHostDeviceId;
    /**
     * 状态
     */
    public DevConnectState mOnline;
    /**
     * 最后控制id
     */
    public int mCtrlId;
    /**
     * 文件Id
     */
    public int mFileId;
    /**
     * 载波
     */
    public CarrierType mCarrier;
    /**
     * 空调电源
     */
    public int mAcPowerState;
    /**
     * 空调模式
     */
    public int mAcMode;
    /**
     * 空调温度
     */
    public int mAcTemperature;
    /**
     * 空调风速
     */
    public int mAcSpeed;
    /**
     * 空调风向
     */
    public int mAcDirection;
    /**
     * 插座md5
     */
    public String mSocketMD5;

    /**
     * Assigns the eleven arguments one for one to the fields of the same name. Several
     * neighbouring parameters are ints, so swapping two of them still compiles and silently mixes
     * up the values.
     */
    public RcStateInfo(
        int mHostDeviceId,
        DevConnectState mOnline,
        int mCtrlId,
        int mFileId,
        CarrierType mCarrier,
        int mAcPowerState,
        int mAcMode,
        int mAcTemperature,
        int mAcSpeed,
        int mAcDirection,
        String mSocketMD5)
    {
        this.mHostDeviceId = mHostDeviceId;
        this.mOnline = mOnline;
        this.mCtrlId = mCtrlId;
        this.mFileId = mFileId;
        this.mCarrier = mCarrier;
        // The air-conditioner values are stored without a range check; a temperature of -5 or 500
        // is kept as given.
        this.mAcPowerState = mAcPowerState;
        this.mAcMode = mAcMode;
        this.mAcTemperature = mAcTemperature;
        this.mAcSpeed = mAcSpeed;
        this.mAcDirection = mAcDirection;
        this.mSocketMD5 = mSocketMD5;
    }

    public final int getHostDeviceId() {
        return this.mHostDeviceId;
    }

    public final DevConnectState getOnline() {
        return this.mOnline;
    }

    public final int getCtrlId() {
        return this.mCtrlId;
    }

    public final int getFileId() {
        return this.mFileId;
    }

    public final CarrierType getCarrier() {
        return this.mCarrier;
    }

    public final int getAcPowerState() {
        return this.mAcPowerState;
    }

    public final int getAcMode() {
        return this.mAcMode;
    }

    public final int getAcTemperature() {
        return this.mAcTemperature;
    }

    public final int getAcSpeed() {
        return this.mAcSpeed;
    }

    public final int getAcDirection() {
        return this.mAcDirection;
    }

    public final String getSocketMD5() {
        return this.mSocketMD5;
    }
}
