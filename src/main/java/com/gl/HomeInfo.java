/*
 * Holds one home's id, name, image id, admin and control-centre md5 in public mutable fields set
 * by the constructor, with getters that return the stored values unchanged.
 */
package com.gl;

public final class HomeInfo {
    public String mHomeId;//家庭id
    public String mName;//家庭名称
    public int mImgId;//家庭图片id
    public String mAdmin;//管理员
    public String mCtrlCenter;//中控设备md5

    /**
     * The arguments are stored as given, with no null or range check.
     */
    public HomeInfo(String HomeId, String Name, int ImgId, String Admin, String CtrlCenter) {
        this.mHomeId = HomeId;
        this.mName = Name;
        this.mImgId = ImgId;
        this.mAdmin = Admin;
        this.mCtrlCenter = CtrlCenter;
    }

    final public String getHomeId()
    {
        return mHomeId;
    }

    final public String getName()
    {
        return mName;
    }

    final public int getImgId()
    {
        return mImgId;
    }

    final public String getAdmin()
    {
        return mAdmin;
    }

    final public String getCtrlCenter()
    {
        return mCtrlCenter;
    }
}
