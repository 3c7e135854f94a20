/*
 * Holds control data for one light, identified by its md5 and sub id, together with four
 * independent boolean control flags. All of these are set by the constructor and read back through
 * getters.
 */
package com.gl;

public final class LightCtrlInfo {
    public String mMd5;//灯光md5
    public int mSubId;//灯光id
    /**
     * Each of the four flags is stored exactly as passed, and no flag depends on another.
     */
    public boolean mACtrl;
    public boolean mBCtrl;
    public boolean mCCtrl;
    public boolean mDCtrl;

    public LightCtrlInfo(String Md5, int SubId, boolean ACtrl, boolean BCtrl, boolean CCtrl, boolean DCtrl) {
        this.mMd5 = Md5;
        this.mSubId = SubId;
        this.mACtrl = ACtrl;
        this.mBCtrl = BCtrl;
        this.mCCtrl = CCtrl;
        this.mDCtrl = DCtrl;
    }

    final public String getMd5()
    {
        return mMd5;
    }

    final public int getSubId()
    {
        return mSubId;
    }

    final public boolean getACtrl()
    {
        return mACtrl;
    }

    final public boolean getBCtrl()
    {
        return mBCtrl;
    }

    final public boolean getCCtrl()
    {
        return mCCtrl;
    }

    final public boolean getDCtrl()
    {
        return mDCtrl;
    }
}
