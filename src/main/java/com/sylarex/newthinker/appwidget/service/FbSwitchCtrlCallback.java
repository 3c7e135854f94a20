/*
 * Handles the reply to an FbSwitchCtrlTask request by logging and showing the raw reply. If the
 * JSON "ack" is "ok", it calls loadDeviceInfo for the stored position, so the device is fetched
 * again rather than updated from the reply.
 */
package com.sylarex.newthinker.appwidget.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sylarex.newthinker.appwidget.task.FbSwitchCtrlTask;

import org.json.JSONException;
import org.json.JSONObject;

final class FbSwitchCtrlCallback implements FbSwitchCtrlTask.FbSwitchCtrlCallback {

    final DeviceActionExcuteService service;
    final Context context;
    final int position;

    FbSwitchCtrlCallback(DeviceActionExcuteService service, Context context, int position) {
        this.service = service;
        this.context = context;
        this.position = position;
    }

    @Override
    public final void onResult(String result) {
        Log.e("DeviceActionExcute", "FbSwitchCtrlTask onCtrlCallback: result = " + result);
        DeviceActionExcuteService.showCtrlResult(this.context, result);
        if (result == null) return;
        try {
            JSONObject responseObj = new JSONObject(result);
            // A missing or null "ack" returns quietly. Malformed JSON is caught below and only
            // printed, so the widget keeps its old state.
            if (responseObj.isNull("ack")) return;
            if (TextUtils.equals(responseObj.getString("ack"), "ok")) {
                this.service.loadDeviceInfo(this.context, this.position);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
