/*
 * Holds four display names, numbered one to four in the same way as the plug fields of
 * PlugCtrlState and PlugCtrlBackInfo.
 */
package com.gl;

public final class PlugNoteName {
    
    public PlugNoteName(
            String oneName,
            String twoName,
            String threeName,
            String fourName)
    {
        // All four strings are stored as given, so any of them may be null or empty; positional
        // order decides which plug number gets which name.
        this.mOneName = oneName;
        this.mTwoName = twoName;
        this.mThreeName = threeName;
        this.mFourName = fourName;
    }

    public final String getOneName() {
        return mOneName;
    }

    public final String getTwoName() {
        return mTwoName;
    }

    public final String getThreeName() {
        return mThreeName;
    }

    public final String getFourName() {
        return mFourName;
    }

    public String mOneName;

    public String mTwoName;

    public String mThreeName;

    public String mFourName;
}
