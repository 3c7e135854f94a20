/*
 * Handles the FCM client's init result. Success subscribes the device id on the service's channel
 * with an FcmSubscribeListener. Failure retries initFcm while retryCount is below three and
 * deinitialises after that.
 */
package com.ixretro.push;

import android.util.Log;

import com.ixretro.listener.OnInitListener;
import com.ixretro.tocopush.TOCOPushFCM;

final class FcmInitListener implements OnInitListener {
    final SubscribeIntentService service;

    FcmInitListener(SubscribeIntentService service) {
        this.service = service;
    }

    @Override
    public final void onInitResult(boolean success, int errCode) {
        Log.e("SubscribeIntentService", ("FCM Init " + ((success) ? "成功" : "失败") + " , ret : " + errCode + "\n"));
        if (success) {
            Log.e("SubscribeIntentService", "subscribeFCM:!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! ");
            TOCOPushFCM.getFCMInstance(service.context, "Sylarex",
                    service.fcmToken).
                    tocoPushSubscribe(service.did,
                            service.subChannel,
                            new FcmSubscribeListener(service));
        } else {
            if (service.retryCount < 3) {
                // Each failed init uses up one of the three attempts that later check misses also
                // draw on, so repeated init failures leave fewer resubscribes.
                service.initFcm();
                service.retryCount++;
            } else {
                TOCOPushFCM.getFCMInstance(service.context, "Sylarex",
                        service.fcmToken).
                        tocoPushDeInit();
                Log.e("SubscribeIntentService", "FCM DeInit");
            }
        }
    }
}
