/*
 * Background service that subscribes a device id to push delivery on a given channel.
 * onStartCommand stores the id, channel and saved FCM token and resets the retry count.
 * onHandleIntent then starts the FCM chain if a token is stored, and the DPS chain otherwise. Each
 * chain passes through init, subscribe and check listeners that read and write these fields,
 * retrying up to three times on one shared counter.
 */
package com.ixretro.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ixretro.pushlibrary.SharedUtils;
import com.ixretro.tocopush.TOCOPushDPS;
import com.ixretro.tocopush.TOCOPushFCM;

public class SubscribeIntentService extends IntentService {
    Context context;
    String did;
    int subChannel;
    /**
     * Shared by init failures and check misses in the active chain; reset to 0 on each start
     * command.
     */
    int retryCount;

    /**
     * Set by the check listeners when the id is among the subscribed ids.
     */
    boolean found;

    String fcmToken;

    public SubscribeIntentService() {
        super("SubscribeIntentService");
    }

    public SubscribeIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        Log.e("SubscribeIntentService", "onCreate: ------------------------------------>");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("SubscribeIntentService", "onStartCommand: ------------------------------------>");
        // Fields are filled here, before the superclass queues the intent, so they are set when
        // onHandleIntent runs.
        context = this;
        did = intent.getStringExtra("did");
        subChannel = intent.getIntExtra("sub_chan", 0);
        retryCount = 0;
        //获取FCM的token
        fcmToken = SharedUtils.getString(context, "FCM_TOKEN");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (TextUtils.isEmpty(fcmToken)) {
            //fcm的token还未获取到，初始化dps
            initDps();
        } else {
            //fcm的token已经获取到，初始化fcm
            initFcm();
        }
    }

    @Override
    public void onDestroy() {
        Log.e("SubscribeIntentService", "onDestroy: ------------------------------------>");
        super.onDestroy();
    }


    /**
     * 初始化dps
     */
    final void initDps() {
        TOCOPushDPS.getDPSInstance(context).tocoPushInit(new DpsInitListener(this));
    }

    final void initFcm() {
        TOCOPushFCM.getFCMInstance(context, "Sylarex", fcmToken).tocoPushInit(new FcmInitListener(this));
    }
}
