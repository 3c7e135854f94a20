/*
 * Declares the account-side operations (accessories, user settings, registration and login,
 * verification codes, password reset, user level, remote session, device operation authority and
 * phone alarms) and implements them in the nested CppProxy. Most calls return a byte from native
 * code. userAccessoryLoad returns a list and userGetRemoteSession a byte array, both taken
 * straight from the native method. init hands an observer to the native side. Each proxy owns one
 * native handle, which must be released once, through destroy or, failing that, the finalizer.
 */
package com.gl;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** 用户库 */
public abstract class UserHandle {

    /**
     * In CppProxy the observer goes unchanged to native_init with the handle; no Java-side null
     * check is made.
     */
    public abstract void init(UserHandleObserver observerIn);

    //------------------------------------------手机客户端直接Api----------------------------------------------

    /** 加载配件信息列表 */
    public abstract ArrayList<UserAccessoryInfo> userAccessoryLoad();

    /** 请求配件信息协议 */
    public abstract byte userAccessoryGetReq();

    /** 请求配件信息设置协议 */
    public abstract byte userAccessorySetReq(ActionFullType actionTypeIn, UserAccessoryInfo userAccessoryInfoIn);

    /** 请求用户相关的设置信息 */
    public abstract byte userSettingInfoCheckReq();

    /** 用户相关的设置信息更新 */
    public abstract byte userSettingInfoUpdateReq(UserSettingInfo userSettingInfoIn);

    /** 注册账户请求协议 */
    public abstract byte userRegister(RegisterInfo registerInfoIn);

    /** 登录请求协议 */
    public abstract byte userLogin(LoginInfo loginInfoIn);

    /** 登出请求协议 */
    public abstract byte userLogOut(boolean isForcedIn);

    /** 获取验证码请求协议 */
    public abstract byte userGetVerifyCode(String accountIn, VerifyCodeActionType actionTypeIn, LanguageType languageIn, CompanyType companyIn);

    /** 验证验证码请求协议 */
    public abstract byte userVerifyVc(String accountIn, int verifyCodeIn, VerifyCodeActionType actionTypeIn, CompanyType companyIn);

    /** 重设密码协议 */
    public abstract byte userResetPassword(String accountIn, byte[] passwordHashIn, CompanyType companyIn);

    /** 获取用户权限请求协议 */
    public abstract byte userGetUserLevel();

    /** 获取远程会话 */
    public abstract byte[] userGetRemoteSession();

    /**
     * 获取设备记录操作权限
     */
    public abstract byte getDevOperationAuthority(String accountIn, String passwordHashMd5In);


    /**
     * 语音报警余额申请开关设置
     */
    public abstract byte voiceAlarmBalance(boolean setActionIn, int devIdIn, byte typeIn);

    /**
     * 更新账户安防相关的电话开关
     */
    public abstract byte toServerPhoneAlarmSwitch(String accountIn, ActionType actionTypeIn, boolean switchIn);

    /**
     * 获取账户电话安防对应的手机号码
     */
    public abstract byte toServerPhoneAlarmPhoneGet(String accountIn);

    /**
     * 设置或更新账户安防，电话对应的手机号码
     */
    public abstract byte toServerPhoneAlarmPhoneSet(String accountIn, ActionFullType actionTypeIn, String phoneIn, byte[] dataIn);


