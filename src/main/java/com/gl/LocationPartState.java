/*
 * Records one accessory's presence state: its md5, whether it is in the home, an int timestamp,
 * and the list of host md5 strings.
 */
package com.gl;

public final class LocationPartState {
    public String mMd5;//配件md5
    public boolean mInHome;//true 在家 false 离家
    public int mTime;//当前时间戳
    public java.util.ArrayList<String> mHosts;//主机md5

    public LocationPartState(String Md5, boolean InHome, int Time, java.util.ArrayList<String> Hosts) {
        this.mMd5 = Md5;
        this.mInHome = InHome;
        this.mTime = Time;
        // The hosts list is stored by reference and getHosts returns that same list, so edits
        // through the getter change this object.
        this.mHosts = Hosts;
    }

    final public String getMd5()
    {
        return mMd5;
    }

    final public boolean getInHome()
    {
        return mInHome;
    }

    final public int getTime()
    {
        return mTime;
    }

    final public java.util.ArrayList<String> getHosts()
    {
        return mHosts;
    }
}
