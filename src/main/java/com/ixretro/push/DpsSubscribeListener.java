/*
 * Whatever the DPS subscribe result, it logs it and asks the client which device ids are
 * subscribed, passing the answer to DpsChkListener.
 */
package com.ixretro.push;

import android.util.Log;

import com.ixretro.listener.OnSubListener;
import com.ixretro.tocopush.TOCOPushDPS;

final class DpsSubscribeListener implements OnSubListener {
    final SubscribeIntentService service;

    DpsSubscribeListener(SubscribeIntentService service) {
        this.service = service;
    }

    @Override
    public final void onSubResult(boolean success, int errCode) {
        Log.e("SubscribeIntentService", ("DPS Subscribe " +
                ((success) ? "成功" : "失败") +
                " , ret : " + errCode +
                "\n"));
        Log.e("SubscribeIntentService", "checkDPSBindedDevice: ");
        // Reset so that a match left from an earlier check cannot decide this round.
        service.found = false;
        TOCOPushDPS.getDPSInstance(service.context).
                tocoPushChkSubscribe(service.did, service.subChannel,
                        new DpsChkListener(service));
    }
}
