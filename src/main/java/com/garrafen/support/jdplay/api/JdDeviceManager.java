/*
 * Keeps one snapshot of the device list and the uuid of the selected device. selectDevice calls
 * the native library first, then notifies change listeners. Lookups search the latest snapshot by
 * uuid. onDevicesStateChange is package-private, so only the api package replaces the list, each
 * time with a fresh copy.
 */
package com.garrafen.support.jdplay.api;

import android.content.Context;
import android.text.TextUtils;

import com.garrafen.support.jdplay.api.data.JdDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the last device list JdPlay received and the device that requests go to.
 */
public class JdDeviceManager {
    /**
     * Created on the first getInstance call under the class lock, so concurrent first callers get
     * the same instance.
     */
    private static JdDeviceManager instance;
    /**
     * Volatile and replaced whole rather than changed in place, so a reader in queryDeviceByUuid
     * iterates one complete list even while a new report arrives.
     */
    private volatile List<JdDeviceInfo> devices = new ArrayList<>();
    private volatile String selectedUuid;
    private final List<OnSelectedDeviceChangeListener> listeners = new ArrayList<>();

    public static synchronized JdDeviceManager getInstance(Context context) {
        if (instance == null) {
            instance = new JdDeviceManager();
        }
        return instance;
    }

    /**
     * The native library routes the requests that follow to this device. Listeners hear of a
     * change of device only.
     */
    public int selectDevice(String uuid) {
        int ret = JdPlay.nativeSelectDevice(uuid);
        // TextUtils.equals treats two nulls as equal, so selecting the same uuid again, or null
        // twice, notifies no one; the native call above runs either way.
        if (!TextUtils.equals(uuid, selectedUuid)) {
            selectedUuid = uuid;
            // Iterates a copy, so a listener that registers another listener during onChange
            // causes no ConcurrentModificationException.
            for (OnSelectedDeviceChangeListener listener : new ArrayList<>(listeners)) {
                listener.onChange();
            }
        }
        return ret;
    }

    public JdDeviceInfo getSelectedDevice() {
        return queryDeviceByUuid(selectedUuid);
    }

    public boolean isSelectedDeviceOnline() {
        JdDeviceInfo device = getSelectedDevice();
        // False when no device is selected or the selected uuid is missing from the latest list,
        // since getSelectedDevice then gives null.
        return device != null && device.getOnlineStatus() == 1;
    }

    public JdDeviceInfo queryDeviceByUuid(String uuid) {
        if (uuid == null) {
            return null;
        }
        for (JdDeviceInfo device : devices) {
            if (uuid.equals(device.getUuid())) {
                return device;
            }
        }
        return null;
    }

    void onDevicesStateChange(List<JdDeviceInfo> deviceInfos) {
        devices = new ArrayList<>(deviceInfos);
    }

    public void addOnSelectDeviceChangeListener(OnSelectedDeviceChangeListener listener) {
        // Duplicates are found by equals, so a listener added twice is still called once per
        // change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public interface OnSelectedDeviceChangeListener {
        void onChange();
    }
}
