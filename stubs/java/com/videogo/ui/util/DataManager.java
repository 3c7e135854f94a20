/*
 * Stand-in for the EZ demo's data holder: the verify code entered for each device serial.
 */
package com.videogo.ui.util;

import java.util.HashMap;
import java.util.Map;

public class DataManager {
    private static final DataManager INSTANCE = new DataManager();
    private final Map<String, String> verifyCodes = new HashMap<>();

    public static DataManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setDeviceSerialVerifyCode(String serial, String code) {
        verifyCodes.put(serial, code);
    }

    public synchronized String getDeviceSerialVerifyCode(String serial) {
        return verifyCodes.get(serial);
    }
}
