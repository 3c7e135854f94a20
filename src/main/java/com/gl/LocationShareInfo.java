/*
 * Describes one location share entry: the sharing user's id and name, and the shared device's md5
 * bytes, type and name.
 */
package com.gl;

public final class LocationShareInfo {
    public byte mShareId;//共享用户id
    public String mShareUserName;//共享用户名
    /**
     * The md5 is a raw byte array kept by reference. getShareDevMD5 returns that same array, so
     * writing into it alters this object.
     */
    public byte[] mShareDevMD5;//共享设备md5
    public byte mShareDevType;//共享设备类型
    public String mShareDevName;//共享设备名

    /**
     * The constructor does not copy ShareDevMD5 or check its length.
     */
    public LocationShareInfo(byte ShareId, String ShareUserName, byte[] ShareDevMD5, byte ShareDevType, String ShareDevName) {
        this.mShareId = ShareId;
        this.mShareUserName = ShareUserName;
        this.mShareDevMD5 = ShareDevMD5;
        this.mShareDevType = ShareDevType;
        this.mShareDevName = ShareDevName;
    }

    final public byte getShareId()
    {
        return mShareId;
    }

    final public String getShareUserName()
    {
        return mShareUserName;
    }

    final public byte[] getShareDevMD5()
    {
        return mShareDevMD5;
    }

    final public byte getShareDevType()
    {
        return mShareDevType;
    }

    final public String getShareDevName()
    {
        return mShareDevName;
    }
}
