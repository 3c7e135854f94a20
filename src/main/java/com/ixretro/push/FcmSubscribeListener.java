/*
 * Logs the FCM subscribe result and, whether it succeeded or not, asks the FCM client for the
 * subscribed ids, handing them to FcmChkListener.
 */
package com.ixretro.push;

import android.util.Log;

import com.ixretro.listener.OnSubListener;
import com.ixretro.tocopush.TOCOPushFCM;

final class FcmSubscribeListener implements OnSubListener {
    final SubscribeIntentService service;

    FcmSubscribeListener(SubscribeIntentService service) {
        this.service = service;
    }

    @Override
    public final void onSubResult(boolean success, int errCode) {
        Log.e("SubscribeIntentService", ("FCM Subscribe " +
                ((success) ? "成功" : "失败") + " , ret : " + errCode + "\n"));
        Log.e("SubscribeIntentService", "checkFCMBindedDevice: ");
        // Cleared before each check so that only this check's answer decides whether to retry.
        service.found = false;
        TOCOPushFCM.getFCMInstance(service.context,
                "Sylarex", service.fcmToken).
                tocoPushChkSubscribe(service.did, service.subChannel,
                        new FcmChkListener(service));
    }
}
