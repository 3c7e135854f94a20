/*
 * Handles the reply to a socket control request by logging and showing the raw reply. If "ack" is
 * "ok" and "data" holds a "switch" value, it writes that value into the shared device record's sw
 * field. It then passes the record to saveDevInfoAndUpdate with the stored position.
 */
package com.sylarex.newthinker.appwidget.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sylarex.newthinker.appwidget.bean.CloundDevInfo;
import com.sylarex.newthinker.appwidget.task.SocketCtrlTask;

import org.json.JSONException;
import org.json.JSONObject;

final class SocketCtrlCallback implements SocketCtrlTask.ResultCallback {

    final DeviceActionExcuteService service;
    final Context context;
    /**
     * Device record supplied by the caller; it is changed in place.
     */
    final CloundDevInfo devInfo;
    final int position;

    SocketCtrlCallback(DeviceActionExcuteService service, Context context, CloundDevInfo devInfo, int position) {
        this.service = service;
        this.context = context;
        this.devInfo = devInfo;
        this.position = position;
    }


    @Override
    public final void onResult(String result) {
        Log.e("DeviceActionExcute", "onSocketCtrlResult: result = " + result);

        DeviceActionExcuteService.showCtrlResult(this.context, result);
        int socketSwitch;
        if (result == null) {
            return;
        }
        try {
            JSONObject responseObj = new JSONObject(result);
            if (responseObj.isNull("ack")) {
                return;
            }
            if (TextUtils.equals(responseObj.getString("ack"), "ok")) {
                // "data" may be a nested object or a JSON string, since getString yields text for
                // both.
                if (responseObj.isNull("data")) {
                    return;
                }
                JSONObject dataObj = new JSONObject(responseObj.getString("data"));
                if (dataObj.isNull("switch")) {
                    return;
                }
                // getInt also accepts numeric strings, so "1" gives 1. A non-numeric value throws
                // and is caught below, leaving sw unchanged.
                socketSwitch = dataObj.getInt("switch");
                this.devInfo.property.sw = socketSwitch;
                DeviceActionExcuteService.saveDevInfoAndUpdate(this.service, this.context, this.devInfo, this.position);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
