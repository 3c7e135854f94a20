/*
 * Holds one timer entry passed to the Wi-Fi curtain, colour bulb and feedback switch timer Set
 * calls of SingleHandle.
 */
package com.gl;

/**
 * Fields are public and mutable, so getters and direct field access see the same values, and
 * changes after construction are visible to every holder of the reference.
 */
public final class SingleSmartTimer
{
    public int mTimerId;

    public String mName;

    public int mTime;

    public int mWeek;

    public boolean mOnOff;

    public String mValue;

    public SingleSmartTimer(int timerId, String name, int time, int week, boolean onOff, String value)
    {
        mTimerId = timerId;
        mName = name;
        mTime = time;
        mWeek = week;
        mOnOff = onOff;
        mValue = value;
    }

    public final int getTimerId()
    {
        return mTimerId;
    }

    public final String getName()
    {
        return mName;
    }

    public final int getTime()
    {
        return mTime;
    }

    public final int getWeek()
    {
        return mWeek;
    }

    public final boolean getOnOff()
    {
        return mOnOff;
    }

    public final String getValue()
    {
        return mValue;
    }
}
