package com.gl.standin;

import com.gl.DebugHandle;
import com.gl.DebugHandleObserver;

/**
 * Stand-in for the core's DebugHandle: the network tests it runs are for the real core's links,
 * which the stand-in does not have; the app never starts them.
 */
final class StandInDebugHandle extends DebugHandle {

    @Override
    public void init(DebugHandleObserver observer) {
    }

    @Override
    public byte networkStartDeviceListTest() {
        return 0;
    }

    @Override
    public byte networkStartKeepAliveTest() {
        return 0;
    }

    @Override
    public byte networkStartLocalDiscoverTest() {
        return 0;
    }

    @Override
    public byte networkStartRemoteConnectTest() {
        return 0;
    }

    @Override
    public byte networkStopAllTest() {
        return 0;
    }
}
