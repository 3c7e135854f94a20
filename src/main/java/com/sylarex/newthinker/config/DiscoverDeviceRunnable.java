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
        // access$5000 runs before discovery starts.
        SocketConfig.access$5000(config);
        Log.e("SocketConfig", "run: startDiscoverDevice");
        // The home id is read when the task runs, not when it is posted.
        GlobalData.soLib.guideHandle.startDiscoverDevice(GlobalData.currentHome.mHomeId);
    }
}
