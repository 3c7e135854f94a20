/*
 * Runs on the UI thread to show the fetched bluetooth name in its edit field and place the cursor
 * after the last character.
 */
package com.sylarex.newthinker.jdplay;

final class SetBluetoothNameRunnable implements Runnable {
    final BluetoothViewCallback callback;
    final String name;

    SetBluetoothNameRunnable(BluetoothViewCallback bluetoothViewCallback, String str) {

        this.callback = bluetoothViewCallback;
        this.name = str;
    }

    @Override
    public final void run() {
        callback.activity.bluetoothNameEdit.setText(name);
        // For example, a name "Speaker" puts the cursor at index 7.
        callback.activity.bluetoothNameEdit.setSelection(name.length());
    }
}
