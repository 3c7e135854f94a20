/*
 * Requests the state of one device, identified by the md5 and sub_id of a CloundDevInfo, within
 * the home stored under "CHOOSE_HOME_ID", and returns the raw response through ResultCallback. The
 * constructor captures the device. doInBackground performs the blocking call through
 * requestSingleDevice. onPostExecute then hands the result to the callback on the UI thread.
 */
package com.sylarex.newthinker.appwidget.task;

import android.content.Context;
import android.os.AsyncTask;

import com.sylarex.newthinker.appwidget.bean.CloundDevInfo;
import com.sylarex.newthinker.appwidget.params.SingleStateParams;
import com.sylarex.newthinker.utils.OkHttpUtil;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class GetSingleDeviceTask extends AsyncTask<Object, Void, String> {

    private Context context;
    private ResultCallback callback;
    private CloundDevInfo devInfo;

    public GetSingleDeviceTask(Context context, CloundDevInfo devInfo, ResultCallback callback) {
        this.context = context;
        this.devInfo = devInfo;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Object[] objects) {
        return requestSingleDevice();
    }

    @Override
    protected void onPostExecute(String result) {//doInBackground 返回时触发，换句话说，就是doInBackground 执行完后触发
        callback.onResult(result);
        super.onPostExecute(result);
    }

    private String requestSingleDevice() {
        // Remains "Fail" when an IOException is thrown before the body is read; other exceptions
        // are not caught and leave doInBackground.
        String result = "Fail";

        try {
            OkHttpClient okHttpClient = OkHttpUtil.getClient();
            SingleStateParams singleStateParams = new SingleStateParams();
            singleStateParams.method = "getSingleDeviceRequest";
            singleStateParams.seq = "152846452938145930";
            singleStateParams.home_id = SharePrefUtil.getString(context, "CHOOSE_HOME_ID", "");
            // md5 is sent in the case it is stored in, whereas SocketCtrlTask upper-cases it
            // before sending.
            singleStateParams.md5 = devInfo.md5;
            singleStateParams.sub_id = devInfo.sub_id;

            Request request = OkHttpUtil.buildRequest(new Gson().toJson(singleStateParams));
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
