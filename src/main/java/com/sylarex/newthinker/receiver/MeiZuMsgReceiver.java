/*
 * Receives callbacks from the Meizu push SDK. Registration, status, subscription and arrival
 * callbacks only write to the log. onHandleIntent lets the SDK handle the intent first. It then
 * reads the "pushMessage" extra and parses the notification JSON along data, extra, parameters and
 * event. When that event is "logout", it sends the local "needLoginAgain" broadcast so that
 * listeners inside the app can react.
 */
package com.sylarex.newthinker.receiver;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import org.json.JSONObject;

public class MeiZuMsgReceiver extends MzPushMessageReceiver {

    @Override
    public void onRegister(Context context, String s) {
        Log.e("MeiZuMsgReceiver", "onRegister: s = " + s);
    }

    @Override
    public void onMessage(Context context, String s) {
        Log.e("MeiZuMsgReceiver", "onMessage: s = " + s);
    }

    @Override
    public void onUnRegister(Context context, boolean b) {
        Log.e("MeiZuMsgReceiver", "onUnRegister: ");
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
        Log.e("MeiZuMsgReceiver", "onPushStatus: ");
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        Log.e("MeiZuMsgReceiver", "onRegisterStatus: ");
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
        Log.e("MeiZuMsgReceiver", "onUnRegisterStatus: ");
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
        Log.e("MeiZuMsgReceiver", "onSubTagsStatus: ");
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        Log.e("MeiZuMsgReceiver", "onSubAliasStatus: ");
    }

    @Override
    public void onNotificationArrived(Context context, String s, String s1, String s2) {
        // Calls super before logging so the SDK's default handling of an arrived notification
        // still takes place.
        super.onNotificationArrived(context, s, s1, s2);
        Log.e("MeiZuMsgReceiver", "onNotificationArrived: s = " + s + "  ; s1 = " + s1 + "  ; s2 = " + s2);
    }

    @Override
    public void onNotifyMessageArrived(Context context, String s) {
        // Calls super before logging, as in onNotificationArrived, so default handling is kept.
        super.onNotifyMessageArrived(context, s);
        Log.e("MeiZuMsgReceiver", "onNotifyMessageArrived: s = " + s);
    }

    @Override
    public void onHandleIntent(final Context context, Intent intent) {
        // The SDK processes the intent first. The custom parsing below only reads from it.
        super.onHandleIntent(context, intent);
        MessageV3 messageV3 = intent.getExtras().getParcelable("pushMessage");
        // Intents without a MessageV3 end here, so the action log at the end is skipped for them.
        if(messageV3 == null) {
            return;
        }
        String jsonStr1 = messageV3.getNotificationMessage();
        Log.e("MeiZuMsgReceiver", "onHandleIntent: jsonStr1 = " + jsonStr1);
        try {
            JSONObject json = new JSONObject(jsonStr1);

            // Each level is checked with isNull, so a missing or JSON-null key ends the walk
            // without any broadcast. Malformed JSON is thrown and caught below.
            if (!json.isNull("data")) {
                JSONObject data = json.getJSONObject("data");
                if (!data.isNull("extra")) {
                    JSONObject extra = data.getJSONObject("extra");
                    if (!extra.isNull("parameters")) {
                        JSONObject parameters = extra.getJSONObject("parameters");
                        if (!parameters.isNull("event")) {
                            String event = parameters.getString("event");
                            Log.e("MeiZuMsgReceiver", "get custom value:" + event);
                            // TextUtils.equals accepts null, so this comparison cannot throw.
                            if (TextUtils.equals(event, "logout")) {
                                LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(context);
                                Intent deleteCacheIntent = new Intent("needLoginAgain");
                                // A LocalBroadcastManager broadcast is delivered only to receivers
                                // registered in the same process.
                                mLocalBroadcastManager.sendBroadcast(deleteCacheIntent);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logged after the parse attempt, whether or not it succeeded.
        Log.e("MeiZuMsgReceiver", "onHandleIntent: " + intent.getAction());
    }
}
