/*
 * Stand-in for Huawei's push receiver (HMS push 2.x), which the app's Huawei receiver extends. The
 * Huawei push service is not rebuilt; onReceive hands a broadcast carrying a token, a message, an
 * event or a connection state on to the matching callback.
 */
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {

    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN
    }

    public static final String EXTRA_TOKEN = "device_token";
    public static final String EXTRA_MESSAGE = "push_message";
    public static final String EXTRA_EVENT = "event";
    public static final String EXTRA_PUSH_STATE = "push_state";

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public void onPushState(Context context, boolean connected) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        if (extras.containsKey(EXTRA_TOKEN)) {
            onToken(context, extras.getString(EXTRA_TOKEN), extras);
        } else if (extras.containsKey(EXTRA_MESSAGE)) {
            onPushMsg(context, extras.getByteArray(EXTRA_MESSAGE), extras);
        } else if (extras.containsKey(EXTRA_EVENT)) {
            onEvent(context, Event.valueOf(extras.getString(EXTRA_EVENT)), extras);
        } else if (extras.containsKey(EXTRA_PUSH_STATE)) {
            onPushState(context, extras.getBoolean(EXTRA_PUSH_STATE));
        }
    }
}
