/*
 * Task that ends a BLE scan for DevBleScanFrg by clearing its scanning flag and stopping the
 * scanner with the fragment's own callback.
 */
package com.sylarex.newthinker.config.fragment;

final class DevBleStopScanRunnable implements Runnable {
    final DevBleScanFrg fragment;

    DevBleStopScanRunnable(DevBleScanFrg fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.scanning = false;
        fragment.leScanner.stopScan(fragment.scanCallback);
    }
}
