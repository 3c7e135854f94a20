/*
 * BLE scan callback for DevBleScanFrg that looks for an advertisement matching the device type
 * being added. It turns the raw scan record into hex text and filters by a marker and a type
 * digit. On a match it stops scanning, stores the device on the config activity, and posts message
 * 0 to the fragment's timeoutHandler, which DevBleScanHandler handles by building a
 * BleConfigManager and connecting.
 */
package com.sylarex.newthinker.config.fragment;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Message;
import android.util.Log;

import com.sylarex.newthinker.enumdata.AddDevType;
import com.sylarex.newthinker.utils.BluetoothUtils;

import java.util.List;

final class DevBleScanCallback extends ScanCallback {

    final DevBleScanFrg fragment;

    DevBleScanCallback(DevBleScanFrg fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScanResult(int callbackType, ScanResult result) {
        String strUuid;
        // With no handler there is nowhere to report a match, so every result is ignored.
        if (fragment.timeoutHandler == null) {
            return;
        }
        ScanRecord record = result.getScanRecord();
        byte[] delivery_data = record.getBytes();
        strUuid = BluetoothUtils.bytesToHexString(delivery_data);
        // Searches the hex text of the record. A marker found at position 0 is skipped by the
        // greater-than-zero test. With the marker at i, the type is the single hex digit at i+5;
        // for example, i = 10 reads the character at 15.
        int index = strUuid.indexOf("9d14");
        if (index > 0) {
            // devType holds an AddDevType ordinal, which is turned back into the constant to
            // choose the filter.
            switch (AddDevType.values()[fragment.configActivity.devType]) {
                case LocationPart:
                    // LocationPart needs type digit 9 and must also pass the check on the tail of
                    // the record text. Otherwise the method returns and scanning continues.
                    if (Integer.valueOf(strUuid.substring(index + 5, index + 6), 16) == 9
                            && !strUuid.substring(34, delivery_data.length).equals("0000000000000000000000000000")) {
                        break;
                    } else {
                        return;
                    }
                case LocationBase:
                    // LocationBase needs digit 8 and otherwise returns. A match falls through to
                    // default and on to the shared handling below. Other device types accept any
                    // record that carries the marker.
                    if (Integer.valueOf(strUuid.substring(index + 5, index + 6), 16) != 8) {
                        return;
                    }
                default:
                    break;
            }
            Log.e("DevBleScanFrg", " struuid:" + strUuid);
            // Scanning is marked off and stopped before the device is stored, so this match is
            // taken as the device to configure.
            fragment.scanning = false;
            fragment.leScanner.stopScan(fragment.scanCallback);
            fragment.configActivity.bluetoothDevice = result.getDevice();
            Log.e("DevBleScanFrg", " struuid:" + strUuid + "," + "name:" + fragment.configActivity.bluetoothDevice.getName() + " ,addr:"
                    + fragment.configActivity.bluetoothDevice.getAddress());
            // Message code 0 tells the handler that a device was found.
            Message msg = fragment.timeoutHandler.obtainMessage();
            msg.what = 0;
            fragment.timeoutHandler.sendMessage(msg);
        }

    }

    @Override
    public final void onBatchScanResults(List<ScanResult> results) {
        super.onBatchScanResults(results);
    }

    @Override
    public final void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
    }
}
