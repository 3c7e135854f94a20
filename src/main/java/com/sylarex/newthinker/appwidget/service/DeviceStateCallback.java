/*
 * Parses the reply of a single-device query with Gson into GetDeviceResult. When "ack" is "ok" and
 * the device list is not empty, it saves and redraws the first device for the stored widget id.
 */
package com.sylarex.newthinker.appwidget.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sylarex.newthinker.appwidget.bean.GetDeviceResult;
import com.sylarex.newthinker.appwidget.task.GetSingleDeviceTask;
import com.google.gson.Gson;

final class DeviceStateCallback implements GetSingleDeviceTask.ResultCallback {

    final DeviceActionExcuteService service;
    final Context context;
    final int widgetId;

    DeviceStateCallback(DeviceActionExcuteService service, Context context, int widgetId) {
        this.service = service;
        this.context = context;
        this.widgetId = widgetId;
    }

    @Override
    public final void onResult(String result) {
        Log.e("DeviceActionExcute", "getSingleDeviceStateTask: result = " + result);
        // A null reply or the literal "Fail" returns before any parsing.
        if (result == null || TextUtils.equals(result, "Fail")) return;
        GetDeviceResult deviceResult = new Gson().fromJson(result, GetDeviceResult.class);
        if (deviceResult == null) return;
        if (TextUtils.equals(deviceResult.ack, "ok") && deviceResult.devices != null && !deviceResult.devices.isEmpty()) {
            // Only the first entry is used; any further devices in the list are ignored.
            DeviceActionExcuteService.saveDevInfoAndUpdate(this.service, this.context, deviceResult.devices.get(0), this.widgetId);
        }
    }
}
