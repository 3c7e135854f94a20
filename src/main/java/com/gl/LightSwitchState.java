/*
 * Carries one light switch state: a controllable flag, an on/off flag and an int light value, all
 * fixed by the constructor and read back through getters.
 */
package com.gl;

public final class LightSwitchState {
/**
 * 开关控制，true 可以控制，false 不可控
 */
public boolean mCtrlOnOff;
/**
 * 开关控开/关,true 开，false 关
 */
public boolean mOnOff;
/**
 * 灯3bit,超过3bit总电灯，从0-n,1为l路灯。
 */
public int mLight;

    /**
     * The constructor takes the values as given and does not check mLight against the bit layout
     * its comment describes.
     */
    public LightSwitchState(boolean CtrlOnOff, boolean OnOff, int Light) {
        this.mCtrlOnOff = CtrlOnOff;
        this.mOnOff = OnOff;
        this.mLight = Light;
    }

    final public boolean getCtrlOnOff()
    {
        return mCtrlOnOff;
    }

    final public boolean getOnOff()
    {
        return mOnOff;
    }

    final public int getLight()
    {
        return mLight;
    }
}
