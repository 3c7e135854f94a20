/*
 * Builds and sends one control command for an air conditioner to the cloud service in the
 * background, then reports the raw reply through a callback. Unlike the thermostat panel task, it
 * sends only the attribute being changed. That attribute goes as a one-item list of attr/value
 * pairs whose value is the next step in that attribute's cycle. sendRequest takes the home id from
 * shared preferences and the device ids from the snapshot given to the constructor, then
 * serialises the request with Gson and posts it via OkHttpUtil. onPostExecute passes the body, or
 * "Fail" after an IOException, to the callback on the UI thread.
 */
package com.sylarex.newthinker.appwidget.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sylarex.newthinker.appwidget.bean.CloundDevInfo;
import com.sylarex.newthinker.appwidget.params.AirConditionCtrlParam;
import com.sylarex.newthinker.utils.OkHttpUtil;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class AirConditionCtrlTask extends AsyncTask {

    private AirConditionCtrlCallback callback;
    private Context context;
    private CloundDevInfo devInfo;
    /**
     * 1 is the switch, 2 the mode, 3 the direction, 4 the speed, 5 raises the temperature and any
     * other value lowers it.
     */
    private int keyType;

    public AirConditionCtrlTask(Context context, CloundDevInfo devInfo, int keyType, AirConditionCtrlCallback callback) {
        this.context = context;
        this.keyType = keyType;
        this.devInfo = devInfo;
        this.callback = callback;
    }

    private String sendRequest() {
        Log.e("AirConditionCtrlTask", "doInBackground: keyType = " + this.keyType);
        try {
            OkHttpClient client = OkHttpUtil.getClient();
            AirConditionCtrlParam param = new AirConditionCtrlParam();
            param.method = "ctrlDeviceRequest";
            param.seq = "152846452938145930";
            param.home_id = SharePrefUtil.getString(this.context, "CHOOSE_HOME_ID", "");
            param.sub_id = this.devInfo.sub_id;
            param.md5 = this.devInfo.md5;
            param.type = "aircondition";
            // Each key cycles its attribute to the next value
            List<AirConditionCtrlParam.DataCatetory> list = new ArrayList<>();
            // Every branch creates exactly one entry, so the list sent holds a single attr/value
            // pair.
            AirConditionCtrlParam.DataCatetory category;
            if (this.keyType == 1) {
                category = new AirConditionCtrlParam.DataCatetory();
                // The switch is compared against "on" only; any other reported value, including
                // "off", leads to "on".
                if (devInfo.property.Switch.equals("on")) {
                    category.attr = "switch";
                    category.value = "off";
                    list.add(category);
                } else {
                    category.attr = "switch";
                    category.value = "on";
                    list.add(category);
                }
            } else if (this.keyType == 2) {
                category = new AirConditionCtrlParam.DataCatetory();
                // Mode order is auto, cold, dehumidification, airsupply, heat, then back to auto;
                // "heat" or any unrecognised mode restarts at auto.
                if (devInfo.property.model.equals("auto")) {
                    category.attr = "model";
                    category.value = "cold";
                    list.add(category);
                } else if (devInfo.property.model.equals("cold")) {
                    category.attr = "model";
                    category.value = "dehumidification";
                    list.add(category);
                } else if (devInfo.property.model.equals("dehumidification")) {
                    category.attr = "model";
                    category.value = "airsupply";
                    list.add(category);
                } else if (devInfo.property.model.equals("airsupply")) {
                    category.attr = "model";
                    category.value = "heat";
                    list.add(category);
                } else {
                    category.attr = "model";
                    category.value = "auto";
                    list.add(category);
                }
            } else if (this.keyType == 3) {
                category = new AirConditionCtrlParam.DataCatetory();
                // Direction steps auto, d1, d2, d3, d4, and d4 or any unlisted value wraps to
                // auto.
                if (devInfo.property.dir.equals("auto")) {
                    category.attr = "dir";
                    category.value = "d1";
                    list.add(category);
                } else if (devInfo.property.dir.equals("d1")) {
                    category.attr = "dir";
                    category.value = "d2";
                    list.add(category);
                } else if (devInfo.property.dir.equals("d2")) {
                    category.attr = "dir";
                    category.value = "d3";
                    list.add(category);
                } else if (devInfo.property.dir.equals("d3")) {
                    category.attr = "dir";
                    category.value = "d4";
                    list.add(category);
                } else {
                    category.attr = "dir";
                    category.value = "auto";
                    list.add(category);
                }
            } else if (this.keyType == 4) {
                category = new AirConditionCtrlParam.DataCatetory();
                // Speed uses the same five-step cycle as direction, from auto through d1 to d4 and
                // then back to auto.
                if (devInfo.property.speed.equals("auto")) {
                    category.attr = "speed";
                    category.value = "d1";
                    list.add(category);
                } else if (devInfo.property.speed.equals("d1")) {
                    category.attr = "speed";
                    category.value = "d2";
                    list.add(category);
                } else if (devInfo.property.speed.equals("d2")) {
                    category.attr = "speed";
                    category.value = "d3";
                    list.add(category);
                } else if (devInfo.property.speed.equals("d3")) {
                    category.attr = "speed";
                    category.value = "d4";
                    list.add(category);
                } else {
                    category.attr = "speed";
                    category.value = "auto";
                    list.add(category);
                }
            } else if (this.keyType == 5) {
                category = new AirConditionCtrlParam.DataCatetory();
                category.attr = "temp";
                // The value is sent as the text of a double, so a reported 24 becomes "25.0";
                // unlike the thermostat panel, no upper or lower limit is applied here.
                category.value = String.valueOf(devInfo.property.temp + 1.0);
                list.add(category);
            } else {
                category = new AirConditionCtrlParam.DataCatetory();
                category.attr = "temp";
                // Any keyType outside 1 to 5 lands here, so an unexpected code lowers the
                // temperature, for example 24 becomes "23.0".
                category.value = String.valueOf(devInfo.property.temp - 1.0);
                list.add(category);
            }
            param.data = list;
            // Serialised once and reused for both the log line and the request body.
            String json = new Gson().toJson(param);
            Log.e("AirConditionCtrlTask", "doInBackground: param = " + json);
            Request request = OkHttpUtil.buildRequest(json);
            return client.newCall(request).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
            // Only an IOException is turned into this marker string, which reaches the callback in
            // place of a reply body.
            return "Fail";
        }
    }

    public interface AirConditionCtrlCallback {
        void onResult(String result);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return sendRequest();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Runs on the UI thread after doInBackground; sendRequest returns a String on every path,
        // so the cast holds, and the callback must be set.
        String response = (String) result;
        callback.onResult(response);
        super.onPostExecute(response);
    }
}
