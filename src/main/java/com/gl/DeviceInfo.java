/*
 * Carries one device entry: its id, name, main type, camera credentials, room placement and a
 * validity flag. All are set by the constructor and exposed both as public mutable fields and
 * through getters that return them unchanged.
 */
package com.gl;

public final class DeviceInfo {
    public int mDeviceId;
    public String mName;
    public DeviceMainType mMainType;
    public String mMd5;
    public int mSubType;
    public int mSubId;
    public String mCamUid;
    /**
     * The camera account and password are kept as plain strings in public fields, so any code
     * holding the object can read or replace them.
     */
    public String mCamAcc;
    public String mCamPwd;
    /**
     * Room id and order are plain ints with no range check here.
     */
    public int mRoomId;
    public int mRoomOrder;
    /**
     * Nothing here reads the valid flag; it is only stored and returned by getValid.
     */
    public boolean mValid;

    public DeviceInfo(
            int deviceId,
            String name,
            DeviceMainType mainType,
            String md5,
            int subType,
            int subId,
            String camUid,
            String camAcc,
            String camPwd,
            int roomId,
            int roomOrder,
            boolean valid) {
        this.mDeviceId = deviceId;
        this.mName = name;
        this.mMainType = mainType;
        this.mMd5 = md5;
        this.mSubType = subType;
        this.mSubId = subId;
        this.mCamUid = camUid;
        this.mCamAcc = camAcc;
        this.mCamPwd = camPwd;
        this.mRoomId = roomId;
        this.mRoomOrder = roomOrder;
        this.mValid = valid;
    }

    public final int getDeviceId() {
        return mDeviceId;
    }

    public final String getName() {
        return mName;
    }

    public final DeviceMainType getMainType() {
        return mMainType;
    }

    public final String getMd5() {
        return mMd5;
    }

    public final int getSubType() {
        return mSubType;
    }

    public final int getSubId() {
        return mSubId;
    }

    public final String getCamUid() {
        return mCamUid;
    }

    public final String getCamAcc() {
        return mCamAcc;
    }

    public final String getCamPwd() {
        return mCamPwd;
    }

    public final int getRoomId() {
        return mRoomId;
    }

    public final int getRoomOrder() {
        return mRoomOrder;
    }

    public final boolean getValid() {
        return mValid;
    }
}
