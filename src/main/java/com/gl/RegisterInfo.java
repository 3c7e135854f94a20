/*
 * Bundles the inputs of one registration: type, account String, password, numeric verification
 * code, language and company choice. All six fields are public, so the getters only mirror what
 * the fields currently hold.
 */
package com.gl;

/**
 * 注册信息
 */
public final class RegisterInfo {
    /**
     * 注册方式
     */
    public RegisterType mRgType;
    /**
     * 系统账号
     */
    public String mRgPhoneEmail;
    /**
     * 注册密码
     */
    public String mRgPasswd;
    /**
     * 验证码
     */
    public int mRgVerifyCode;
    /**
     * 语言
     */
    public LanguageType mRgLanguage;
    /**
     * 注册子平台
     */
    public CompanyType mCompany;

    /**
     * Each argument is stored unchanged. mRgVerifyCode is an int, so a code string "0123" parsed
     * to int becomes 123 and loses its leading zero.
     */
    public RegisterInfo(
        RegisterType mRgType,
        String mRgPhoneEmail,
        String mRgPasswd,
        int mRgVerifyCode,
        LanguageType mRgLanguage,
        CompanyType mCompany)
    {
        this.mRgType = mRgType;
        this.mRgPhoneEmail = mRgPhoneEmail;
        this.mRgPasswd = mRgPasswd;
        this.mRgVerifyCode = mRgVerifyCode;
        this.mRgLanguage = mRgLanguage;
        this.mCompany = mCompany;
    }

    public final RegisterType getRgType() {
        return this.mRgType;
    }

    public final String getRgPhoneEmail() {
        return this.mRgPhoneEmail;
    }

    public final String getRgPasswd() {
        return this.mRgPasswd;
    }

    public final int getRgVerifyCode() {
        return this.mRgVerifyCode;
    }

    public final LanguageType getRgLanguage() {
        return this.mRgLanguage;
    }

    public final CompanyType getCompany() {
        return this.mCompany;
    }
}
