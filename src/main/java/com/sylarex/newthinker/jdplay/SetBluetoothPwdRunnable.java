/*
 * Runs on the UI thread to put the fetched bluetooth password into its edit field on the bluetooth
 * settings screen.
 */
package com.sylarex.newthinker.jdplay;

final class SetBluetoothPwdRunnable implements Runnable {
    final BluetoothViewCallback callback;
    final String pwd;

    SetBluetoothPwdRunnable(BluetoothViewCallback bluetoothViewCallback, String str) {

        this.callback = bluetoothViewCallback;
        this.pwd = str;
    }

    @Override
    public final void run() {
        callback.activity.bluetoothPwdEdit.setText(pwd);
    }
}
