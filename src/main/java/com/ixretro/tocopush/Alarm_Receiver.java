package com.ixretro.tocopush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The repeating alarm DPS_Service sets: each time it fires, the service is started again, which
 * restarts a stopped receive loop or re-initializes a stale connection.
 */
public class Alarm_Receiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, DPS_Service.class));
    }
}
