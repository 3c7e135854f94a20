/*
 * Receives callbacks from the Tencent XG push SDK. When a notification is shown, it saves an
 * XGNotification stamped with the current time through NotificationService. It then sends a
 * UPDATE_LISTVIEW broadcast so that list screens can reload. Finally it checks the custom content
 * for "event":"logout" and, if present, sends the local "needLoginAgain" broadcast. The register,
 * unregister and tag callbacks log success when errorCode is 0 and log the code otherwise. Text
 * messages log their "key" value.
 */
package com.sylarex.newthinker.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.sylarex.newthinker.common.NotificationService;
import com.sylarex.newthinker.po.XGNotification;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {


    /**
     * A single Intent instance is reused for every broadcast, always with the same action and no
     * extras.
     */
    private Intent updateListIntent = new Intent("com.sylarex.newthinker.activity.UPDATE_LISTVIEW");

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult result) {
        // Returns before anything is saved or broadcast when the SDK passes null.
        if (context == null || result == null) {
            return;
        }
        XGNotification notifi = new XGNotification();
        notifi.setMsg_id(result.getMsgId());
        notifi.setTitle(result.getTitle());
        notifi.setContent(result.getContent());
        notifi.setNotificationActionType(result.getNotificationActionType());
        notifi.setActivity(result.getActivity());
        // The time is formatted in the device's default time zone as year-month-day
        // hour:minute:second.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(Calendar.getInstance().getTime());
        notifi.setUpdate_time(date);
        // Saved before broadcasting, so a receiver that reloads the list on the broadcast already
        // sees the new row.
        NotificationService.getInstance(context).save(notifi);
        // Sent with context.sendBroadcast, not with the LocalBroadcastManager used for the logout
        // broadcast below.
        context.sendBroadcast(updateListIntent);
        String info = "您有1条新消息, " + "通知被展示 ， " + result.toString() + Build.VERSION.SDK_INT;
        Log.e("TPushReceiver", info);
        try {
            // Custom content that is null or not valid JSON makes this throw. The exception is
            // caught below and the logout check is skipped.
            JSONObject jsonObject = new JSONObject(result.getCustomContent());
            if (Build.VERSION.SDK_INT > 25) {
                jsonObject.optString("level").equals("high");
            }
            if (!jsonObject.isNull("event")) {
                String action = jsonObject.getString("event");
                Log.e("TPushReceiver", "get custom value:" + action);
                // TextUtils.equals accepts null, so this comparison cannot throw.
                if (TextUtils.equals(action, "logout")) {
                    LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(context);
                    Intent deleteCacheIntent = new Intent("needLoginAgain");
                    mLocalBroadcastManager.sendBroadcast(deleteCacheIntent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        // Zero means success; any other value is appended to the log text.
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        Log.e("TPushReceiver", text);

    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        // Zero means success; otherwise the failing tag name and error code are logged.
        if (errorCode == 0) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        Log.e("TPushReceiver", text);

    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        // Same convention as onSetTagResult: zero means success, otherwise the code is logged.
        if (errorCode == 0) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }

        Log.e("TPushReceiver", text);
    }


    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        String text = "收到消息:" + message.toString();
        String customContent = message.getCustomContent();
        // Null or empty custom content skips parsing, and the message is still logged.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                // Only the "key" field is read, and only for the log. A parse error is printed and
                // the message is still logged.
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Log.e("TPushReceiver", "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.e("TPushReceiver", text);


    }


    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // Zero means registration succeeded, and only then is the token read from the result.
        if (errorCode == 0) {
            text = message + "注册成功";
            // 在这里拿token
            String token = message.getToken();
        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }
        Log.e("TPushReceiver", text);
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
    }


}
