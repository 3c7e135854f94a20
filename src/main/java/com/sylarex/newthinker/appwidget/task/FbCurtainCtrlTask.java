/*
 * Sends a curtain move or stop command through the cloud service on a background thread and
 * returns the raw reply through a callback. sendRequest maps the action code to an opt/value pair
 * and adds the home id from shared preferences and the device ids. It then serialises the request
 * with Gson and posts it via OkHttpUtil. onPostExecute passes the body, or "Fail" after an
 * IOException, to the callback on the UI thread.
 */
package com.sylarex.newthinker.appwidget.task;

import android.content.Context;
import android.os.AsyncTask;

import com.sylarex.newthinker.appwidget.bean.CloundDevInfo;
import com.sylarex.newthinker.appwidget.params.FbCurtainCtrlParam;
import com.sylarex.newthinker.utils.OkHttpUtil;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.OkHttpClient;

public final class FbCurtainCtrlTask extends AsyncTask {

    private FbCurtainCtrlCallback callback;
    private Context context;
    private CloundDevInfo devInfo;
    /**
     * Only 1 and 3 start a movement; every other code, including 2, stops the curtain.
     */
    private int action;

    public FbCurtainCtrlTask(Context context, CloundDevInfo devInfo, int action, FbCurtainCtrlCallback callback) {
        this.context = context;
        this.devInfo = devInfo;
        this.action = action;
        this.callback = callback;
    }

    private String sendRequest() {
        try {
            OkHttpClient client = OkHttpUtil.getClient();
            FbCurtainCtrlParam param = new FbCurtainCtrlParam();
            param.method = "ctrlDeviceRequest";
            param.seq = "152846452938145930";
            param.home_id = SharePrefUtil.getString(this.context, "CHOOSE_HOME_ID", "");
            param.md5 = this.devInfo.md5;
            param.sub_id = this.devInfo.sub_id;
            // A fixed state string is sent with every curtain command, whatever the action.
            param.state = "0100FF00";
            param.type = "curtain";
            // action 1 and 3 move the curtain to 0 or 100, anything else stops it
            FbCurtainCtrlParam.DataCatetory category = new FbCurtainCtrlParam.DataCatetory();
            if (this.action == 1) {
                category.opt = "start";
                category.value =  0;
            } else if (this.action == 3) {
                category.opt = "start";
                category.value =  100;
            } else {
                // Stop still carries a value of 100, so every branch fills both opt and value.
                category.opt = "stop";
                category.value =  100;
            }
            param.data = category;
            return client.newCall(OkHttpUtil.buildRequest(new Gson().toJson(param))).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return "Fail";
        }
    }

    public interface FbCurtainCtrlCallback {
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
        // The callback must be non-null; it runs on the UI thread with the reply or "Fail".
        String response = (String) result;
        callback.onResult(response);
        super.onPostExecute(response);
    }
}
