package com.gl.standin;

import com.gl.ActionFullType;
import com.gl.ActionType;
import com.gl.CompanyType;
import com.gl.GetVerifycodeState;
import com.gl.LanguageType;
import com.gl.LoginInfo;
import com.gl.RegisterInfo;
import com.gl.RegisterState;
import com.gl.RegisterType;
import com.gl.StateType;
import com.gl.UserAccessoryInfo;
import com.gl.UserHandle;
import com.gl.UserHandleObserver;
import com.gl.UserLoginAckInfo;
import com.gl.UserLoginState;
import com.gl.UserOperateCommonState;
import com.gl.UserSettingInfo;
import com.gl.UserVerifyPasswdvcAckInfo;
import com.gl.VerifyCodeActionType;
import com.sylarex.standin.web.VendorService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the core's UserHandle: accounts, verification codes, login and logout, settings and
 * the phone-alarm service, answered from StandInState. A verification code is "sent" by writing it
 * to the log. An email registers without a code (the server mails its check). After three wrong
 * passwords an account must also give the code of the captcha image the vendor's web service last
 * showed it.
 */
final class StandInUserHandle extends UserHandle {
    private final StandInState s;
    private final Map<String, Integer> failedLogins = new HashMap<>();

    StandInUserHandle(StandInState s) {
        this.s = s;
    }

    @Override
    public void init(UserHandleObserver observerIn) {
        s.user = observerIn;
    }

    @Override
    public ArrayList<UserAccessoryInfo> userAccessoryLoad() {
        return new ArrayList<>();
    }

    @Override
    public byte userAccessoryGetReq() {
        return 0;
    }

    @Override
    public byte userAccessorySetReq(ActionFullType actionTypeIn, UserAccessoryInfo userAccessoryInfoIn) {
        return 0;
    }

    @Override
    public byte userSettingInfoCheckReq() {
        StandInState.Account a = s.curUser == null ? null : s.accounts.get(s.curUser);
        s.post(() -> s.user.userSettingInfoResp(StandInState.state(a != null), ActionType.CHECK,
                new UserSettingInfo(a == null ? LanguageType.SIMPLIFIED_CHINESE : a.language)));
        return 0;
    }

    @Override
    public byte userSettingInfoUpdateReq(UserSettingInfo userSettingInfoIn) {
        StandInState.Account a = s.curUser == null ? null : s.accounts.get(s.curUser);
        if (a != null) a.language = userSettingInfoIn.mLanguage;
        s.post(() -> s.user.userSettingInfoResp(StandInState.state(a != null), ActionType.MODIFY, userSettingInfoIn));
        return 0;
    }

    @Override
    public byte userRegister(RegisterInfo info) {
        String account = info.mRgPhoneEmail;
        RegisterState state;
        if (account == null || account.isEmpty() || info.mRgPasswd == null || info.mRgPasswd.length() < 6) {
            state = RegisterState.CONTENT_ERR;
        } else if (s.accounts.containsKey(account)) {
            state = RegisterState.DUPBLE_ERR;
        } else if (info.mRgType != RegisterType.EMAIL && !Integer.valueOf(info.mRgVerifyCode).equals(s.verifyCodes.get(account))) {
            state = RegisterState.VCODE_ERR;
        } else {
            s.verifyCodes.remove(account);
            StandInState.Account a = new StandInState.Account(info.mRgPasswd);
            if (info.mRgLanguage != null) a.language = info.mRgLanguage;
            s.accounts.put(account, a);
            state = RegisterState.OK;
        }
        s.post(() -> s.user.onUserRegisterResponse(state));
        return 0;
    }

    @Override
    public byte userLogin(LoginInfo info) {
        StandInState.Account a = s.accounts.get(info.mUsername);
        UserLoginState state;
        int failed = failedLogins.getOrDefault(info.mUsername, 0);
        if (a == null) {
            state = UserLoginState.USER_NOT_EXIST;
        } else if (failed >= 3 && !String.valueOf(info.mVerCode).equalsIgnoreCase(VendorService.captcha(info.mUsername))) {
            state = UserLoginState.NEED_CODE;
        } else if (!a.password.equals(info.mPassword)) {
            failedLogins.put(info.mUsername, failed + 1);
            state = UserLoginState.ERR;
        } else {
            failedLogins.remove(info.mUsername);
            s.curUser = info.mUsername;
            state = UserLoginState.OK;
        }
        byte homes = (byte) s.visibleHomes().size();
        s.post(() -> {
            s.user.onUserLoginResponse(new UserLoginAckInfo(state, (byte) 0, homes));
            if (state == UserLoginState.OK) s.home.homeGetResp(StateType.OK);
        });
        return 0;
    }

    @Override
    public byte userLogOut(boolean isForcedIn) {
        boolean was = s.curUser != null;
        s.curUser = null;
        s.post(() -> s.user.onUserLogoutResponse(was ? UserOperateCommonState.USERCMD_STATE_OK : UserOperateCommonState.USERCMD_STATE_SESSION_ERR));
        return 0;
    }

