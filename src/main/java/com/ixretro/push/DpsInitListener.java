/*
 * Reacts to the DPS client's init result: success subscribes the service's device id on its
 * channel with a DpsSubscribeListener, failure reinitialises until the shared retry count reaches
 * three and then deinitialises the client.
 */
package com.ixretro.push;

import android.util.Log;

import com.ixretro.listener.OnInitListener;
import com.ixretro.tocopush.TOCOPushDPS;

final class DpsInitListener implements OnInitListener {
    final SubscribeIntentService service;

    DpsInitListener(SubscribeIntentService service) {
        this.service = service;
    }

    @Override
    public final void onInitResult(boolean success, int errCode) {
        Log.e("SubscribeIntentService", ("DPS Init " + ((success) ? "成功" : "失败") + " , ret : " + errCode + "\n"));
        if (success) {
            //dps初始化成功，执行订阅操作
            TOCOPushDPS.getDPSInstance(service.context).tocoPushSubscribe(service.did,
                    service.subChannel,
                    new DpsSubscribeListener(service));
        } else {
            if (service.retryCount < 3) {
                // The next init result comes back through a new instance of this listener, which
                // checks the counter raised on the following line.
                service.initDps();
                service.retryCount++;
            } else {
                TOCOPushDPS.getDPSInstance(service.context).tocoPushDeInit();
                Log.e("SubscribeIntentService", "DPS DeInit");
            }
        }
    }
}
