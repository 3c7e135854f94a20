/*
 * Applies a fetched device info object to the property screen on the UI thread. It shows the
 * device's name and its online state. It then broadcasts "JdPlaySubStateOk" locally. When the
 * device is online, it also fills in the version fields and starts device selection and alarm
 * loading. The online flag it stores in isLoaded decides which device rows stay visible.
 */
package com.sylarex.newthinker.jdplay;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.garrafen.support.jdplay.api.data.JdDeviceInfo;

final class DeviceInfoUpdateRunnable implements Runnable {
    final JdDeviceInfo info;
    final DeviceDetailsViewCallback callback;

    DeviceInfoUpdateRunnable(DeviceDetailsViewCallback deviceDetailsViewCallback, JdDeviceInfo jdDeviceInfo) {

        this.callback = deviceDetailsViewCallback;
        this.info = jdDeviceInfo;
    }

    @Override
    public final void run() {
        String str;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("jdDeviceInfo.getSoftwareInfo():");
        stringBuilder.append(info.getSoftwareInfo());
        // This is a debug log of the software info object only. It does not affect the screen.
        Log.d("test", stringBuilder.toString());
        // The nickname is shown when it is set. For example, nickname "" and name "Speaker" shows
        // "Speaker".
        if (TextUtils.isEmpty(info.getNickName())) {
            str = info.getName();
        } else {
            str = info.getNickName();
        }
        callback.activity.hostNameText.setText(str);
        // Only a status of exactly 1 counts as online. Any other value, such as 0 or 2, is treated
        // as offline.
        callback.activity.isLoaded = info.getOnlineStatus() == 1;
        TextView onlineText = callback.activity.onlineText;
        JdPlayPropertyActivity propertyActivity = callback.activity;
        int i = !propertyActivity.isLoaded ? R.string.offline : R.string.online;
        onlineText.setText(propertyActivity.getString(i));
        // The broadcast is sent whether the device is online or offline.
        LocalBroadcastManager.getInstance(callback.activity.context).sendBroadcast(new Intent("JdPlaySubStateOk"));
        // The version texts and the alarm load happen only when online. Offline devices keep their
        // old version texts.
        if (callback.activity.isLoaded) {
            callback.activity.osVersionText.setText(info.getSoftwareInfo().getOs());
            callback.activity.firmwareVersionText.setText(info.getSoftwareInfo().getRelease());
            callback.activity.devVersionText.setText(info.getSoftwareInfo().getJdplay());
            callback.activity.selectDeviceAndLoadAlarms();
        }
        // Row visibility follows isLoaded, so it always matches the online label set above.
        callback.activity.setDeviceItemsVisible(callback.activity.isLoaded);
    }
}
