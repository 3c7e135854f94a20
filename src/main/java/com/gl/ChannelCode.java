/*
 * Pairs one remote-control key with its code bytes. The array reference is stored and returned as
 * is, so any change made through either side is shared.
 */
package com.gl;

/** 遥控器键码 */
public final class ChannelCode {
    /** 按键 */
    public byte mKey;
    /** 按键遥控代码 */
    public byte[] mIrCode;

    public ChannelCode(byte key,
                 byte[] ir_code) {
        this.mKey = key;
        this.mIrCode = ir_code;
    }

    /** 按键 */
    public final byte getKey() {
        return mKey;
    }

    /** 按键遥控代码 */
    public final byte[] getIrCode() {
        return mIrCode;
    }
}