    @Override
    public byte userGetVerifyCode(String accountIn, VerifyCodeActionType actionTypeIn, LanguageType languageIn, CompanyType companyIn) {
        GetVerifycodeState state;
        boolean known = s.accounts.containsKey(accountIn);
        if (accountIn == null || accountIn.isEmpty()) {
            state = GetVerifycodeState.SERVER_ERR;
        } else if (actionTypeIn == VerifyCodeActionType.REGISTER && known) {
            state = GetVerifycodeState.PHONE_ALREADY_RIGESTER;
        } else if ((actionTypeIn == VerifyCodeActionType.GET_PASSWD || actionTypeIn == VerifyCodeActionType.BY_EMAIL) && !known) {
            state = GetVerifycodeState.PHONE_NOT_RIGESTER;
        } else {
            int code = 100000 + s.random.nextInt(900000);
            s.verifyCodes.put(accountIn, code);
            s.log("verification code for " + accountIn + ": " + code);
            state = GetVerifycodeState.OK;
        }
        s.post(() -> s.user.onUserGetVcResponse(state));
        return (byte) (state == GetVerifycodeState.OK ? 0 : 1);
    }

    @Override
    public byte userVerifyVc(String accountIn, int verifyCodeIn, VerifyCodeActionType actionTypeIn, CompanyType companyIn) {
        Integer code = s.verifyCodes.get(accountIn);
        UserOperateCommonState state;
        byte[] session = new byte[0];
        if (code == null) {
            state = UserOperateCommonState.USERCMD_STATE_SESSION_ERR;
        } else if (code != verifyCodeIn) {
            state = UserOperateCommonState.USERCMD_STATE_ERR;
        } else {
            state = UserOperateCommonState.USERCMD_STATE_OK;
            session = s.session(accountIn).getBytes();
            if (actionTypeIn != VerifyCodeActionType.REGISTER) s.verifyCodes.remove(accountIn);
        }
        UserVerifyPasswdvcAckInfo ack = new UserVerifyPasswdvcAckInfo(state, session);
        s.post(() -> s.user.onUserVerifyPasswdvcResponse(ack));
        return 0;
    }

    /**
     * The first argument is the new password; the session comes from userVerifyVc. The server then
     * ends that account's login, and the core asks for a new one.
     */
    @Override
    public byte userResetPassword(String accountIn, byte[] passwordHashIn, CompanyType companyIn) {
        String account = passwordHashIn == null ? null : s.sessions.remove(new String(passwordHashIn));
        StandInState.Account a = account == null ? null : s.accounts.get(account);
        if (a != null) a.password = accountIn;
        boolean ended = a != null && account.equals(s.curUser);
        if (ended) s.curUser = null;
        s.post(() -> {
            s.user.onUserResetPaaswdResponse(a != null ? UserOperateCommonState.USERCMD_STATE_OK : UserOperateCommonState.USERCMD_STATE_SESSION_ERR);
            if (ended) s.user.userNeedGoLoginPage();
        });
        return 0;
    }

    @Override
    public byte userGetUserLevel() {
        return 0;
    }

    @Override
    public byte[] userGetRemoteSession() {
        return s.curUser == null ? new byte[0] : s.session(s.curUser).getBytes();
    }

    @Override
    public byte getDevOperationAuthority(String accountIn, String passwordHashMd5In) {
        return 0;
    }

    /** Answers the balance of the account's voice-alarm service; nothing is ever charged here. */
    @Override
    public byte voiceAlarmBalance(boolean setActionIn, int devIdIn, byte typeIn) {
        boolean ok = s.curUser != null;
        s.post(() -> s.user.voiceAlarmBalanceResponse(setActionIn, (byte) (ok ? 0 : 1), typeIn, 0, 0));
        return 0;
    }

    @Override
    public byte toServerPhoneAlarmSwitch(String accountIn, ActionType actionTypeIn, boolean switchIn) {
        StandInState.Account a = s.curUser == null ? null : s.accounts.get(s.curUser);
        String homeId = accountIn;
        if (a != null && actionTypeIn == ActionType.MODIFY) a.alarmOn.put(homeId, switchIn);
        boolean on = a != null && Boolean.TRUE.equals(a.alarmOn.get(homeId));
        s.post(() -> s.user.fromServerPhoneAlarmSwitch(StandInState.state(a != null), homeId, actionTypeIn, on));
        return 0;
    }

    @Override
    public byte toServerPhoneAlarmPhoneGet(String accountIn) {
        StandInState.Account a = s.curUser == null ? null : s.accounts.get(s.curUser);
        ArrayList<String> phones = a == null ? new ArrayList<>() : new ArrayList<>(a.alarmPhones.computeIfAbsent(accountIn, k -> new ArrayList<>()));
        s.post(() -> s.user.fromServerPhoneAlarmPhoneGet(StandInState.state(a != null), accountIn, phones));
        return 0;
    }

    /** A number is added only with the session got by verifying that number's code. */
    @Override
    public byte toServerPhoneAlarmPhoneSet(String accountIn, ActionFullType actionTypeIn, String phoneIn, byte[] dataIn) {
        StandInState.Account a = s.curUser == null ? null : s.accounts.get(s.curUser);
        boolean ok = a != null;
        if (ok) {
            ArrayList<String> phones = a.alarmPhones.computeIfAbsent(accountIn, k -> new ArrayList<>());
            if (actionTypeIn == ActionFullType.DELETE) {
                ok = phones.remove(phoneIn);
            } else if (dataIn != null && phoneIn.equals(s.sessions.get(new String(dataIn)))) {
                if (!phones.contains(phoneIn)) phones.add(phoneIn);
            } else {
                ok = false;
            }
        }
        StateType state = StandInState.state(ok);
        s.post(() -> s.user.fromServerPhoneAlarmPhoneSet(state, accountIn, actionTypeIn, phoneIn));
        return 0;
    }
}
