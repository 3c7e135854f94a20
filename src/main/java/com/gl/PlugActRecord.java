package com.gl;

/**
 * Records one plug action with an int time, a byte count, byte state and control type codes, and
 * the user string.
 */
public final class PlugActRecord {
    
    public PlugActRecord(
            int actTime,
            byte actNum,
            byte plugState,
            byte ctrlType,
            String ctrlUser)
    {
        // The byte fields are signed in Java, so a code above 127 reads negative: 0xC8 shows as
        // -56, and (b & 0xFF) gives back 200.
        this.mActTime = actTime;
        this.mActNum = actNum;
        this.mPlugState = plugState;
        this.mCtrlType = ctrlType;
        this.mCtrlUser = ctrlUser;
    }

    public final int getActTime() {
        return mActTime;
    }

    public final byte getActNum() {
        return mActNum;
    }

    public final byte getPlugState() {
        return mPlugState;
    }

    public final byte getCtrlType() {
        return mCtrlType;
    }

    public final String getCtrlUser() {
        return mCtrlUser;
    }

    public int mActTime;

    public byte mActNum;

    public byte mPlugState;

    public byte mCtrlType;

    public String mCtrlUser;
}
