/*
 * Sends one control command for a thermostat panel to the cloud service off the main thread and
 * hands the raw response text to a callback. The constructor captures a snapshot of the device and
 * the pressed key. doInBackground runs sendRequest, which encodes the whole current state as
 * integers and changes only the field chosen by keyType. It then serialises the request with Gson
 * and posts it through OkHttpUtil. onPostExecute delivers the body, or "Fail" after an
 * IOException, on the UI thread, and as with any AsyncTask each instance can be executed only
 * once.
 */
package com.sylarex.newthinker.appwidget.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sylarex.newthinker.appwidget.bean.CloundDevInfo;
import com.sylarex.newthinker.appwidget.params.ACPanelCtrlParam;
import com.sylarex.newthinker.utils.OkHttpUtil;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.OkHttpClient;

public final class ACPanelCtrlTask extends AsyncTask {

    private ACPanelCtrlCallback callback;
    private Context context;
    private CloundDevInfo devInfo;
    /**
     * Selects the change: 1 toggles the switch, 2 the mode, 3 steps the fan speed, 4 raises the
     * temperature and any other value lowers it.
     */
    private int keyType;

    public ACPanelCtrlTask(Context context, CloundDevInfo devInfo, int keyType, ACPanelCtrlCallback callback) {
        this.context = context;
        this.keyType = keyType;
        this.devInfo = devInfo;
        this.callback = callback;
    }

    private String sendRequest() {
        Log.e("ACPanelCtrlTask", "doInBackground: keyType = " + keyType);
        try {
            OkHttpClient client = OkHttpUtil.getClient();
            ACPanelCtrlParam param = new ACPanelCtrlParam();
            param.method = "ctrlDeviceRequest";
            param.seq = "152846452938145930";
            // The home id is read from shared preferences at send time, not passed in by the
            // caller.
            param.home_id = SharePrefUtil.getString(this.context, "CHOOSE_HOME_ID", "");
            param.sub_id = this.devInfo.sub_id;
            param.md5 = this.devInfo.md5;
            param.type = "thermostats";
            // Start from the panel's current state, then change only the property picked by keyType
            ACPanelCtrlParam.DataCatetory category = new ACPanelCtrlParam.DataCatetory();
            if (devInfo.property.Switch.equals("on")) {
                category.sw =  1;
            } else {
                category.sw =  0;
            }
            if (devInfo.property.model.equals("heat")) {
                category.model =  1;
            } else {
                category.model =  0;
            }
            // Speed codes: "low" is 1, "mid" is 2 and any other string is 3.
            if (devInfo.property.speed.equals("low")) {
                category.speed =  1;
            } else {
                if (this.devInfo.property.speed.equals("mid")) {
                    category.speed =  2;
                } else {
                    category.speed =  3;
                }
            }
            // The cast truncates, so a reported 22.6 is sent as 22.
            category.temp= (int) devInfo.property.temp;
            if (this.keyType == 1) {
                if (devInfo.property.Switch.equals("on")) {
                    category.sw = 0;
                } else {
                    category.sw = 1;
                }
            } else if (this.keyType == 2) {
                if (devInfo.property.model.equals("heat")) {
                    category.model =  0;
                } else {
                    category.model =  1;
                }
            } else if (this.keyType == 3) {
                // Cycles the speed low to mid to high and back to low, so a current code of 1
                // becomes 2, 2 becomes 3 and 3 becomes 1.
                if (devInfo.property.speed.equals("low")) {
                    category.speed =  2;
                } else if (devInfo.property.speed.equals("mid")) {
                    category.speed =  3;
                } else {
                    category.speed =  1;
                }
            } else if (this.keyType == 4) {
                // Raising is capped at 30: at 29.5 the value sent is 29 + 1 = 30, while at 30 or
                // above the truncated current value goes out unchanged.
                if (devInfo.property.temp < 30) {
                    category.temp =  ((int) devInfo.property.temp + 1);
                }
            } else {
                // Lowering applies only while the current value is above 16, so 20 sends 19 and
                // exactly 16 sends 16 unchanged.
                if (devInfo.property.temp > 16) {
                    category.temp =  ((int) devInfo.property.temp - 1);
                }
            }
            param.data = category;
            Log.e("ACPanelCtrlTask", "doInBackground: param = " + new Gson().toJson(param));
            return client.newCall(OkHttpUtil.buildRequest(new Gson().toJson(param))).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return "Fail";
        }
    }

    public interface ACPanelCtrlCallback {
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
        // Runs on the UI thread; the cast holds because doInBackground returns the String from
        // sendRequest, and a null callback would throw here.
        String response = (String) result;
        callback.onResult(response);
        super.onPostExecute(response);
    }
}
