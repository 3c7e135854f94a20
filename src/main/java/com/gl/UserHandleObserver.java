/*
 * Account responses cover register, verification code, login, password verify and reset, logout,
 * operation authority, user level, voice-alarm balance, phone alarm switch and numbers,
 * accessories and settings. Account flows answer with their own state enums or ack objects. The
 * phone-alarm, accessory and setting responses start with a StateType instead.
 */
package com.gl;

import java.util.ArrayList;

/** Callbacks of UserHandle: the library answers each request through them, on the app's event loop. */
public abstract class UserHandleObserver {
    public abstract void onUserRegisterResponse(RegisterState registerState);
    public abstract void onUserGetVcResponse(GetVerifycodeState getVerifycodeState);
    public abstract void onUserLoginResponse(UserLoginAckInfo loginAckInfo);
    public abstract void onUserVerifyPasswdvcResponse(UserVerifyPasswdvcAckInfo userVerifyPasswdvcAckInfo);
    public abstract void onUserResetPaaswdResponse(UserOperateCommonState userOperateCommonState);
    public abstract void onUserLogoutResponse(UserOperateCommonState userOperateCommonState);
    /**
     * Takes no arguments, so the app is told to show login without any reason.
     */
    public abstract void userNeedGoLoginPage();
    /**
     * The authority status arrives together with a raw code and subCode byte, which nothing here
     * interprets.
     */
    public abstract void onGetDevOperationAuthorityResponse(OperationAuthorityStatus operationAuthorityStatus, byte code, byte subCode);
    public abstract void onUserGetUserLevel(UserLevelInfo info);
    public abstract void onUserLoginJuantaiResponse(byte status);
    /**
     * isCheckRest comes with a raw status, a charge type byte, and two ints, value and consume;
     * nothing here gives them units.
     */
    public abstract void voiceAlarmBalanceResponse(boolean isCheckRest, byte status, byte chargeType, int value, int consume);
    public abstract void fromServerPhoneAlarmSwitch(StateType state, String homeId, ActionType actionType, boolean alarmOn);
    public abstract void fromServerPhoneAlarmPhoneGet(StateType state, String homeId, ArrayList<String> phoneList);
    /**
     * The phone number set echoes the ActionFullType and the single phone affected, while the get
     * returns the whole list as strings.
     */
    public abstract void fromServerPhoneAlarmPhoneSet(StateType state, String homeId, ActionFullType actionFullType, String phone);
    public abstract void userAccessoryGetResp(StateType state);
    public abstract void userAccessorySetResp(StateType state, ActionFullType actionFullType, UserAccessoryInfo userAccessoryInfo);
    public abstract void userSettingInfoResp(StateType state, ActionType actionType, UserSettingInfo userSettingInfo);
}
