/*
 * Groups a security mode with its device and action lists. The constructor stores the list
 * references it is given and the getters return those same lists, so a change made through any
 * holder is seen by all of them.
 */
package com.gl;

import java.util.ArrayList;

/**
 * 警戒模式信息
 */
public final class SecurityModeInfo {
    /**
     * 警戒模式
     */
    public SecurityModeType mMode;
    /**
     * 设备信息
     */
    public ArrayList<SecurityDevInfo> mDevices;
    /**
     * 操作信息
     */
    public ArrayList<ActionInfo> mActions;

    public SecurityModeInfo(
        SecurityModeType mMode,
        ArrayList<SecurityDevInfo> mDevices,
        ArrayList<ActionInfo> mActions)
    {
        this.mMode = mMode;
        this.mDevices = mDevices;
        this.mActions = mActions;
    }

    public final SecurityModeType getMode() {
        return this.mMode;
    }

    public final ArrayList<SecurityDevInfo> getDevices() {
        return this.mDevices;
    }

    public final ArrayList<ActionInfo> getActions() {
        return this.mActions;
    }
}
