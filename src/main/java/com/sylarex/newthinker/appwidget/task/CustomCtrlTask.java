/*
 * Triggers one user-defined key on a device through the cloud service off the main thread and
 * passes the raw reply to a callback. No device state is read beyond the ids. sendRequest sends
 * the home id from shared preferences, the device's sub_id and md5, and the key id given to the
 * constructor, serialised with Gson and posted through OkHttpUtil. onPostExecute delivers the
 * body, or "Fail" after an IOException, on the UI thread.
 */
package com.sylarex.newthinker.appwidget.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sylarex.newthinker.appwidget.bean.CloundDevInfo;
import com.sylarex.newthinker.appwidget.params.CustomCtrlParam;
import com.sylarex.newthinker.utils.OkHttpUtil;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.OkHttpClient;

public final class CustomCtrlTask extends AsyncTask {

    private CustomCtrlCallback callback;
    private Context context;
    private CloundDevInfo devInfo;
    /**
     * Sent unchanged as key_id, with no range check made here.
     */
    private int keyId;

    public CustomCtrlTask(Context context, CloundDevInfo devInfo, int keyId, CustomCtrlCallback callback) {
        this.context = context;
        this.keyId = keyId;
        this.devInfo = devInfo;
        this.callback = callback;
    }

    private String sendRequest() {
        Log.e("CustomCtrlTask", "doInBackground: keyId = " + this.keyId);
        try {
            OkHttpClient client = OkHttpUtil.getClient();
            CustomCtrlParam param = new CustomCtrlParam();
            param.method = "ctrlDeviceRequest";
            param.seq = "152846452938145930";
            param.home_id = SharePrefUtil.getString(this.context, "CHOOSE_HOME_ID", "");
            param.sub_id = this.devInfo.sub_id;
            param.md5 = this.devInfo.md5;
            param.type = "custom";
            CustomCtrlParam.DataCatetory category = new CustomCtrlParam.DataCatetory();
            // Both type and key_type are set to "custom" for this kind of command.
            category.key_type = "custom";
            category.key_id =  this.keyId;
            param.data = category;
            Log.e("CustomCtrlTask", "doInBackground: param = " + new Gson().toJson(param));
            return client.newCall(OkHttpUtil.buildRequest(new Gson().toJson(param))).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return "Fail";
        }
    }

    public interface CustomCtrlCallback {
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
        // The callback runs on the UI thread with the String produced by sendRequest, so it must
        // be non-null.
        String response = (String) result;
        callback.onResult(response);
        super.onPostExecute(response);
    }
}
