/*
 * Last step of the DPS subscription chain run by SubscribeIntentService: it receives the device
 * ids the push client reports as subscribed. If the service's id is among the keys it marks found,
 * starts DPS_Service and deinitialises the client. Otherwise it subscribes again while retries
 * remain, which leads back here through DpsSubscribeListener, and deinitialises once they run out.
 */
package com.ixretro.push;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ixretro.listener.OnChkListener;
import com.ixretro.tocopush.DPS_Service;
import com.ixretro.tocopush.TOCOPushDPS;

import java.util.Map;

final class DpsChkListener implements OnChkListener {
    final SubscribeIntentService service;

    DpsChkListener(SubscribeIntentService service) {
        this.service = service;
    }

    @Override
    public final void onChkResult(Map<String, String> map, int errCode) {
        StringBuilder sb = new StringBuilder();
        // Every key up to the match is appended for the log; the scan stops at the first match, so
        // later keys are left out of the log line.
        for (String key : map.keySet()) {
            sb.append(key).append(",");
            if (TextUtils.equals(service.did, key)) {
                service.found = true;
                service.context.startService(new Intent(service.context, DPS_Service.class));
                TOCOPushDPS.getDPSInstance(service.context).tocoPushDeInit();
                Log.e("SubscribeIntentService", "DPS DeInit");
                break;
            }
        }
        if (!service.found) {
            // retryCount is shared with the init retries, so init failures and check misses draw
            // on the same three attempts.
            if (service.retryCount < 3) {
                TOCOPushDPS.getDPSInstance(service.context).tocoPushSubscribe(
                        service.did,
                        service.subChannel, new DpsSubscribeListener(service));
                service.retryCount++;
            } else {
                TOCOPushDPS.getDPSInstance(service.context).tocoPushDeInit();
                Log.e("SubscribeIntentService", "DPS DeInit");
            }
        }
        Log.e("SubscribeIntentService", ("DPS  已订阅DID有 ： " +
                sb.toString() +
                " , ret : " + errCode +
                "\n"));
    }
}
