/*
 * Carries a siren setting type with voice and volume values for SlaveHandle.thinkerSirenSetReq;
 * its fields are public and mutable.
 */
package com.gl;

public final class SirenInfo
{
    public SirenSetType mType;

    public int mVoice;

    public int mVolume;

    public SirenInfo(SirenSetType type, int voice, int volume)
    {
        mType = type;
        mVoice = voice;
        mVolume = volume;
    }

    public final SirenSetType getType()
    {
        return mType;
    }

    public final int getVoice()
    {
        return mVoice;
    }

    public final int getVolume()
    {
        return mVolume;
    }
}
