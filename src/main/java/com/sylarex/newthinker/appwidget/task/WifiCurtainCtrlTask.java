/*
 * Drives a Wi-Fi curtain device. An integer action code is mapped to an opt/value pair and sent as
 * a "curtain" control request for the device described by a CloundDevInfo. ctrlCurtain runs in
 * doInBackground and fills a WifiCurtainCtrlParam with the home id stored under "CHOOSE_HOME_ID",
 * the device's md5 and sub_id, a fixed state string and the data block, then posts it.
 * onPostExecute hands the raw reply, or "Fail" after an IOException, to ResultCallback on the UI
 * thread.
 */
package com.sylarex.newthinker.appwidget.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sylarex.newthinker.appwidget.bean.CloundDevInfo;
import com.sylarex.newthinker.appwidget.params.WifiCurtainCtrlParam;
import com.sylarex.newthinker.utils.OkHttpUtil;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class WifiCurtainCtrlTask extends AsyncTask<Object, Void, String> {

    private Context context;
    private ResultCallback callback;
    private CloundDevInfo devInfo;
    /**
     * Only 1 and 3 select a start command; every other value, for example 0 or 2, falls through to
     * the stop branch in ctrlCurtain.
     */
    private int curtainAction;

    public WifiCurtainCtrlTask(Context context, CloundDevInfo devInfo, int curtainAction, ResultCallback callback) {
        this.context = context;
        this.devInfo = devInfo;
        this.curtainAction = curtainAction;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Object[] objects) {
        return ctrlCurtain();
    }

    @Override
    protected void onPostExecute(String result) {//doInBackground 返回时触发，换句话说，就是doInBackground 执行完后触发
        callback.onResult(result);
        super.onPostExecute(result);
    }

    private String ctrlCurtain() {
        String result = "Fail";

        try {
            OkHttpClient okHttpClient = OkHttpUtil.getClient();
            WifiCurtainCtrlParam ctrlParam = new WifiCurtainCtrlParam();
            ctrlParam.method = "ctrlDeviceRequest";
            ctrlParam.seq = "152846452938145930";
            ctrlParam.home_id = SharePrefUtil.getString(context, "CHOOSE_HOME_ID", "");
            ctrlParam.md5 = devInfo.md5;
            ctrlParam.sub_id = devInfo.sub_id;
            // Sent with the same value on every request, whatever curtainAction is.
            ctrlParam.state = "0100FF00";
            ctrlParam.type = "curtain";


            WifiCurtainCtrlParam.DataCatetory dataCatetory = new WifiCurtainCtrlParam.DataCatetory();
			// Mapping traced through the branches: 1 gives opt "start" with value 0, 3 gives
			// "start" with value 100, and anything else gives "stop" with value 100. model is
			// "wifi" in all three branches.
			if(curtainAction == 1){
                dataCatetory.opt = "start";
                dataCatetory.value = 0;
                dataCatetory.model = "wifi";
            }else if(curtainAction == 3){
                dataCatetory.opt = "start";
                dataCatetory.value = 100;
                dataCatetory.model = "wifi";
            }else{
                dataCatetory.opt = "stop";
                dataCatetory.value = 100;
                dataCatetory.model = "wifi";
            }
            ctrlParam.data = dataCatetory;

            Log.e("WifiCurtainCtrlTask", "doInBackground: " + new Gson().toJson(ctrlParam));
            Request request = OkHttpUtil.buildRequest(new Gson().toJson(ctrlParam));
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
