/*
 * Passes the result of a switch control request to showCtrlResult. When the JSON reply's "ack"
 * equals "ok", it asks the service to reload the device at the stored position through
 * loadDeviceInfo, instead of reading new state from the reply.
 */
package com.sylarex.newthinker.appwidget.service;

import android.content.Context;
import android.text.TextUtils;

import com.sylarex.newthinker.appwidget.task.WifiFbSwitchCtrlTask;

import org.json.JSONException;
import org.json.JSONObject;

final class ControlAckCallback implements WifiFbSwitchCtrlTask.ResultCallback {

    final DeviceActionExcuteService service;
    final Context context;
    final int position;

    ControlAckCallback(DeviceActionExcuteService service, Context context, int position) {
        this.service = service;
        this.context = context;
        this.position = position;
    }

    @Override
    public final void onResult(String result) {
        DeviceActionExcuteService.showCtrlResult(this.context, result);
        if (result == null) {
            return;
        }
        try {
            JSONObject responseObj = new JSONObject(result);
            // isNull is true both for a missing "ack" and for an explicit JSON null, so either
            // case ends here.
            if (responseObj.isNull("ack")) {
                return;
            }
            if (TextUtils.equals(responseObj.getString("ack"), "ok")) {
                this.service.loadDeviceInfo(this.context, this.position);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
