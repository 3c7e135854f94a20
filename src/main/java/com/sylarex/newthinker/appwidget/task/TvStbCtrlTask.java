/*
 * Sends one key press to a TV or set-top box device as an "irlib" control request and returns the
 * raw reply to ResultCallback. ctrlTvStb, run from doInBackground, combines the device's sub_id
 * and md5, the home id under "CHOOSE_HOME_ID" and a data block with ctrl_type "key". The caller's
 * keyType is sent as ctrl_value. onPostExecute forwards the result on the UI thread.
 */
package com.sylarex.newthinker.appwidget.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sylarex.newthinker.appwidget.bean.CloundDevInfo;
import com.sylarex.newthinker.appwidget.params.TVSTBCtrlParam;
import com.sylarex.newthinker.utils.OkHttpUtil;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class TvStbCtrlTask extends AsyncTask<Object, Void, String> {

    private Context context;
    private ResultCallback callback;
    private CloundDevInfo devInfo;
    /**
     * Key code chosen by the caller; it is sent as ctrl_value with no range check in this class.
     */
    private int keyType;

    public TvStbCtrlTask(Context context, CloundDevInfo devInfo, int keyType, ResultCallback callback) {
        this.context = context;
        this.keyType = keyType;
        this.devInfo = devInfo;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Object[] objects) {
        return  ctrlTvStb();
    }

    @Override
    protected void onPostExecute(String result) {//doInBackground 返回时触发，换句话说，就是doInBackground 执行完后触发
        callback.onResult(result);
        super.onPostExecute(result);
    }

    private String ctrlTvStb() {
        // Returned as "Fail" if an IOException interrupts the call; runtime exceptions such as a
        // null devInfo are not caught and leave doInBackground.
        String result = "Fail";

        Log.e("TVSTBCtrlTask", "doInBackground: keyType = " + keyType);
        try {
            OkHttpClient okHttpClient = OkHttpUtil.getClient();
            TVSTBCtrlParam tvstbCtrlParam = new TVSTBCtrlParam();
            tvstbCtrlParam.method = "ctrlDeviceRequest";
            tvstbCtrlParam.seq = "152846452938145930";
            tvstbCtrlParam.home_id = SharePrefUtil.getString(context, "CHOOSE_HOME_ID", "");
            tvstbCtrlParam.sub_id = devInfo.sub_id;
            // md5 is sent as stored, without the upper-casing that SocketCtrlTask applies.
            tvstbCtrlParam.md5 = devInfo.md5;
            tvstbCtrlParam.type = "irlib";

            TVSTBCtrlParam.DataCatetory dataCatetory = new TVSTBCtrlParam.DataCatetory();
            // Fixed to "key"; only keyType changes between calls, so one device info object can be
            // reused for every key press.
            dataCatetory.ctrl_type = "key";
            dataCatetory.ctrl_value = keyType;
            tvstbCtrlParam.data = dataCatetory;
            Log.e("TVSTBCtrlTask", "doInBackground: param = " + new Gson().toJson(tvstbCtrlParam));
            Request request = OkHttpUtil.buildRequest(new Gson().toJson(tvstbCtrlParam));
            Response response = okHttpClient.newCall(request).execute();
            result = response.body().string();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    public interface ResultCallback {
        void onResult(String response);
    }
}
