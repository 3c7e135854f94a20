/*
 * Describes one sub-device: id, main type, sub-type, control id, icon index, carrier, display
 * name, function notes and a socket digest string. It is a plain holder filled by the constructor
 * in declaration order. Every getter returns its field directly.
 */
package com.gl;

import java.util.ArrayList;

/** 子设备信息结构体 */
public final class SubDevInfo {

    /** subId：子设备Id（如果是主设备就是0，如果是R Hub子设备从1开始，R Conn从1开始） */
    public int mSubId;

    /**
     * 主类型:
     *  Unknown = -1,
     *  RHub = 1,
     *  RCon = 2,
     *  RConnect = 3,
     *  Liten = 4,
     *  Agile = 5,
     *  Device315 = 6,
     *  Device315codes = 7
     */
    public DeviceMainType mMainType;

    /**
     * 子类型
     * 主类型为RHub：
     *  0：Unknown
     *  1：Switch
     *  2：Socket
     *  3：Relay
     * 除以上以外都为1
     */
    public int mSubType;

    /** 子设备控制Id */
    public int mCtrlId;

    /** 子设备ico索引 */
    public int mFileId;

    /** 子设备支持的运营商枚举 */
    public CarrierType mCarrier;

    /** 名称（用于设置设备别名）*/
    public String mName;

    /** 具体功能：1:socket,2:relay,3:switch,4:sensor,5:thermostat,6:socket-statelss,8:socket room,9:curtain,10:room,16:adapter */
    public ArrayList<String> mNotes;

    /** socket MD5(用于化簇) */
    public String mSocketMD5;


    /**
     * Stores every argument as given. The notes list is kept by reference, and nothing is checked.
     */
    public SubDevInfo(int subId, DeviceMainType mainType, int subType, int ctrlId, int fileId,
            CarrierType carrier, String name, ArrayList<String> notes, String socketMD5) {
        this.mSubId = subId;

        this.mMainType = mainType;

        // The sub-type is stored as a plain int. Its values 0 to 3 have the listed meanings only
        // when the main type is RHub; otherwise it is expected to be 1.
        this.mSubType = subType;

        this.mCtrlId = ctrlId;

        this.mFileId = fileId;

        this.mCarrier = carrier;

        this.mName = name;

        // The caller's notes list is shared, not copied. Each entry is a string, such as one of
        // the listed function codes.
        this.mNotes = notes;

        this.mSocketMD5 = socketMD5;
    }

    public final int getSubId() {
        return mSubId;
    }

    public final DeviceMainType getMainType() {
        return mMainType;
    }

    public final int getSubType() {
        return mSubType;
    }

    public final int getCtrlId() {
        return mCtrlId;
    }

    public final int getFileId() {
        return mFileId;
    }

    public final CarrierType getCarrier() {
        return mCarrier;
    }

    public final String getName() {
        return mName;
    }

    /**
     * Returns the shared notes list, so edits through the result change this object.
     */
    public final ArrayList<String> getNotes() {
        return mNotes;
    }

    public final String getSocketMD5() {
        return mSocketMD5;
    }
}
