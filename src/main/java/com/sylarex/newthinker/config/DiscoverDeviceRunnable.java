package com.sylarex.newthinker.config;

import android.util.Log;

import com.sylarex.newthinker.data.GlobalData;

/**
 * Posted task that starts device discovery for the current home.
 */
final class DiscoverDeviceRunnable implements Runnable {
    final SocketConfig config;

     DiscoverDeviceRunnable( SocketConfig socketConfig) {
        this.config = socketConfig;
    }

    @Override
    public final void run() {
        // The 15 s wait may be posted again if the device still needs the network to update.
        config.delayStarted = false;
        Log.e("SocketConfig", "run: startDiscoverDevice");
        // The home id is read when the task runs, not when it is posted.
        GlobalData.soLib.guideHandle.startDiscoverDevice(GlobalData.currentHome.mHomeId);
    }
}
