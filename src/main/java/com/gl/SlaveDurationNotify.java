/*
 * Holds one duration notification entry: an id, an on/off flag, begin and end values, a week
 * value, a duration and a free-form value string, used by the SlaveHandle duration notify Set
 * call.
 */
package com.gl;

/**
 * All fields are public and mutable; the getters read the same fields, so edits after construction
 * show through them.
 */
public final class SlaveDurationNotify
{
    public int mNotifyId;

    public boolean mOnOff;

    public int mBegin;

    public int mEnd;

    public int mWeek;

    public int mDuration;

    public String mValue;

    public SlaveDurationNotify(int notifyId, boolean onOff, int begin, int end, int week, int duration, String value)
    {
        mNotifyId = notifyId;
        mOnOff = onOff;
        mBegin = begin;
        mEnd = end;
        mWeek = week;
        mDuration = duration;
        mValue = value;
    }

    public final int getNotifyId()
    {
        return mNotifyId;
    }

    public final boolean getOnOff()
    {
        return mOnOff;
    }

    public final int getBegin()
    {
        return mBegin;
    }

    public final int getEnd()
    {
        return mEnd;
    }

    public final int getWeek()
    {
        return mWeek;
    }

    public final int getDuration()
    {
        return mDuration;
    }

    public final String getValue()
    {
        return mValue;
    }
}
