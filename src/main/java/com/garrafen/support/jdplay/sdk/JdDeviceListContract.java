package com.garrafen.support.jdplay.sdk;

import com.garrafen.support.jdplay.api.data.JdDeviceInfo;

import java.util.List;

/**
 * The speakers the native library knows.
 */
public interface JdDeviceListContract {
    interface View {
        void onJdDeviceInfoChange(List<JdDeviceInfo> devices);
    }
}