    /**
     * Follows the same pattern as ThinkerMiniHandle.CppProxy. Each override calls its native_
     * counterpart with nativeRef first and the caller's arguments after it, then returns the
     * result unchanged.
     */
    public static final class CppProxy extends UserHandle
    {
        /**
         * Fixed at construction and passed to every native call, nativeDestroy included.
         */
        private final long nativeRef;
        /**
         * Ensures the native release happens at most once, whichever of destroy or finalize runs
         * first.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Because of this check, every proxy that exists holds a nonzero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void destroy()
        {
            // The first call sees false and releases the handle. Any later call, such as the one
            // from finalize after an explicit destroy, sees true and skips it.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws Throwable
        {
            // Releases the native object if the proxy is collected without an explicit destroy.
            destroy();
            super.finalize();
        }

        @Override
        public void init(UserHandleObserver observerIn)
        {
            native_init(this.nativeRef, observerIn);
        }
        private native void native_init(long _nativeRef, UserHandleObserver observerIn);

        @Override
        public ArrayList<UserAccessoryInfo> userAccessoryLoad()
        {
            // The ArrayList built by the native method is returned as is: the wrapper neither
            // copies it nor replaces a null, so callers receive exactly what native code produced.
            return native_userAccessoryLoad(this.nativeRef);
        }
        private native ArrayList<UserAccessoryInfo> native_userAccessoryLoad(long _nativeRef);

        @Override
        public byte userAccessoryGetReq()
        {
            return native_userAccessoryGetReq(this.nativeRef);
        }
        private native byte native_userAccessoryGetReq(long _nativeRef);

        @Override
        public byte userAccessorySetReq(ActionFullType actionTypeIn, UserAccessoryInfo userAccessoryInfoIn)
        {
            return native_userAccessorySetReq(this.nativeRef, actionTypeIn, userAccessoryInfoIn);
        }
        private native byte native_userAccessorySetReq(long _nativeRef, ActionFullType actionTypeIn, UserAccessoryInfo userAccessoryInfoIn);

        @Override
        public byte userSettingInfoCheckReq()
        {
            // Only the handle is passed; any data the request needs comes from the native side.
            return native_userSettingInfoCheckReq(this.nativeRef);
        }
        private native byte native_userSettingInfoCheckReq(long _nativeRef);

        @Override
        public byte userSettingInfoUpdateReq(UserSettingInfo userSettingInfoIn)
        {
            return native_userSettingInfoUpdateReq(this.nativeRef, userSettingInfoIn);
        }
        private native byte native_userSettingInfoUpdateReq(long _nativeRef, UserSettingInfo userSettingInfoIn);

        @Override
        public byte userRegister(RegisterInfo registerInfoIn)
        {
            return native_userRegister(this.nativeRef, registerInfoIn);
        }
        private native byte native_userRegister(long _nativeRef, RegisterInfo registerInfoIn);

        @Override
        public byte userLogin(LoginInfo loginInfoIn)
        {
            return native_userLogin(this.nativeRef, loginInfoIn);
        }
        private native byte native_userLogin(long _nativeRef, LoginInfo loginInfoIn);

        @Override
        public byte userLogOut(boolean isForcedIn)
        {
            // The boolean is forwarded untouched; what a forced logout changes is decided in
            // native code, not here.
            return native_userLogOut(this.nativeRef, isForcedIn);
        }
        private native byte native_userLogOut(long _nativeRef, boolean isForcedIn);

        @Override
        public byte userGetVerifyCode(String accountIn, VerifyCodeActionType actionTypeIn, LanguageType languageIn, CompanyType companyIn)
        {
            // Enum arguments are passed as object references, null included; the wrapper does not
            // translate them to numbers.
            return native_userGetVerifyCode(this.nativeRef, accountIn, actionTypeIn, languageIn, companyIn);
        }
        private native byte native_userGetVerifyCode(long _nativeRef, String accountIn, VerifyCodeActionType actionTypeIn, LanguageType languageIn, CompanyType companyIn);

        @Override
        public byte userVerifyVc(String accountIn, int verifyCodeIn, VerifyCodeActionType actionTypeIn, CompanyType companyIn)
        {
            // The verification code travels as an int, so leading zeros are lost: a code typed as
            // 012345 arrives as 12345.
            return native_userVerifyVc(this.nativeRef, accountIn, verifyCodeIn, actionTypeIn, companyIn);
        }
        private native byte native_userVerifyVc(long _nativeRef, String accountIn, int verifyCodeIn, VerifyCodeActionType actionTypeIn, CompanyType companyIn);

        @Override
        public byte userResetPassword(String accountIn, byte[] passwordHashIn, CompanyType companyIn)
        {
            // The password hash is a byte array here, while getDevOperationAuthority takes its
            // hash as a String. The wrapper neither converts between the two forms nor checks the
            // array length.
            return native_userResetPassword(this.nativeRef, accountIn, passwordHashIn, companyIn);
        }
        private native byte native_userResetPassword(long _nativeRef, String accountIn, byte[] passwordHashIn, CompanyType companyIn);

        @Override
        public byte userGetUserLevel()
        {
            return native_userGetUserLevel(this.nativeRef);
        }
        private native byte native_userGetUserLevel(long _nativeRef);

        @Override
        public byte[] userGetRemoteSession()
        {
            // Returns the native method's array directly, without a copy or a null check.
            return native_userGetRemoteSession(this.nativeRef);
        }
        private native byte[] native_userGetRemoteSession(long _nativeRef);

        @Override
        public byte getDevOperationAuthority(String accountIn, String passwordHashMd5In)
        {
            return native_getDevOperationAuthority(this.nativeRef, accountIn, passwordHashMd5In);
        }
        private native byte native_getDevOperationAuthority(long _nativeRef, String accountIn, String passwordHashMd5In);

        @Override
        public byte voiceAlarmBalance(boolean setActionIn, int devIdIn, byte typeIn)
        {
            // typeIn is a signed byte, so only -128 to 127 can be passed without a cast.
            return native_voiceAlarmBalance(this.nativeRef, setActionIn, devIdIn, typeIn);
        }
        private native byte native_voiceAlarmBalance(long _nativeRef, boolean setActionIn, int devIdIn, byte typeIn);

        @Override
        public byte toServerPhoneAlarmSwitch(String accountIn, ActionType actionTypeIn, boolean switchIn)
        {
            return native_toServerPhoneAlarmSwitch(this.nativeRef, accountIn, actionTypeIn, switchIn);
        }
        private native byte native_toServerPhoneAlarmSwitch(long _nativeRef, String accountIn, ActionType actionTypeIn, boolean switchIn);

        @Override
        public byte toServerPhoneAlarmPhoneGet(String accountIn)
        {
            return native_toServerPhoneAlarmPhoneGet(this.nativeRef, accountIn);
        }
        private native byte native_toServerPhoneAlarmPhoneGet(long _nativeRef, String accountIn);

        @Override
        public byte toServerPhoneAlarmPhoneSet(String accountIn, ActionFullType actionTypeIn, String phoneIn, byte[] dataIn)
        {
            // The phone number is passed as a String and the extra data as a byte array, in that
            // order after the action type.
            return native_toServerPhoneAlarmPhoneSet(this.nativeRef, accountIn, actionTypeIn, phoneIn, dataIn);
        }
        private native byte native_toServerPhoneAlarmPhoneSet(long _nativeRef, String accountIn, ActionFullType actionTypeIn, String phoneIn, byte[] dataIn);
    }
}
