/*
 * One scene action bound to a device. It carries control data for several device kinds side by
 * side: switch, curtain, air-conditioning panel, plug, door lock and the DbAcCtrlInfo object. The
 * constructor fills all ten fields at once. Nothing in this class marks which of these control
 * parts is in effect for a given action.
 */
package com.gl;

/**
 * 动作数据
 */

public final class GlMacroActionRoomInfo {
    public byte mActionId;                   // 动作编号
    public String mName;                     // 动作名字
    public short mDelay;                     // 延时
    public DeviceInfo mDeviceInfo;           // 设备信息
    public SwitchCtrlInfo mSwitchCtrlInfo;    // 开关控制信息
    public byte mCurtainAction;               //窗帘动作
    public AcPanelStateInfo mAcPanelState;   // 空调控制信息
    public PlugCtrlState mPlugCtrlState;       // 插座控制信息
    public byte mKeyId;                      // 门锁编号
    public DbAcCtrlInfo mDbAcCtrl;           // dbAc信息类


    /**
     * There are ten positional arguments, several of them bytes. curtainAction is sixth and keyId
     * is ninth, and the compiler will not catch them being swapped with another byte argument.
     */
    public GlMacroActionRoomInfo(byte actionId, String name, short delay, DeviceInfo deviceInfo, SwitchCtrlInfo switchCtrlInfo, byte curtainAction,
                                 AcPanelStateInfo acPanelState, PlugCtrlState plugCtrlState, byte keyId, DbAcCtrlInfo dbAcCtrl) {
        mActionId = actionId;
        mName = name;
        mDelay = delay;
        mDeviceInfo = deviceInfo;
        mSwitchCtrlInfo = switchCtrlInfo;
        mCurtainAction = curtainAction;
        mAcPanelState = acPanelState;
        mPlugCtrlState = plugCtrlState;
        mKeyId = keyId;
        mDbAcCtrl = dbAcCtrl;
    }

    final public byte getActionId() {
        return mActionId;
    }

    final public String getName() {
        return mName;
    }

    final public short getDelay() {
        return mDelay;
    }

    final public DeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    final public SwitchCtrlInfo getSwitchCtrlInfo() {
        return mSwitchCtrlInfo;
    }

    final public byte getCurtainAction() {
        return mCurtainAction;
    }

    final public AcPanelStateInfo getAcPanelState() {
        return mAcPanelState;
    }

    final public PlugCtrlState getPlugCtrlState() {
        return mPlugCtrlState;
    }

    final public byte getKeyId() {
        return mKeyId;
    }

    final public DbAcCtrlInfo getDbAcCtrl() {
        return mDbAcCtrl;
    }
}
