/*
 * FCM counterpart of DpsChkListener. It checks whether the service's device id is among the
 * subscribed ids the FCM client returns. On a match it starts DPS_Service and deinitialises the
 * FCM client. Without a match it resubscribes through FcmSubscribeListener while retryCount is
 * below three, then deinitialises.
 */
package com.ixretro.push;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ixretro.listener.OnChkListener;
import com.ixretro.tocopush.DPS_Service;
import com.ixretro.tocopush.TOCOPushFCM;

import java.util.Map;

final class FcmChkListener implements OnChkListener {
    final SubscribeIntentService service;

    FcmChkListener(SubscribeIntentService service) {
        this.service = service;
    }

    @Override
    public final void onChkResult(Map<java.lang.String, java.lang.String> map, int errCode) {
        StringBuilder sb = new StringBuilder();
        for (String key : map.keySet()) {
            sb.append(key).append(",");
            if (TextUtils.equals(service.did, key)) {
                service.found = true;
                service.context.startService(new Intent(service.context, DPS_Service.class));
                // Every call in this chain fetches the client with the same context, tag string
                // and stored token from the service.
                TOCOPushFCM.getFCMInstance(service.context, "Sylarex",
                        service.fcmToken).tocoPushDeInit();
                Log.e("SubscribeIntentService", "FCM DeInit");
                break;
            }
        }
        if (!service.found) {
            // Example: with retryCount at 2, one more subscribe is sent and the count becomes 3;
            // the next miss takes the deinit branch.
            if (service.retryCount < 3) {
                Log.e("SubscribeIntentService", "subscribeFCM:!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! ");
                TOCOPushFCM.getFCMInstance(service.context, "Sylarex", service.fcmToken).
                        tocoPushSubscribe(service.did,
                                service.subChannel,
                                new FcmSubscribeListener(service));
                service.retryCount++;
            } else {
                TOCOPushFCM.getFCMInstance(service.context, "Sylarex",
                        service.fcmToken).
                        tocoPushDeInit();
                Log.e("SubscribeIntentService", "FCM DeInit");
            }
        }
        Log.e("SubscribeIntentService", ("FCM  已订阅DID有 ： " +
                sb.toString() +
                " , ret : " + errCode +
                "\n"));
    }
}
