/*
 * Presenter requests the details or a new name; View gets the JdDeviceInfo, a rename success, or
 * onOperationFail with a code and message.
 */
package com.garrafen.support.jdplay.sdk;

import com.garrafen.support.jdplay.api.data.JdDeviceInfo;

/**
 * The selected device's details and its name.
 */
public interface JdDeviceDetailsContract {
    interface View {
        void onOperationFail(int code, String msg);

        void onGetJdDeviceInfoSuccess(JdDeviceInfo info);

        void onSetDeviceNameSuccess();
    }

    interface Presenter {
        void getJdDeviceInfo();

        void setDeviceName(String deviceName);
    }
}
