/*
 * Toggles one road of an "fb" switch device. The road number picks which cached state, sw1 to sw4
 * in the CloundDevInfo, is read, and the request asks for its opposite. ctrlFbSwitch, run from
 * doInBackground, builds a FbSwitchCtrlParam with opt "one", the road as which and the computed
 * sw, plus the home id under "CHOOSE_HOME_ID" and the device's md5 and sub_id. onPostExecute
 * forwards the raw reply, or "Fail" after an IOException, to ResultCallback on the UI thread.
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
import okhttp3.Request;
import okhttp3.Response;

public final class WifiFbSwitchCtrlTask extends AsyncTask<Object, Void, String> {

    private Context context;
    private ResultCallback callback;
    private CloundDevInfo devInfo;
    /**
     * Roads 1 to 3 read sw1 to sw3; any other value reads sw4 but is still sent unchanged as
     * which. For example, road 5 reads sw4 and sends which 5.
     */
    private int road;

    public WifiFbSwitchCtrlTask(Context context, CloundDevInfo devInfo,int road,ResultCallback callback) {
        this.context = context;
        this.devInfo = devInfo;
        this.road = road;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected String doInBackground(Object[] objects) {
        return ctrlFbSwitch();
    }

    @Override
    protected void onPostExecute(String result) {//doInBackground 返回时触发，换句话说，就是doInBackground 执行完后触发
        callback.onResult(result);
        super.onPostExecute(result);
    }

    private String ctrlFbSwitch() {
        String result = "Fail";
        try {
            OkHttpClient okHttpClient = OkHttpUtil.getClient();
            FbSwitchCtrlParam param = new FbSwitchCtrlParam();
            param.method = "ctrlDeviceRequest";
            param.seq = "152846452938145930";
            param.home_id =SharePrefUtil.getString(context, "CHOOSE_HOME_ID", "");
            param.sub_id = devInfo.sub_id;
            param.md5 = devInfo.md5;
            param.type = "fb";
            FbSwitchCtrlParam.DataCatetory dataCatetory = new FbSwitchCtrlParam.DataCatetory();
            dataCatetory.opt = "one";
            dataCatetory.which = road;
            // The initial -1 is always replaced by one of the branches below. Example: road 2 with
            // sw2 = 1 sends sw 0, while sw2 = 0 sends sw 1.
            int on_off = -1;
            if(dataCatetory.which == 1){
                on_off = devInfo.property.sw1;
            }else if(dataCatetory.which == 2){
                on_off = devInfo.property.sw2;
            }else if(dataCatetory.which == 3){
                on_off = devInfo.property.sw3;
            }else{
                on_off = devInfo.property.sw4;
            }
            // toggle: request the opposite of the current state of this road
            dataCatetory.sw = on_off == 1 ? 0 : 1;
            param.data = dataCatetory;
            // Logs both the serialized body and the road, since which may differ from the sw field
            // that was read when road is outside 1 to 3.
            Log.e("FbSwitchCtrlTask", "FbSwitchCtrlTask:  param = " + new Gson().toJson(param) + "  ; road = " + road);
            Request request = OkHttpUtil.buildRequest(new Gson().toJson(param));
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
