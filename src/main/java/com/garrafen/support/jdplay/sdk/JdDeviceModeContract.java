package com.garrafen.support.jdplay.sdk;

import java.util.List;
import java.util.Map;

/**
 * The device's modes (online music, Bluetooth ...); each mode is a map with "key" and "value".
 */
public interface JdDeviceModeContract {
    interface View {
        void onSwitchModeSuccess();

        void onDeviceModeDatasSuccess(List<Map<String, String>> modes, String currentMode);

        void onOperationFail(int code, String msg);
    }

    interface Presenter {
        void getDeviceModeDatas();

        void switchMode(String mode);
    }
}
