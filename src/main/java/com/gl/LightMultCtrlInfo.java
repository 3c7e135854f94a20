/*
 * Groups several LightCtrlInfo entries under one id and name, so that one record can carry control
 * data for many lights.
 */
package com.gl;

public final class LightMultCtrlInfo {
    public int mId;//灯光id
    public String mName;//灯光名称
    public java.util.ArrayList<LightCtrlInfo> mLightCtrls;//灯光控制数据

    public LightMultCtrlInfo(int Id, String Name, java.util.ArrayList<LightCtrlInfo> LightCtrls) {
        this.mId = Id;
        this.mName = Name;
        // Only the list reference is stored. The getter returns that same list, so adding to or
        // removing from it changes this object.
        this.mLightCtrls = LightCtrls;
    }

    final public int getId()
    {
        return mId;
    }

    final public String getName()
    {
        return mName;
    }

    final public java.util.ArrayList<LightCtrlInfo> getLightCtrls()
    {
        return mLightCtrls;
    }
}
