/*
 * A View of result callbacks paired with a Presenter of commands. Each set or get command has its
 * own success callback, and failures go to onOperationFail.
 */
package com.garrafen.support.jdplay.sdk;

/**
 * The device's Bluetooth name and password.
 */
public interface JdBlueToothContract {
    interface View {
        void onSetNameSuccess();

        void onGetBluetoothNameSuccess(String name);

        void onOperationFail(int code, String msg);

        void onSetPwdSuccess();

        void onGetBluetoothPwdSuccess(String pwd);
    }

    interface Presenter {
        void setBluetoothName(String bluetoothName);

        void getBluetoothName();

        void setBuetoothPwd(String bluetoothPwd);

        void getBluetoothPWd();
    }
}
