/*
 * Collects everything sent with a login: the credentials and verification code, the device and
 * push tokens, the phone system and company enums, a release-build flag, the app version, the
 * phone brand, model and system version, and the area. All of these are held in public fields and
 * read through getters.
 */
package com.gl;

public final class LoginInfo {
    public String mUsername;//用户名
    public String mPassword;//密码
    public String mVerCode;//验证码
    public String mDeviceToken;
    /**
     * Although the comment lists numeric codes, the field holds a PhoneSystemType enum value. Any
     * mapping to 0 or 1 is made outside this class.
     */
    public PhoneSystemType mSystemType;//?0:andriod 1:iphone ( u8 ),
    public CompanyType mCompany;//公司类型
    /**
     * Stored as a boolean, where true corresponds to the 1 in the comment.
     */
    public boolean mIsLaunch;//?1:正式app 0:测试app
    public String mAppVersion;//?当前app版本
    public String mBrand;//手机品牌
    public String mModel;//手机型号
    public String mSysVer;//系统版本
    public String mArea;//区域
    public String mFCMToken;//谷歌推送token

    /**
     * All thirteen values are stored as given, with no null checks. Many of the parameters are
     * adjacent Strings (Brand, Model, SysVer, Area), so swapping two of them still compiles and
     * only shows up as wrong data.
     */
    public LoginInfo(String Username, String Password, String VerCode, String DeviceToken, PhoneSystemType SystemType, CompanyType Company, boolean IsLaunch, String AppVersion, String Brand, String Model, String SysVer, String Area, String FCMToken) {
        this.mUsername = Username;
        this.mPassword = Password;
        this.mVerCode = VerCode;
        this.mDeviceToken = DeviceToken;
        this.mSystemType = SystemType;
        this.mCompany = Company;
        this.mIsLaunch = IsLaunch;
        this.mAppVersion = AppVersion;
        this.mBrand = Brand;
        this.mModel = Model;
        this.mSysVer = SysVer;
        this.mArea = Area;
        this.mFCMToken = FCMToken;
    }

    final public String getUsername()
    {
        return mUsername;
    }

    final public String getPassword()
    {
        return mPassword;
    }

    final public String getVerCode()
    {
        return mVerCode;
    }

    final public String getDeviceToken()
    {
        return mDeviceToken;
    }

    final public PhoneSystemType getSystemType()
    {
        return mSystemType;
    }

    final public CompanyType getCompany()
    {
        return mCompany;
    }

    final public boolean getIsLaunch()
    {
        return mIsLaunch;
    }

    final public String getAppVersion()
    {
        return mAppVersion;
    }

    final public String getBrand()
    {
        return mBrand;
    }

    final public String getModel()
    {
        return mModel;
    }

    final public String getSysVer()
    {
        return mSysVer;
    }

    final public String getArea()
    {
        return mArea;
    }

    final public String getFCMToken()
    {
        return mFCMToken;
    }
}
