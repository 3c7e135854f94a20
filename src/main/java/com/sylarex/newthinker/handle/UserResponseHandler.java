/*
 * Turns account and user-level results from the library into local broadcasts. The login,
 * register, verification-code and password callbacks have no StateType. They store the result
 * object in GlobalData and send a fixed action with no extras, so receivers must read GlobalData
 * to learn the outcome. The phone alarm, accessory and setting callbacks pass their state to
 * HandleManager.broadcastResult for a suffixed action. Several callbacks have empty bodies and
 * send nothing.
 */
package com.sylarex.newthinker.handle;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.sylarex.newthinker.data.GlobalData;
import com.gl.ActionFullType;
import com.gl.ActionType;
import com.gl.GetVerifycodeState;
import com.gl.OperationAuthorityStatus;
import com.gl.RegisterState;
import com.gl.StateType;
import com.gl.UserAccessoryInfo;
import com.gl.UserHandleObserver;
import com.gl.UserLevelInfo;
import com.gl.UserLoginAckInfo;
import com.gl.UserOperateCommonState;
import com.gl.UserSettingInfo;
import com.gl.UserVerifyPasswdvcAckInfo;

import java.util.ArrayList;

public final class UserResponseHandler extends UserHandleObserver {
    private Context context;

    public UserResponseHandler(Context paramContext) {
        this.context = paramContext;
    }

    @Override
    public final void onUserRegisterResponse(RegisterState paramRegisterState) {
        // The result is published only through GlobalData; the broadcast only tells receivers to
        // go and read it.
        GlobalData.registerState = paramRegisterState;
        Intent localIntent = new Intent("onUserRegisterResponse");
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(localIntent);
    }

    @Override
    public final void onUserGetVcResponse(GetVerifycodeState paramGetVerifycodeState) {
        GlobalData.verifycodeState = paramGetVerifycodeState;
        Intent localIntent = new Intent("onUserGetVcResponse");
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(localIntent);
    }

    @Override
    public final void onUserLoginResponse(UserLoginAckInfo loginAckInfo) {
        // Reading mStatus for the log means loginAckInfo must be non-null here.
        Log.e("onUserLoginResponse", " state:" + loginAckInfo.mStatus);
        GlobalData.loginAckInfo = loginAckInfo;
        Intent localIntent = new Intent("onUserLoginResponse");
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(localIntent);
    }

    @Override
    public final void onUserVerifyPasswdvcResponse(UserVerifyPasswdvcAckInfo paramUserVerifyPasswdvcAckInfo) {
        GlobalData.verifyPasswdvcAckInfo = paramUserVerifyPasswdvcAckInfo;
        Intent localIntent = new Intent("onUserVerifyPasswdvcResponse");
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(localIntent);
    }

    @Override
    public final void onUserResetPaaswdResponse(UserOperateCommonState paramUserOperateCommonState) {
        GlobalData.operateCommonState = paramUserOperateCommonState;
        Intent localIntent = new Intent("onUserResetPaaswdResponse");
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(localIntent);
    }

    /**
     * Logout, authority, user level and the status callback after it have empty bodies and send no
     * broadcast.
     */
    @Override
    public final void onUserLogoutResponse(UserOperateCommonState paramUserOperateCommonState) {
    }

    @Override
    public final void userNeedGoLoginPage() {
        // Sent when the library calls for a fresh login; "needLoginAgain" carries no extras.
        Intent localIntent = new Intent("needLoginAgain");
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(localIntent);
    }

    @Override
    public final void onGetDevOperationAuthorityResponse(OperationAuthorityStatus paramOperationAuthorityStatus, byte code, byte subCode) {
    }

    @Override
    public final void onUserGetUserLevel(UserLevelInfo info) {
    }

    @Override
    public final void onUserLoginJuantaiResponse(byte status) {
    }

    @Override
    public final void voiceAlarmBalanceResponse(boolean isCheckRest, byte status, byte chargeType, int value, int consume) {
        Intent localIntent = new Intent("voiceAlarmBalanceResponse");
        localIntent.putExtra("isCheckRest", isCheckRest);
        // status and chargeType are put as byte extras, so receivers must read them as bytes to
        // get the sent values.
        localIntent.putExtra("status", status);
        localIntent.putExtra("chargeType", chargeType);
        localIntent.putExtra("value", value);
        localIntent.putExtra("consume", consume);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(localIntent);
    }

    @Override
    public final void fromServerPhoneAlarmSwitch(StateType paramStateType, String homeId, ActionType paramActionType, boolean alarmOn) {
        Intent localIntent = new Intent();
        localIntent.putExtra("homeId", homeId);
        // The action type goes out as its ordinal, alongside the alarm flag.
        localIntent.putExtra("action", paramActionType.ordinal());
        localIntent.putExtra("alarmOn", alarmOn);
        HandleManager.broadcastResult(context, paramStateType, "voicePhoneAlarmSwitchResp", localIntent, null);
    }

    @Override
    public final void fromServerPhoneAlarmPhoneGet(StateType paramStateType, String homeId, ArrayList<String> phoneList) {
        // The phone list is shared via GlobalData, and the broadcast carries no extras, only the
        // suffixed action.
        GlobalData.phoneList = phoneList;
        HandleManager.broadcastResult(context, paramStateType, "voiceAlarmPhoneGetResp", null, null);
    }

    @Override
    public final void fromServerPhoneAlarmPhoneSet(StateType paramStateType, String homeId, ActionFullType paramActionFullType, String phone) {
        // Only the outcome reaches receivers; the home, action and phone arguments are not
        // forwarded.
        HandleManager.broadcastResult(context, paramStateType, "voiceAlarmDevPhoneSetResp", null, null);
    }

    @Override
    public final void userAccessoryGetResp(StateType paramStateType) {
        // The accessory replies likewise forward only the state suffix.
        HandleManager.broadcastResult(context, paramStateType, "userAccessoryGet", null, null);
    }

    @Override
    public final void userAccessorySetResp(StateType paramStateType, ActionFullType paramActionFullType, UserAccessoryInfo paramUserAccessoryInfo) {
        HandleManager.broadcastResult(context, paramStateType, "userAccessorySet", null, null);
    }

    @Override
    public final void userSettingInfoResp(StateType paramStateType, ActionType paramActionType,
                                          UserSettingInfo paramUserSettingInfo) {
        Intent localIntent = new Intent();
        // mLanguage is read whatever the state, so the settings object and its language must be
        // non-null even on failure. The language goes out as its ordinal under "Language".
        localIntent.putExtra("Language", paramUserSettingInfo.mLanguage.ordinal());
        HandleManager.broadcastResult(context, paramStateType, "userSettingInfo", localIntent, null);
    }

}
