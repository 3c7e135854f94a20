/*
 * Holds a SocketConfig, a Bundle and a device type from construction, so running it later calls
 * the static SocketConfig.startDeviceBind with exactly those three values.
 */
package com.sylarex.newthinker.config;

import android.os.Bundle;

import com.gl.GlDevType;

final class SocketConfigRunnable implements Runnable {
    final Bundle bundle;
    final GlDevType deviceType;
    final SocketConfig config;

     SocketConfigRunnable( SocketConfig socketConfig, Bundle bundle, GlDevType glDevType) {
        this.config = socketConfig;
        this.bundle = bundle;
        this.deviceType = glDevType;

    }

    @Override
    public final void run() {
        SocketConfig.startDeviceBind(this.config, this.bundle , this.deviceType);
    }
}
