/*
 * Forwards each local broadcast it receives to the owning BaseActivity's onMyReceive, passing only
 * the intent along.
 */
package com.sylarex.newthinker.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Activity 广播接收
 */
final class ActivityReceiver extends BroadcastReceiver {

    final BaseActivity activity;

    ActivityReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.onMyReceive(intent);
    }
}
