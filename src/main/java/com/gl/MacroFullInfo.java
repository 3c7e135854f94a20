/*
 * Holds the full definition of one macro: its identity and display data, its auto-execution and
 * notification switches, who may trigger it, its trigger and additional conditions, its actions,
 * its order and a security mode. The constructor stores each value and the getters return it
 * unchanged.
 */
package com.gl;

public final class MacroFullInfo {
/**
 * 宏ID
 */
public int mMacroId;
/**
 * 宏名称
 */
public String mName;
/**
 * 图标
 */
public int mIcon;
/**
 * 当条件满足，是否自动执行//type MACRO_LINKAGE ;
 */
public boolean mAutoOn;
/**
 * 执行通知
 */
public boolean mPushOn;
/**
 * 谁可以触发
 */
public String mMembers;
/**
 * 数组最大32条 ; 触发条件
 */
public java.util.ArrayList<ConditionInfo> mTriggers;
/**
 * 数组最大31条 ; 附加条件
 */
public java.util.ArrayList<ConditionInfo> mAdditions;
/**
 * 数组最大32条 ; 执行endDeviceType=READY_ACTION_STEP_TYPE ,子宏
 */
public java.util.ArrayList<ActionInfo> mActions;
/**
 * 宏顺序
 */
public int mOrder;
/**
 * 布防模式载体 ；0 :macroType = MACRO_NORMAL ; 1 :macroType = MACRO_LINKAGE
 */
public SecurityModeType mSecurityType;

    /**
     * The size limits in the field comments (32, 31 and 32 entries) are not applied here, because
     * the three lists are stored by reference exactly as passed. Triggers and Additions share a
     * type, so passing them in swapped order still compiles. Because the getters return the same
     * list objects, editing a returned list changes this macro.
     */
    public MacroFullInfo(int MacroId, String Name, int Icon, boolean AutoOn, boolean PushOn, String Members, java.util.ArrayList<ConditionInfo> Triggers, java.util.ArrayList<ConditionInfo> Additions, java.util.ArrayList<ActionInfo> Actions, int Order, SecurityModeType SecurityType) {
        this.mMacroId = MacroId;
        this.mName = Name;
        this.mIcon = Icon;
        this.mAutoOn = AutoOn;
        this.mPushOn = PushOn;
        this.mMembers = Members;
        this.mTriggers = Triggers;
        this.mAdditions = Additions;
        this.mActions = Actions;
        this.mOrder = Order;
        this.mSecurityType = SecurityType;
    }

    final public int getMacroId()
    {
        return mMacroId;
    }

    final public String getName()
    {
        return mName;
    }

    final public int getIcon()
    {
        return mIcon;
    }

    final public boolean getAutoOn()
    {
        return mAutoOn;
    }

    final public boolean getPushOn()
    {
        return mPushOn;
    }

    final public String getMembers()
    {
        return mMembers;
    }

    final public java.util.ArrayList<ConditionInfo> getTriggers()
    {
        return mTriggers;
    }

    final public java.util.ArrayList<ConditionInfo> getAdditions()
    {
        return mAdditions;
    }

    final public java.util.ArrayList<ActionInfo> getActions()
    {
        return mActions;
    }

    final public int getOrder()
    {
        return mOrder;
    }

    final public SecurityModeType getSecurityType()
    {
        return mSecurityType;
    }
}
