/*
 * Describes one scene: an id, a sort order, a type, a name, push and on/off bytes, a time, a week
 * byte, a linked security state and an icon byte. All ten values come from the constructor in that
 * order, and each getter returns its field unchanged. The fields are public and mutable.
 */
package com.gl;

/**
 * 情景信息类
 */

public final class GlMacroInfo {
    public byte mMacroId;                          // 情景编号
    public byte mMacroOrder;                       // 情景排序号
    public GlMacroType mMacroType;                // 情景类型
    public String mMacroName;                     // 情景名字
    public byte mMacroPush;                       // 情景推送
    public byte mMacroOnoff;                      // 情景开关
    public short mMacroTime;                      // 情景时间
    public byte mMacroWeek;                       // 情景星期
    public GlMacroLinkAlarmType mMacroLinkAlarm; // 情景联动安防状态
    public byte mMacroIcon;                       // 情景标签

    /**
     * The last two parameter names differ from their fields: linkAlarm fills mMacroLinkAlarm and
     * icon fills mMacroIcon. The byte parameters sit in positions 1, 2, 5, 6, 8 and 10, so their
     * order must match exactly, because a swap still compiles.
     */
    public GlMacroInfo(byte macroId, byte macroOrder, GlMacroType macroType, String macroName, byte macroPush, byte macroOnoff, short macroTime, byte macroWeek, GlMacroLinkAlarmType linkAlarm, byte icon) {
        mMacroId = macroId;
        mMacroOrder = macroOrder;
        mMacroType = macroType;
        mMacroName = macroName;
        mMacroPush = macroPush;
        mMacroOnoff = macroOnoff;
        mMacroTime = macroTime;
        mMacroWeek = macroWeek;
        mMacroLinkAlarm = linkAlarm;
        mMacroIcon = icon;
    }

    final public byte getMacroId() {
        return mMacroId;
    }

    final public byte getMacroOrder() {
        return mMacroOrder;
    }

    final public GlMacroType getMacroType() {
        return mMacroType;
    }

    final public String getMacroName() {
        return mMacroName;
    }

    final public byte getMacroPush() {
        return mMacroPush;
    }

    final public byte getMacroOnoff() {
        return mMacroOnoff;
    }

    final public short getMacroTime() {
        return mMacroTime;
    }

    final public byte getMacroWeek() {
        return mMacroWeek;
    }

    final public GlMacroLinkAlarmType getMacroLinkAlarm() {
        return mMacroLinkAlarm;
    }

    final public byte getMacroIcon() {
        return mMacroIcon;
    }
}
