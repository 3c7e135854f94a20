/*
 * Bundles the stored data for one key: its id, study type, order, icon and name. The public fields
 * are set once by the constructor and returned unchanged by the getters.
 */
package com.gl;

public final class KeyInfo {
/**
 * 录制按键id,外部不用处理
 */
public int mKeyId;
/**
 * 录制按键类型，外部不用处理
 */
public int mStudyType;
/**
 * 按键顺序，外部不用处理
 */
public int mOrder;
/**
 * 按键图标
 */
public KeyType mIcon;
/**
 * type为0时，为控制时传给硬件的按键值；type为1时，按键名称，0时无意义
 */
public String mName;

    /**
     * The values are stored as given, and the int fields get no range check.
     */
    public KeyInfo(int KeyId, int StudyType, int Order, KeyType Icon, String Name) {
        this.mKeyId = KeyId;
        this.mStudyType = StudyType;
        this.mOrder = Order;
        this.mIcon = Icon;
        this.mName = Name;
    }

    final public int getKeyId()
    {
        return mKeyId;
    }

    final public int getStudyType()
    {
        return mStudyType;
    }

    final public int getOrder()
    {
        return mOrder;
    }

    final public KeyType getIcon()
    {
        return mIcon;
    }

    final public String getName()
    {
        return mName;
    }
}
