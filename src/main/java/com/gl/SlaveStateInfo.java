/*
 * Holds one status snapshot of a slave device under a host device. The status comes from several
 * kinds of hardware: relay, macro panel, sensor, door lock, curtain and up to four switch
 * channels. The constructor takes every field in declaration order and copies each argument
 * straight in, with no checks or conversion. Fields are public and mutable, so a caller can read a
 * value through its getter or the field itself and get the same result. Only the fields that match
 * mToSlaveType are expected to carry real data.
 */
package com.gl;

import java.util.ArrayList;

/** 查询从设备状态结构体 */
public final class SlaveStateInfo {

    /** 从设备父设备Id */
    public int mHostDeviceId;

    /** 该从设备的类型（继电器，拨码，门锁等） */
    public SlaveType mToSlaveType;

    /** 从设备在线状态:参考liteDeviceCtrl的DevStates定义:未配置，离线，在线 */
    public DevConnectState mOnline;

    /**
     *              Relay相关
     *              继电器返回的温度单位是十分之一摄氏度
     *                  数据类型:十进制，数据长度1Byte
     *                   固件字段:Relay中结构体RelayInfo_t的TempTen字段
     *                   有效值:[0 - 255];固件字段为负数时，该值为256+TempTen
     */
    public int mRelayTemperatureTen;

    /**
     *                  数据类型:十进制，数据长度1Byte
     *                 固件字段:Relay中结构体RelayInfo_t的Humidity字段
     *                有效值:[40 - 90];其他数据是为0等
     */
    public int mRelayHumidity;

    /**
     *                   数据类型:十进制，数据长度1Byte
     *                  固件字段:Relay中结构体RelayInfo_t的Battery字段
     *                  有效值:[0 - 4]
     */
    public int mRelayBattery;

    /**
     *                 数据类型:十进制，数据长度1Byte
     *                固件字段:MacroPanel中结构体MacroPanelInfo_t的Battery字段
     *               有效值:[0 - 3]
     */
    public int mMacroPanelBattery;

    /**
     *         ！！！注意！！！
     *                安全模式时，新建任何遥控器无效（不包括直接用接收模块学习），并且不允许修改现有遥控器按键功能
     *               滑动解锁时控制按钮源中的各个按钮之间可以切换
     *                    数据类型：bool 数据长度1Byte
     *                数据来源：生成bool数值（0-1）
     *                     0xFF = ture
     *                          0 = false
     */
    public boolean mSafeRCMode;


    /**
     *         ！！！注意！！！
     *                安全模式时，新建任何遥控器无效（不包括直接用接收模块学习），并且不允许修改现有遥控器按键功能
     *               滑动解锁时控制按钮源中的各个按钮之间可以切换
     *                   数据类型：bool 数据长度1Byte
     *                数据来源：生成bool数值（0-1）
     *                     0xFF = ture
     *                          0 = false
     */
    public boolean mMacroPanelSafeMode;

    /**
     *                   数据类型:十进制，数据长度1Byte
     *                    固件字段:Sensor中结构体SensorInfo_t中Battery字段
     *                有效值:[0 - 3]
     */
    public int mSensorBattery;

    /**
     *                数据类型：bool 数据长度1Byte 数据来源：生成bool数值（0-1）
     *                     0xFF = ture
     *                    0 = false
     */
    public boolean mSensorState;

    /**
     *                 数据类型:十进制，数据长度1Byte
     *                固件字段:DoorLock中结构体DoorLockInfo_t中Battery字段
     *               有效值:[0 - 4]
     */
    public int mDoorLockBattery;

    /**
     *         数据类型:十进制，数据长度1Byte
     *        固件字段:DoorLock中结构体DoorLockInfo_t中State字段
     *      有效值:[0 - 4]
     */
    public int mDoorLockState;

    /**
     *             数据类型:十进制，数据长度1Byte
     *            有效值:[0 - 6]
     */
    public int mCurtainState;

    /**
     *        数据类型：bool 数据长度1Byte 数据来源：生成bool数值（0-1）
     *             0xFF = ture
     *                0 = false
     */
    public boolean mSwitchA;

    /**
     *        数据类型：bool 数据长度1Byte 数据来源：生成bool数值（0-1）
     *             0xFF = ture
     *                0 = false
     */
    public boolean mSwitchB;

    /**
     *        数据类型：bool 数据长度1Byte 数据来源：生成bool数值（0-1）
     *             0xFF = ture
     *                0 = false
     */
    public boolean mSwitchC;

