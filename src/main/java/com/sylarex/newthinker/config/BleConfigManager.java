/*
 * Runs a Bluetooth LE GATT session that sends a JSON configuration to a device and reads back its
 * state. The caller calls initialize, then connect. The paired BleGattCallback, one per manager,
 * then reacts to connection, discovery, read and write events by calling back into
 * findCharacteristics, handleCharacteristic, writeData and readCharacteristic2, and posts numbered
 * messages to the supplied Handler. sendConfig splits the JSON into packets, and the write
 * callback sends them one by one using packetIndex. Results from the device are sent out as
 * broadcast Intents on the stored Context.
 */
package com.sylarex.newthinker.config;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.sylarex.newthinker.been.BleConfigData;
import com.sylarex.newthinker.enumdata.AddDevType;

import java.util.ArrayList;
import java.util.List;

public final class BleConfigManager {
    /**
     * Address given to the last connect that opened a new GATT; connect compares against it to
     * reuse that GATT, and the callback reconnects to it after an error.
     */
    String connectedAddress;
    Context context;
    /**
     * Compared with AddDevType.LocationPart.ordinal() after the 3802 read, to decide whether to
     * chain a read of the firmware characteristic.
     */
    int devType;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
     BluetoothGatt gatt;
     /**
      * Set to 1 by connect while an attempt is pending, to 2 by the callback once connected, and
      * back to 0 on disconnect.
      */
     int connectionState = 0;
    /**
     * Receives what codes from the callback: 1 connected, 2 disconnected, 3 services discovered, 4
     * discovery failed.
     */
    Handler handler;
    /**
     * Packets built by the last sendConfig; packetIndex is the one most recently written and is
     * advanced by onCharacteristicWrite.
     */
    List<BleConfigData> packets = new ArrayList();
    int packetIndex;
    /**
     * These three are filled by findCharacteristics after service discovery; until then they are
     * null, and writes to a null characteristic are skipped.
     */
    BluetoothGattCharacteristic firmwareCharacteristic;
    BluetoothGattCharacteristic notifyCharacteristic;
    BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Created once per manager and passed to every connectGatt, so all GATT events for this
     * manager arrive in one object.
     */
    private final BluetoothGattCallback gattCallback = new BleGattCallback(this);

    public BleConfigManager(Context context, Handler handler, int devType) {
        this.context = context;
        this.handler = handler;
        this.devType = devType;
    }

    /**
     * Looks up the system BluetoothManager only once but fetches the adapter on every call;
     * returns false if either is missing, and connect returns false until this has succeeded.
     */
    public final boolean initialize() {
        if (this.bluetoothManager == null) {
            this.bluetoothManager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (this.bluetoothManager == null) {
                Log.e("BluetoothLeService", "Unable to initialize BluetoothManager.");
                return false;
            }
        }
        this.bluetoothAdapter = this.bluetoothManager.getAdapter();
        if (this.bluetoothAdapter != null) {
            return true;
        }
        Log.e("BluetoothLeService", "Unable to obtain a BluetoothAdapter.");
        return false;
    }

