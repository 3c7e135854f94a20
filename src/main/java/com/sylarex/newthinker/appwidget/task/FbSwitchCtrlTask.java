/*
 * Toggles one channel of a multi-channel switch through the cloud service on a background thread
 * and passes the raw reply to a callback. sendRequest reads the chosen channel's current state
 * from the device snapshot and sends the opposite state for that channel only. The request also
 * carries the home id from shared preferences and the device ids, and is serialised with Gson and
 * posted via OkHttpUtil. onPostExecute delivers the body, or "Fail" after an IOException, on the
 * UI thread.
 */
package com.sylarex.newthinker.appwidget.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sylarex.newthinker.appwidget.bean.CloundDevInfo;
import com.sylarex.newthinker.appwidget.params.FbSwitchCtrlParam;
import com.sylarex.newthinker.utils.OkHttpUtil;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.OkHttpClient;

public final class FbSwitchCtrlTask extends AsyncTask {

    private FbSwitchCtrlCallback callback;
    private Context context;
    private CloundDevInfo devInfo;
    /**
     * Channels 1 to 3 map to sw1 to sw3, and any other value reads sw4.
     */
    private int channel;

    public FbSwitchCtrlTask(Context context, CloundDevInfo devInfo, int channel, FbSwitchCtrlCallback callback) {
        this.context = context;
        this.devInfo = devInfo;
        this.channel = channel;
        this.callback = callback;
    }

    private String sendRequest() {
        try {
            OkHttpClient client = OkHttpUtil.getClient();
            FbSwitchCtrlParam param = new FbSwitchCtrlParam();
            param.method = "ctrlDeviceRequest";
            param.seq = "152846452938145930";
            param.home_id = SharePrefUtil.getString(this.context, "CHOOSE_HOME_ID", "");
            param.sub_id = this.devInfo.sub_id;
            param.md5 = this.devInfo.md5;
            param.type = "fb";
            // Toggle the selected channel of the switch
            FbSwitchCtrlParam.DataCatetory category = new FbSwitchCtrlParam.DataCatetory();
            // which is sent exactly as passed, so a channel of 5 reads its state from sw4 but
            // still sends which = 5.
            category.opt = "one";
            category.which =  channel;
            if (channel == 1) {
                // Only a stored 1 counts as on: sw1 = 1 sends 0, while 0 or any other value sends
                // 1.
                if (devInfo.property.sw1 == 1) {
                    category.sw =  0;
                } else {
                    category.sw =  1;
                }
            } else if (channel == 2) {
                if (devInfo.property.sw2 == 1) {
                    category.sw =  0;
                } else {
                    category.sw =  1;
                }
            } else if (channel == 3) {
                if (devInfo.property.sw3 == 1) {
                    category.sw =  0;
                } else {
                    category.sw =  1;
                }
            } else if (devInfo.property.sw4 == 1) {
                category.sw =  0;
            } else {
                category.sw =  1;
            }
            param.data = category;
            // The log shows the JSON body together with the channel being toggled.
            Log.e("FbSwitchCtrlTask", "FbSwitchCtrlTask:  param = " + new Gson().toJson(param) + "  ; road = " + channel);
            return client.newCall(OkHttpUtil.buildRequest(new Gson().toJson(param))).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return "Fail";
        }
    }

    public interface FbSwitchCtrlCallback {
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
        // Runs on the UI thread; the callback must be set.
        String response = (String) result;
        callback.onResult(response);
        super.onPostExecute(response);
    }
}
