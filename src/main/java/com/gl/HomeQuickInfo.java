/*
 * Describes one quick-access entry for a home: its type plus a device id and a macro id, set by
 * the constructor and read back through getters.
 */
package com.gl;

public final class HomeQuickInfo {
    public HomeQuickType mType;//快捷设备类型
    public int mDeviceId;//快捷设备id
    public int mMacroId;//快捷宏id

    /**
     * Both ids are always stored, whatever the type.
     */
    public HomeQuickInfo(HomeQuickType Type, int DeviceId, int MacroId) {
        this.mType = Type;
        this.mDeviceId = DeviceId;
        this.mMacroId = MacroId;
    }

    final public HomeQuickType getType()
    {
        return mType;
    }

    final public int getDeviceId()
    {
        return mDeviceId;
    }

    final public int getMacroId()
    {
        return mMacroId;
    }
}
