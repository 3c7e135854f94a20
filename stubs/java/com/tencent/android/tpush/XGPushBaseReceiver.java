/*
 * Stand-in for the XG push SDK's receiver, which the app's push receiver extends: it hands the
 * push service's broadcasts on to the matching callback: the register result (XGPushManager.registerPush)
 * and a notification the push service showed (type 2, with what it showed as extras).
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
    static final String EXTRA_TYPE = "type";
    static final String EXTRA_ERROR_CODE = "errorCode";
    static final int TYPE_REGISTER = 1;
    public static final int TYPE_SHOWED = 2;

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_FEEDBACK.equals(intent.getAction())
                && intent.getIntExtra(EXTRA_TYPE, 0) == TYPE_REGISTER) {
            int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
            onRegisterResult(context, errorCode, new XGPushRegisterResult(null));
        } else if (ACTION_FEEDBACK.equals(intent.getAction())
                && intent.getIntExtra(EXTRA_TYPE, 0) == TYPE_SHOWED) {
            onNotifactionShowedResult(context, new XGPushShowedResult(intent));
        }
    }
}
