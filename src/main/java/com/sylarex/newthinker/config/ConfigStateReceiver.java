package com.sylarex.newthinker.config;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Bluetooth switched on while the BLE setup waits for it (after the enable request): the scan
 * starts.
 */
final class ConfigStateReceiver extends BroadcastReceiver {
    final BleConfigAty activity;

    ConfigStateReceiver(BleConfigAty activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
            activity.scanFragment.startBleScan();
        }
    }
}
