/*
 * Receives callbacks from the Huawei push SDK through its PushReceiver base class. Token delivery,
 * pass-through messages and connection state are only logged. When a notification is opened or one
 * of its buttons is clicked, the notification whose id comes in the extras is cancelled. The event
 * is then passed on to the superclass. onPushMsg always returns false.
 */
package com.sylarex.newthinker.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;

public class HuaweiPushRevicer extends PushReceiver {
    private static final String TAG = "HuaweiPushRevicer";

    /**
     * 接收华为通知回传的token
     */
    @Override
    public void onToken(Context context, String token, Bundle extras) {
        String belongId = extras.getString("belongId");
        String content = "belongId is:" + belongId + " Token is:" + token;
        Log.e(TAG, content);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            // Decodes the payload as UTF-8. Any failure here, including a null array, is caught
            // and logged instead of being thrown.
            String content = new String(msg, "UTF-8");
            Log.e(TAG, "onPushMsg: Receive a push pass message with the message:" + content);
        } catch (Exception e) {
            Log.e(TAG, "onPushMsg: Receive push pass message, exception:" + e.getMessage());
        }
        return false;
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        // Stays 0 for every other event type, and for clicks that carry no id, so nothing is
        // cancelled and the log shows 0.
        int notifyId = 0;
        //当前的点击动作为通知栏中的通知被点击
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            //获取通知栏的通知ID
            notifyId = extras.getInt("pushNotifyId", 0);
            //通知ID不为0时关闭被点开的通知
            if (0 != notifyId) {
                // "notification" is the value of Context.NOTIFICATION_SERVICE.
                NotificationManager manager = (NotificationManager) context.getSystemService("notification");
                manager.cancel(notifyId);
            }
        }
        String content = "onEvent: " + "Received event,notifyId:" + notifyId + " msg:" + extras.getString("pushMsg");
        Log.e(TAG, content);
        // Called after the local handling, so the SDK's own event processing still runs.
        super.onEvent(context, event, extras);
    }

    @Override
    public void onPushState(Context context, boolean status) {
        Log.e(TAG, "onPushState: The Push connection status is:" + status);
    }
}
