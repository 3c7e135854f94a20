/*
 * Receives the device-details presenter's results for the speaker property screen. On success the
 * device info is applied on the UI thread by DeviceInfoUpdateRunnable. On failure the screen shows
 * the device as offline and hides its device-only rows.
 */
package com.sylarex.newthinker.jdplay;

import android.util.Log;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.utils.ToastUtils;
import com.garrafen.support.jdplay.api.data.JdDeviceInfo;
import com.garrafen.support.jdplay.sdk.JdDeviceDetailsContract;

final class DeviceDetailsViewCallback implements JdDeviceDetailsContract.View {
    final JdPlayPropertyActivity activity;

    DeviceDetailsViewCallback(JdPlayPropertyActivity jdPlayPropertyActivity) {

        this.activity = jdPlayPropertyActivity;
    }

    @Override
    public final void onOperationFail(int i, String str) {
        // The log tag is a fixed string, and the error code is added to the end of the message.
        Log.e("BgmSpeakerDetailActivit", str + "errCode:" + i);
        activity.onlineText.setText(R.string.offline);
        // Any failure is shown as offline, whatever the code.
        activity.setDeviceItemsVisible(false);
    }

    @Override
    public final void onGetJdDeviceInfoSuccess(JdDeviceInfo jdDeviceInfo) {
        // The UI work goes through runOnUiThread because the callback thread is not guaranteed to
        // be the UI thread.
        activity.runOnUiThread(new DeviceInfoUpdateRunnable(this, jdDeviceInfo));
    }

    @Override
    public final void onSetDeviceNameSuccess() {
        ToastUtils.show(activity.context, R.string.text_operate_success);
    }
}
