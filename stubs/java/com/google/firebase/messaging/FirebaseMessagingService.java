/*
 * Stand-in for Firebase Cloud Messaging's service base class and the messaging service behind it.
 * Google Play services (the host's part) starts the app's service with intents: NEW_TOKEN with the
 * app's registration token, MESSAGING_EVENT with a message's fields. The service of each token is
 * remembered, so a message sent to a token (send) starts that service with MESSAGING_EVENT.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public abstract class FirebaseMessagingService extends Service {
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    private static final Map<String, Intent> services = new HashMap<>();
    private static final Map<String, Context> contexts = new HashMap<>();

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
            String token = intent.getStringExtra("token");
            synchronized (services) {
                services.put(token, new Intent(ACTION_MESSAGING_EVENT).setClass(this, getClass()));
                contexts.put(token, getApplicationContext());
            }
            onNewToken(token);
        } else if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Sends a data message to the app holding the token; false when no app holds it. */
    public static boolean send(String token, Map<String, String> data) {
        Intent intent;
        Context context;
        synchronized (services) {
            intent = services.get(token);
            context = contexts.get(token);
        }
        if (intent == null) {
            return false;
        }
        intent = new Intent(intent);
        for (Map.Entry<String, String> e : data.entrySet()) {
            intent.putExtra(e.getKey(), e.getValue());
        }
        context.startService(intent);
        return true;
    }
}
