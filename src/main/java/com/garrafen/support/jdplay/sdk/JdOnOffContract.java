/*
 * Declares a power on/off request and a power-state query, with the view getting success, the
 * boolean state, or a failure code and message.
 */
package com.garrafen.support.jdplay.sdk;

public interface JdOnOffContract {
    interface View {
        void onOperationFail(int code, String msg);

        void onSwitchOnOrOffSuccess();

        void onDeviceStatus(boolean isOn);
    }

    interface Presenter {
        void powerOnOrOff(boolean isON);

        void queryDeviceStatus();
    }
}