    /**
     * Returns true when an attempt has started, not when the link is up; the result arrives later
     * in onConnectionStateChange.
     */
    public final boolean connect(String address) {
        if (this.bluetoothAdapter == null || address == null) {
            return false;
        }
        // Reuse the existing GATT connection for the same device
        if (!(this.connectedAddress == null || !address.equals(this.connectedAddress) || this.gatt == null)) {
            if (this.gatt.connect()) {
                this.connectionState = 1;
                return true;
            }
            return false;
        }
        // For a different address, or when no GATT is held, a fresh connection is built.
        BluetoothDevice device = this.bluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            return false;
        }
        // Any earlier GATT is closed first, so the manager never holds two at once.
        if (this.gatt != null) {
            this.gatt.close();
        }
        // autoConnect is false, so this is a direct connection attempt rather than a background
        // wait for the device.
        this.gatt = device.connectGatt(this.context, false, this.gattCallback);
        Log.d("BluetoothLeService", "Trying to create a new connection.");
        // Recorded only after connectGatt, so a failed getRemoteDevice leaves the previous address
        // in place.
        this.connectedAddress = address;
        this.connectionState = 1;
        return true;
    }

    /**
     * Only requests the disconnect; the GATT stays open until the callback sees the disconnected
     * state and calls close.
     */
    public final void disconnect() {
        if (this.bluetoothAdapter == null || this.gatt == null) {
            Log.w("BluetoothLeService", "BluetoothAdapter not initialized");
        } else {
            this.gatt.disconnect();
        }
    }

    /**
     * Clearing the field also stops connect from reusing this GATT, so the next connect opens a
     * new one.
     */
    public final void close() {
        if (this.gatt == null) {
            return;
        }
        this.gatt.close();
        this.gatt = null;
    }

    /**
     * Turns local delivery on or off, then writes the matching enable or disable value to every
     * descriptor of the characteristic.
     */
    public final void setNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (this.bluetoothAdapter == null || this.gatt == null) {
            Log.w("BluetoothLeService", "BluetoothAdapter not initialized");
            return;
        } else if (characteristic == null) {
            return;
        } else {
            this.gatt.setCharacteristicNotification(characteristic, enabled);
            List<BluetoothGattDescriptor> list = characteristic.getDescriptors();
            if (enabled) {
                for (BluetoothGattDescriptor descriptor : list) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    this.gatt.writeDescriptor(descriptor);
                }
                return;
            }
            for (BluetoothGattDescriptor descriptor2 : list) {
                descriptor2.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                this.gatt.writeDescriptor(descriptor2);
            }
        }
    }

    /**
     * Returns null when no GATT is open.
     */
    public final List<BluetoothGattService> getServices() {
        if (this.gatt == null) {
            return null;
        }
        return this.gatt.getServices();
    }

     /**
      * Starts an asynchronous write whose completion reaches onCharacteristicWrite, which sends
      * the next packet; notifications on the target are re-enabled before every write.
      */
     void writeData(byte[] values, final BluetoothGattCharacteristic characteristic) {
        for (int i = 0; i < values.length; i++) {
            // Bytes are sign-extended, so a byte 0x80 logs as ffffff80.
            Log.e("BluetoothLeService", Integer.toHexString(values[i]));
        }
        if (characteristic == null) {
            return;
        }
        setNotification(characteristic, true);
        characteristic.setValue(values);
        if (this.bluetoothAdapter == null || this.gatt == null) {
            Log.w("BluetoothLeService", "BluetoothAdapter not initialized");
        } else {
            this.gatt.writeCharacteristic(characteristic);
        }
    }

    /**
     * Queues the JSON (platform default charset) in place of any earlier one and sends only the
     * first packet. The write callback sends the rest.
     */
    public final void sendConfig(String json) {
        Log.w("BluetoothLeService", "json: "+json);
        byte[] serializedMessage = json.getBytes();
        // Discards any unsent packets from an earlier configuration.
        this.packets.clear();
        // Split into 20-byte packets: one header byte (packet count << 4 | index) plus 19 payload bytes
        int totalPackets = serializedMessage.length / 19;
        if (serializedMessage.length % 19 > 0) {
            totalPackets++;
        }
        for (int i = 0; i < totalPackets; i++) {
            byte[] buffer = new byte[20];
            // Example: a 45-byte JSON gives 45/19 = 2 remainder 7, so 3 packets with headers 0x30,
            // 0x31, 0x32; the last carries 7 payload bytes then 12 zero bytes. Count and index
            // each get four bits, so a header is unambiguous only up to 15 packets, or 285 bytes.
            buffer[0] = (byte) (((byte) (totalPackets << 4)) + i);
            int offset = i * 19;
            for (int j = offset; j < offset + 19 && j < serializedMessage.length; j++) {
                buffer[(j - offset) + 1] = serializedMessage[j];
            }
            BleConfigData blePacket = new BleConfigData();
            blePacket.setValues(buffer);
            this.packets.add(blePacket);
        }
        // Reset so the write callback counts from the first packet again.
        this.packetIndex = 0;
        // An empty JSON produces no packets, so get(0) throws IndexOutOfBoundsException.
        writeData(this.packets.get(0).getValues(), this.writeCharacteristic);
    }

     /**
      * The value arrives asynchronously in onCharacteristicRead, which passes it to
      * handleCharacteristic.
      */
     void readCharacteristic2(BluetoothGattCharacteristic characteristic) {
        if (this.bluetoothAdapter == null || this.gatt == null) {
            Log.w("BluetoothLeService", "BluetoothAdapter not initialized");
        } else {
            this.gatt.readCharacteristic(characteristic);
        }
    }

     /**
      * Called from onServicesDiscovered. Services and characteristics are matched by a short
      * substring of the UUID string found after its first character. The 3901 service gives the
      * write (3902) and notify (3903) characteristics. In the 3801 service, 3802 is read at once
      * and 3803 is kept as the firmware characteristic.
      */
     static void findCharacteristics(BleConfigManager manager, List<BluetoothGattService> services) {
        for (BluetoothGattService service : services) {
            String serverUuid = service.getUuid().toString();
            Log.e("BluetoothLeService", "getReadAndWriteAndMd5Characteristic: serverUuid = " + serverUuid);
            // indexOf > 0 ignores a match at position 0 of the UUID string.
            if (serverUuid.indexOf("3901") > 0) {
                for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                    String cUuid = characteristic.getUuid().toString();
                    Log.e("BluetoothLeService", " cUuid:"+cUuid);
                    if (cUuid.indexOf("3902") > 0) {
                        manager.writeCharacteristic = characteristic;
                    }
                    if (cUuid.indexOf("3903") > 0) {
                        manager.notifyCharacteristic = characteristic;
                    }
                }
            } else if (serverUuid.indexOf("3801") > 0) {
                for (BluetoothGattCharacteristic characteristic2 : service.getCharacteristics()) {
                    String cUuid2 = characteristic2.getUuid().toString();
                    Log.e("BluetoothLeService", " cUuid"+cUuid2);
                    if (cUuid2.indexOf("3802") > 0) {
                        manager.readCharacteristic2(characteristic2);
                    } else if (cUuid2.indexOf("3803") > 0) {
                        Log.e("BluetoothLeService", " firmwarecUuid");
                        manager.firmwareCharacteristic = characteristic2;
                    }
                }
            }
        }
    }

     /**
      * Reached from both the read and change callbacks, so a polled value and a notified value are
      * handled the same way.
      */
     static void handleCharacteristic(BleConfigManager manager, BluetoothGattCharacteristic characteristic) {
        if (characteristic.getUuid().toString().indexOf("3903") > 0) {
            byte[] data = characteristic.getValue();
            if (!(data == null || data.length <= 0)) {
                Log.e("BluetoothLeService", " data[0]:" + String.format("%02X ", new Object[]{Byte.valueOf(data[0])}));
                // A first byte other than 4, or a null or empty value, sends no broadcast.
                if (data[0] == (byte) 4) {
                    Intent intent = new Intent("BlueToothConfigOk");
                    manager.context.sendBroadcast(intent);
                }
            }
        } else if (characteristic.getUuid().toString().indexOf("3802") > 0) {
            byte[] devmd5 = characteristic.getValue();
            if (devmd5 != null && devmd5.length > 0) {
                Bundle bd = new Bundle();
                bd.putByteArray("devmd5", devmd5);
                Intent intent = new Intent("getMD5CallBack");
                intent.putExtras(bd);
                manager.context.sendBroadcast(intent);
            }
            Log.e("BluetoothLeService", " devType:"+manager.devType);
            // Only for LocationPart devices does the MD5 read chain into the firmware-version
            // read, whose result comes back through this method under 3803.
            if (manager.devType == AddDevType.LocationPart.ordinal()) {
                Log.e("BluetoothLeService", " readCharacteristic(firmwareCharacteristic)");
                manager.readCharacteristic2(manager.firmwareCharacteristic);
            }
        } else if (characteristic.getUuid().toString().indexOf("3803") > 0) {
            // Unlike 3802, this value is broadcast without a null or empty check.
            byte[] fversion = characteristic.getValue();
            Bundle b = new Bundle();
            b.putByteArray("fversion", fversion);
            Intent intent = new Intent("getFirmwareVersionOk");
            intent.putExtras(b);
            manager.context.sendBroadcast(intent);
        }
    }
}