    /**
     *        数据类型：bool 数据长度1Byte 数据来源：生成bool数值（0-1）
     *             0xFF = ture
     *                0 = false
     */
    public boolean mSwitchD;

    /**
     *                   数据类型:十进制，数据长度1Byte
     *                  固件字段:Sensor中msg[8] ~ msg[11]
     *                 有效值:[0 - 3]
     */
    public ArrayList<Integer> mDurations;

    /**
     *                   数据类型:十进制，数据长度1Byte
     *                  固件字段:Sensor中msg[7]
     *                 有效值:[0 - 2]
     */
    public int mCurLight;


    /**
     * Takes all twenty values positionally, in the same order as the fields are declared. Swapping
     * two adjacent int or boolean arguments compiles without error but silently fills the wrong
     * field, so keep call sites in step with this order.
     */
    public SlaveStateInfo(int hostDeviceId,
            SlaveType toSlaveType,
            DevConnectState online,
            int relayTemperatureTen,
            int relayHumidity,
            int relayBattery,
            int macroPanelBattery,
            boolean safeRCMode,
            boolean macroPanelSafeMode,
            int sensorBattery,
            boolean sensorState,
            int doorLockBattery,
            int doorLockState,
            int curtainState,
            boolean switchA,
            boolean switchB,
            boolean switchC,
            boolean switchD,
            ArrayList<Integer> durations,
            int curLight) {
        // The host id is stored as given; 0 and positive values are not told apart here.
        this.mHostDeviceId = hostDeviceId;

        this.mToSlaveType = toSlaveType;

        this.mOnline = online;

        // Stored raw in tenths of a degree with the firmware's wrap already applied. For example,
        // a firmware value of -5 arrives as 256 + (-5) = 251.
        this.mRelayTemperatureTen = relayTemperatureTen;

        // Humidity, battery and state values are stored without range checks, so out-of-range
        // values such as a humidity of 0 pass through unchanged.
        this.mRelayHumidity = relayHumidity;

        this.mRelayBattery = relayBattery;

        this.mMacroPanelBattery = macroPanelBattery;

        this.mSafeRCMode = safeRCMode;

        this.mMacroPanelSafeMode = macroPanelSafeMode;

        this.mSensorBattery = sensorBattery;

        this.mSensorState = sensorState;

        this.mDoorLockBattery = doorLockBattery;

        this.mDoorLockState = doorLockState;

        this.mCurtainState = curtainState;

        this.mSwitchA = switchA;

        this.mSwitchB = switchB;

        this.mSwitchC = switchC;

        this.mSwitchD = switchD;

        // Keeps the caller's list reference rather than a copy. Later changes to that list, or a
        // null, show up through getDurations.
        this.mDurations = durations;

        this.mCurLight = curLight;
    }

    /**
     * Each getter returns its field directly with no computation. Results therefore reflect any
     * later direct writes to the public field.
     */
    public final int getHostDeviceId() {
        return mHostDeviceId;
    }

    public final SlaveType getToSlaveType() {
        return mToSlaveType;
    }

    public final DevConnectState getOnline() {
        return mOnline;
    }

    /**
     * Still in tenths of a degree and possibly wrapped. A value of 235 means 23.5 degrees, while
     * 251 stands for the wrapped -5 described on the constructor.
     */
    public final int getRelayTemperatureTen() {
        return mRelayTemperatureTen;
    }

    public final int getRelayHumidity() {
        return mRelayHumidity;
    }

    public final int getRelayBattery() {
        return mRelayBattery;
    }

    public final int getMacroPanelBattery() {
        return mMacroPanelBattery;
    }

    public final boolean getSafeRCMode() {
        return mSafeRCMode;
    }

    public final boolean getMacroPanelSafeMode() {
        return mMacroPanelSafeMode;
    }

    public final int getSensorBattery() {
        return mSensorBattery;
    }

    public final boolean getSensorState() {
        return mSensorState;
    }

    public final int getDoorLockBattery() {
        return mDoorLockBattery;
    }

    public final int getDoorLockState() {
        return mDoorLockState;
    }

    public final int getCurtainState() {
        return mCurtainState;
    }

    public final boolean getSwitchA() {
        return mSwitchA;
    }

    public final boolean getSwitchB() {
        return mSwitchB;
    }

    public final boolean getSwitchC() {
        return mSwitchC;
    }

    public final boolean getSwitchD() {
        return mSwitchD;
    }

    /**
     * Returns the same list object held by this instance, so modifying the result also modifies
     * this snapshot.
     */
    public final ArrayList<Integer> getDurations() {
        return mDurations;
    }

    public final int getCurLight() {
        return mCurLight;
    }
}
