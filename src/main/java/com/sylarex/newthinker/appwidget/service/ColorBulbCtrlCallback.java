/*
 * Handles the reply to a colour-bulb control request. It first passes the raw reply to
 * showCtrlResult, then parses the JSON. Only when "ack" is "ok" and "data" holds a "switch" does
 * it copy the switch, model, white, red, green, blue and "bightness" values into the shared device
 * record, which it then hands to saveDevInfoAndUpdate with the stored position.
 */
package com.sylarex.newthinker.appwidget.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sylarex.newthinker.appwidget.bean.CloundDevInfo;
import com.sylarex.newthinker.appwidget.task.ColorBulbCtrlTask;

import org.json.JSONException;
import org.json.JSONObject;

final class ColorBulbCtrlCallback implements ColorBulbCtrlTask.ColorBulbCtrlCallback {

    final DeviceActionExcuteService service;
    final Context context;
    final CloundDevInfo devInfo;
    /**
     * Position passed unchanged as the last argument to saveDevInfoAndUpdate.
     */
    final int position;

    ColorBulbCtrlCallback(DeviceActionExcuteService service, Context context, CloundDevInfo devInfo, int position) {
        this.service = service;
        this.context = context;
        this.devInfo = devInfo;
        this.position = position;
    }

    @Override
    public final void onResult(String result) {
        Log.e("DeviceActionExcute", "ColorBulbCtrlTask: result = " + result);
        DeviceActionExcuteService.showCtrlResult(this.context, result);
        int colorBulbSwitch;
        int model;
        int white;
        int red;
        int green;
        int blue;
        int brightness;
        // A null reply is still shown above but is not parsed. A reply that is not "ok", or that
        // lacks "data" or "switch", also changes nothing.
        if (result == null) return;
        try {
            JSONObject resultObj = new JSONObject(result);
            if (resultObj.isNull("ack")) return;
            if (TextUtils.equals(resultObj.getString("ack"), "ok")) {
                if (resultObj.isNull("data")) return;
                // getString returns the text of "data" whether it is a nested object or a JSON
                // string, so both forms parse here.
                JSONObject dataObj = new JSONObject(resultObj.getString("data"));
                if (dataObj.isNull("switch")) return;
                colorBulbSwitch = dataObj.getInt("switch");
                // All seven values are read before any field is written, so a missing key throws
                // JSONException and leaves devInfo untouched.
                model = dataObj.getInt("model");
                white = dataObj.getInt("white");
                red = dataObj.getInt("red");
                green = dataObj.getInt("green");
                blue = dataObj.getInt("blue");
                brightness = dataObj.getInt("bightness");

                this.devInfo.property.Switch = colorBulbSwitch;
                // The model is stored as text, so 2 becomes "2".
                this.devInfo.property.model = String.valueOf(model);
                this.devInfo.property.white = white;
                this.devInfo.property.red = red;
                this.devInfo.property.green = green;
                this.devInfo.property.blue = blue;
                this.devInfo.property.bightness = brightness;
                DeviceActionExcuteService.saveDevInfoAndUpdate(this.service, this.context, this.devInfo, this.position);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
