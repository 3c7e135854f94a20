/*
 * A BroadcastReceiver that ignores the intent's contents and calls
 * JdPlay.getInstance().onNetChange() for each broadcast, on the main thread.
 */
package com.garrafen.support.jdplay.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garrafen.support.jdplay.api.JdPlay;

/**
 * Tells JdPlay of every connectivity change.
 */
public class NetChangeBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        JdPlay.getInstance().onNetChange();
    }
}
