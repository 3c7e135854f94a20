/*
 * Value holder describing a device linked to a central device: its IP, main type, numeric subtype,
 * MD5 and uid. The constructor copies the five arguments into public mutable fields, and the
 * getters return them with no copying or checks.
 */
package com.gl;

/** 中心联动设备信息 */
public final class CenterLinkInfo {
    /** 设备的IP */
    public String mIp;
    /** 设备的主类型 */
    public DeviceMainType mMainType;
    /** 设备的子类型 */
    public int mSubType;
    /** 设备的MD5 */
    public String mMd5;
    /** 设备uid */
    public String mUID;

    /**
     * No argument is validated, so null strings and any subtype number are stored exactly as
     * given.
     */
    public CenterLinkInfo(String ip,
                 DeviceMainType main_type,
                 int sub_type,
                 String md5,
                 String uid) {
        this.mIp = ip;
        this.mMainType = main_type;
        this.mSubType = sub_type;
        this.mMd5 = md5;
        this.mUID = uid;
    }

    /** 设备的IP */
    public final String getIp() {
        return mIp;
    }

    /** 设备的主类型 */
    public final DeviceMainType getMainType() {
        return mMainType;
    }

    /** 设备的子类型 */
    public final int getSubType() {
        return mSubType;
    }

    /** 设备的MD5 */
    public final String getMd5() {
        return mMd5;
    }

    /** 设备uid */
    public final String getUID() {
        return mUID;
    }
}
