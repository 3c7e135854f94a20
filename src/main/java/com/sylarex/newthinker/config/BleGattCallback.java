/*
 * Receives GATT events for one BleConfigManager and drives it by reading and writing its fields
 * directly. A successful connect starts service discovery, and discovery fills the manager's
 * characteristics. Each successful write sends the next queued packet, and reads and notifications
 * are passed to handleCharacteristic. Progress goes to the manager's Handler as what codes 1 to 4.
 */
package com.sylarex.newthinker.config;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;
import android.util.Log;

import com.sylarex.newthinker.been.BleConfigData;

final class BleGattCallback extends BluetoothGattCallback {
    final BleConfigManager manager;

    BleGattCallback( BleConfigManager bleConfigManager) {
        super();
        manager = bleConfigManager;
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		// Status 0 is GATT_SUCCESS; newState 2 and 0 are the connected and disconnected profile
		// states.
		if(status==0) {
			if (manager.handler == null) {
				return;
			}
			if (newState == 2) {
				manager.connectionState = 2;
				Message msg = manager.handler.obtainMessage();
				msg.what = 1;
				manager.handler.sendMessage(msg);
				Log.i("BluetoothLeService", "Attempting to start service discovery");
				// Discovery is started on manager.gatt rather than the gatt argument.
				manager.gatt.discoverServices();
				return;
			} else if (newState == 0) {
				manager.connectionState = 0;
				// close clears manager.gatt, so a later connect builds a new GATT instead of
				// reusing this one.
				manager.close();
				Log.e("BluetoothLeService", "Disconnected from GATT server..............................");
				Message msgConnected = manager.handler.obtainMessage();
				msgConnected.what = 2;
				manager.handler.sendMessage(msgConnected);
				return;
			} else {
				return;
			}
		}
		else {
			// On error, drop the connection and reconnect to the same address
			Log.d("BluetoothLeService", "onConnectionStateChange received: " + String.valueOf(status));
			// Every failing status closes and reconnects with no retry count, so a device that
			// keeps failing is retried after each error.
			manager.close();
			manager.connect(manager.connectedAddress);
		}
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Log.w("BluetoothLeService", "BluetoothGatt.GATT_SUCCESS: " + String.valueOf(status));
            // Characteristics are stored before message 3 is posted, so the handler sees them
            // filled.
            manager.findCharacteristics(manager,manager.getServices());
            Message msg = manager.handler.obtainMessage();
            msg.what = 3;
            manager.handler.sendMessage(msg);
            return;
        }
        Message msg = manager.handler.obtainMessage();
        msg.what = 4;
        manager.handler.sendMessage(msg);
        Log.w("BluetoothLeService", "onServicesDiscovered received: " + String.valueOf(status));
    }

    @Override
    public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        Log.e(" Read", "onCharacteristicRead status:" + String.valueOf(status));
        if (status == BluetoothGatt.GATT_SUCCESS) {
            manager.handleCharacteristic(manager,characteristic);
        }
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        System.out.println("--------onCharacteristicChanged-----");
        manager.handleCharacteristic(manager,characteristic);
    }

    @Override
    public final void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        System.out.println("rssi = " + rssi);
    }

    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        System.out.println("--------write success----- status:" + String.valueOf(status));
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Send the next packet; after the last one, switch to listening on the notify characteristic
            manager.packetIndex++;
            // A failed write neither advances nor resends, so the transfer stops at that packet.
            if (manager.packetIndex < manager.packets.size()) {
                manager.writeData(manager.packets.get(manager.packetIndex).getValues(), manager.writeCharacteristic);
            } else if ((manager.writeCharacteristic.getProperties() | 2) > 0) {
                if (manager.writeCharacteristic != null) {
                    manager.setNotification(manager.writeCharacteristic, false);
                    manager.setNotification(manager.notifyCharacteristic, true);
                }
                // A single read of the notify characteristic also delivers any status already
                // present through handleCharacteristic.
                manager.readCharacteristic2(manager.notifyCharacteristic);
            }
        }
    }
}
