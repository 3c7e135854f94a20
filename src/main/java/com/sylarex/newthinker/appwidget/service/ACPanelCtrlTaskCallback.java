/*
 * Applies an AC panel control reply to a cached device record and redraws that device's widget.
 * onResult first shows the raw reply. Only when ack is "ok" and data carries a "switch" value does
 * it copy switch, model, speed and temp into devInfo.property. It then hands devInfo and ctrlIndex
 * to saveDevInfoAndUpdate.
 */
package com.sylarex.newthinker.appwidget.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sylarex.newthinker.appwidget.bean.CloundDevInfo;
import com.sylarex.newthinker.appwidget.task.ACPanelCtrlTask;

import org.json.JSONException;
import org.json.JSONObject;

final class ACPanelCtrlTaskCallback implements ACPanelCtrlTask.ACPanelCtrlCallback{
    /**
     * Changed in place, and the same object is what gets passed to saveDevInfoAndUpdate.
     */
    final CloundDevInfo devInfo;
    final int ctrlIndex;
    final Context context;
    final DeviceActionExcuteService service;

    ACPanelCtrlTaskCallback(DeviceActionExcuteService service, Context context, CloundDevInfo devInfo, int ctrlIndex) {
        this.service = service;
        this.context = context;
        this.devInfo = devInfo;
        this.ctrlIndex = ctrlIndex;
    }

    @Override
    public void onResult(String result) {
        Log.e("DeviceActionExcute", "ACPanelCtrlTask: result = " + result);
        // Runs before the null check, so showCtrlResult also receives null replies.
        DeviceActionExcuteService.showCtrlResult(context, result);

        if(result != null){
            try {
                JSONObject object = new JSONObject(result);
                if(!object.isNull("ack") && TextUtils.equals(object.getString("ack"), "ok")){
                    if(!object.isNull("data")){
                        // getString turns a nested object into its JSON text, so data may arrive
                        // either as an object or as a string holding JSON, and both parse here.
                        JSONObject dataObject = new JSONObject(object.getString("data"));
                        if(!dataObject.isNull("switch")){
                            String Switch = dataObject.getString("switch");
                            // Once "switch" is present, model, speed and temp are all required. A
                            // missing one throws before any field is assigned, so devInfo is never
                            // partly updated and the widget is not redrawn.
                            String model = dataObject.getString("model");
                            String speed = dataObject.getString("speed");
                            // getInt truncates a fractional value, so a temp of 25.5 is stored as
                            // 25.
                            int temp = dataObject.getInt("temp");

                            devInfo.property.Switch = Switch;
                            devInfo.property.model = model;
                            devInfo.property.speed = speed;
                            devInfo.property.temp = temp;

                            //更新widget
                            DeviceActionExcuteService.saveDevInfoAndUpdate(service, context, devInfo, ctrlIndex);
                        }
                    }
                }
            } catch (JSONException e) {
                // This also catches a data value that is not valid JSON text, and such a failure
                // is only logged.
                e.printStackTrace();
            }
        }
    }
}
