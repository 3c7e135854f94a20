/*
 * Receives the bluetooth presenter's results for the bluetooth settings screen. Each callback
 * first hides the loading HUD. Fetched values are written to the screen's fields on the UI thread
 * through small runnables, and set operations report success or failure with a toast. A successful
 * name fetch starts the password fetch, so the name always loads before the password.
 */
package com.sylarex.newthinker.jdplay;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.garrafen.support.jdplay.sdk.JdBlueToothContract;

final class BluetoothViewCallback implements JdBlueToothContract.View {
    final JdPlaySetBluetoothActivity activity;

    BluetoothViewCallback(JdPlaySetBluetoothActivity jdPlaySetBluetoothActivity) {

        this.activity = jdPlaySetBluetoothActivity;
    }

    @Override
    public final void onSetNameSuccess() {
        SimpleHUD.dismiss();
        ToastUtils.show(activity.context, R.string.text_setting_success);
    }

    @Override
    public final void onGetBluetoothNameSuccess(String str) {
        SimpleHUD.dismiss();
        // The result may arrive off the UI thread, so the edit field is updated through
        // runOnUiThread.
        activity.runOnUiThread(new SetBluetoothNameRunnable(this, str));
        // This chains the next request. If the name fetch fails, the password is never requested.
        activity.bluetoothPresenter.getBluetoothPWd();
    }

    @Override
    public final void onOperationFail(int i, String str) {
        SimpleHUD.dismiss();
        // The toast shows the SDK's failure message as is. The error code is not used.
        ToastUtils.show(activity.context, str);
    }

    @Override
    public final void onSetPwdSuccess() {
        SimpleHUD.dismiss();
        ToastUtils.show(activity.context, R.string.text_setting_success);
    }

    @Override
    public final void onGetBluetoothPwdSuccess(String str) {
        SimpleHUD.dismiss();
        activity.runOnUiThread(new SetBluetoothPwdRunnable(this, str));
    }
}
